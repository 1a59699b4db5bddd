package app.text;

import s.b.a.a.m.q0;
import s.b.a.a.m.r0;
import s.b.a.a.m.u0;

/**
 * Factory whose j() hands out BoldTextAttr, so texts built through it get the bold font settings.
 */
public final class BoldTextFactory extends u0 {
    @Override
    public q0 j() {
        return new BoldTextAttr();
    }

    @Override
    public r0 k() {
        return super.k();
    }
}
