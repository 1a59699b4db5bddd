package app.ui.boldtext;

import app.main.framework.dsl.core.FloatArrays;
import app.main.framework.dsl.pager.Pager;
import app.main.framework.dsl.view.TextAttr;

import h.p.c.i;

/**
 * Text attributes that render the given string in the bold font family, with a weight chosen from
 * the page environment.
 */
public final class BoldTextView extends TextAttr {
    @Override // app.main.framework.dsl.view.TextAttr
    public TextAttr text(String str) {
        // A null string is rejected through the null-check helper rather than set as text.
        if (str != null) {
            // The font size dimension flag is passed as an integer converted from true.
            setProp("useDpFontSizeDim", Integer.valueOf(FloatArrays.toInt(true)));
            setProp("fontFamily", "FontBold");
            // The page environment decides between the medium and the regular weight
            if (((Pager) getPager()).environment.mediumWeight) {
                // Weight values are passed as numeric strings.
                setProp("fontWeight", "500");
            } else {
                setProp("fontWeight", "400");
            }
            setProp("text", str);
            return this;
        }
        i.a("text");
        throw null;
    }
}
