package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 父类：Lambda<br></br>
 * 功能：行容器样式<br></br>
 * 核心逻辑：<br></br>
 * 设置行容器的间距并横向排列
 */
public final class ItemRowStyle extends Lambda implements Function1 {

    public static final ItemRowStyle INSTANCE = new ItemRowStyle();

    public ItemRowStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver$0) {
        s.b.a.a.m.i attr = (s.b.a.a.m.i)receiver$0;
        if (attr == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        } else {
            // The spacing values are set first and then the row direction; each call sets one
            // attribute, so the order does not matter.
            attr.g(5.5F);
            attr.e(6.0F);
            attr.f(6.0F);
            attr.a(s.b.a.a.f.b.ROW);
            return Unit.INSTANCE;
        }
    }


}
