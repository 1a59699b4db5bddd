package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 父类：Lambda<br></br>
 * 功能：选中得分图片样式<br></br>
 * 核心逻辑：<br></br>
 * 设置选中得分图片的位置、尺寸和图片资源
 */
public final class SelectedScoreStyle extends Lambda implements Function1 {

    public static final SelectedScoreStyle INSTANCE = new SelectedScoreStyle();

    public SelectedScoreStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver$0) {
        s.b.a.a.m.n $this$ImageView = (s.b.a.a.m.n)receiver$0;
        if ($this$ImageView == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        } else {
            $this$ImageView.l();
            // Negative offsets let the selected image stick out past its parent; 36 by 70 is its
            // fixed size.
            $this$ImageView.a(-3.5F, -3.5F, -5.0F, -3.5F);
            $this$ImageView.a(36.0F, 70.0F);
            s.b.a.a.a.i.a($this$ImageView,
                    s.b.a.a.a.f0.e.c.b("tmes_score_selected.png"),
                    false, 2, (Object)null);
            return Unit.INSTANCE;
        }
    }


}
