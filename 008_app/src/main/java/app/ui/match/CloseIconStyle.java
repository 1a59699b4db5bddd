package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 父类：Lambda<br></br>
 * 功能：设置关闭按钮的样式<br></br>
 * 核心逻辑：<br></br>
 * 配置关闭按钮的图片和尺寸
 */
public final class CloseIconStyle extends Lambda implements Function1 {

    public static final CloseIconStyle INSTANCE = new CloseIconStyle();

    public CloseIconStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver$0) {
        s.b.a.a.m.n $this$ImageView = (s.b.a.a.m.n)receiver$0;
        if ($this$ImageView == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        } else {
            // l() is called before the margins and size are set, as in SelectedScoreStyle.
            $this$ImageView.l();
            $this$ImageView.i(14.0F);
            $this$ImageView.h(11.0F);
            $this$ImageView.a(21.5F, 21.5F);
            // The image is loaded by resource name; the trailing false, 2 and null follow the
            // helper's default-argument calling form.
            s.b.a.a.a.i.a($this$ImageView,
                    s.b.a.a.a.f0.e.c.b("tmes_close.png"),
                    false, 2, (Object)null);
            return Unit.INSTANCE;
        }
    }


}
