package app.jalderel.style;

import d.b.a.a.a.i;
import d.b.a.a.j.t;
import d.b.a.a.scroll.a0;

import e.p.c.h;

/**
 * A text style that always uses the bold font family and dp font sizing.
 */
public final class BoldTextStyle extends a0 {
    @Override
    public a0 a(String str) {
        if (str != null) {
            c("useDpFontSizeDim", Integer.valueOf(i.a(true)));
            c("fontFamily", "FontBold");
            // The weight depends on the page flag: "500" when it is set, otherwise "400".
            if (((t) f()).t_2.f) {
                c("fontWeight", "500");
            } else {
                c("fontWeight", "400");
            }
            c("text", str);
            return this;
        }
        h.a("text");
        throw null;
    }
}
