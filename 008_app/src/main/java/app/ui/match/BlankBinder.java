package app.ui.match;

import app.text.BoldTextFactory;

/**
 * Applies the blank text style to a bold text factory receiver.
 */
public final class BlankBinder extends t.p.c.k implements t.p.b.b {
    public static final BlankBinder INSTANCE = new BlankBinder();
    public BlankBinder() {
        super(1);
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.a.r receiver = (BoldTextFactory)arg;
        if (receiver != null) {
            receiver.b(BlankTextStyle.INSTANCE);
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
