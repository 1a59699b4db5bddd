/*
 * Base page that registers, in B(), a callback passing each non-null notification to the
 * subclass's onKeyEvent, and removes it, in J(), under "serverNotify" using the stored reference.
 * J() relies on B() having run first.
 */
package app.jalderel.list;

public abstract class NotifyPageBase extends BasePager2 {
    public String eventCallbackRef;

    public final class ChangeOwner extends d.p.c.i implements d.p.b.b {
        @Override
        public Object a(Object value) {
            c.b.a.a.i.b.a.c_2 event = (c.b.a.a.i.b.a.c_2) value;
            if (event != null) {
                NotifyPageBase.this.onKeyEvent(event);
            }
            return d.m.a;
        }

        public ChangeOwner() {
            super(1);
        }
    }

    @Override
    public void B() {
        super.B();
        // The returned reference is kept so that J() can remove this same registration later.
        this.eventCallbackRef = NetworkType.registerNotify(NetworkType.instance, false, new ChangeOwner(), 1);
    }

    @Override
    public void J() {
        super.J();
        NetworkType notifyPage = NetworkType.instance;
        String str = this.eventCallbackRef;
        if (str != null) {
            notifyPage.removeNotify("serverNotify", str);
        } else {
            d.p.c.h.b("eventCallbackRef");
            // Reached only when J() runs without a prior B(); throw null raises
            // NullPointerException.
            throw null;
        }
    }

    public abstract void onKeyEvent(c.b.a.a.i.b.a.c_2 info);
}
