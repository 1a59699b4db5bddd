package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 父类：Lambda<br></br>
 * 功能：徽标样式初始化<br></br>
 * 核心逻辑：<br></br>
 * 设置徽标的尺寸和颜色
 */
public final class BadgeStyleInitializer extends Lambda implements Function1 {

    public static final BadgeStyleInitializer INSTANCE = new BadgeStyleInitializer();

    public BadgeStyleInitializer() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver$0) {
        s.b.a.a.m.i $this$View = (s.b.a.a.m.i)receiver$0;
        if ($this$View == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        } else {
            // The size and the packed colour value are passed together to one helper.
            s.b.a.a.a.i.a($this$View, 85.0F, 4288062131L);
            return Unit.INSTANCE;
        }
    }


}
