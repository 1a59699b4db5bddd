package app.text;

import s.b.a.a.a.i;
import s.b.a.a.j.t_2;
import s.b.a.a.m.q0;

import t.p.c.j;

/**
 * Text attribute that always sets the bold font family alongside the given text.
 */
public final class BoldTextAttr extends q0 {
    @Override
    public q0 b(String text) {
        // A null text fails at once through the null-argument helper. No attribute is set in that
        // case.
        if (text == null) {
            j.a("text");
            throw null;
        } else {
            c("useDpFontSizeDim", Integer.valueOf(i.a(true)));
            c("fontFamily", "FontBold");
            // The weight is 500 when the flag on j() is set, otherwise 400.
            if (((t_2)j()).t_3.f) {
                c("fontWeight", "500");
            } else {
                c("fontWeight", "400");
            }
            c("text", text);
            return this;
        }
    }
}
