package app.core.util;

import b.n;
import b.r.b.b_2;
import b.r.c.h;
import b.r.c.i;

/**
 * 子节点挂载
 */
public final class ChildAttacher extends i implements b_2 {
    public final LayoutContainer attacher;

    @Override
    public Object a(Object value) {
        ViewNode child = (ViewNode) value;
        if (child == null) {
            h.a("child");
            throw null;
        } else {
            // Called with each child view and adds it to the bound container.
            attacher.addChild(child);
            return n.a;
        }
    }

    public ChildAttacher(LayoutContainer container) {
        super(1);
        this.attacher = container;
    }
}
