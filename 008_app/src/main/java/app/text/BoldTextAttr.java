/*
 * Overrides text() so each call also sets the dp font-size flag, the bold font family and a weight
 * that depends on the platform before it stores the text. A null text throws through
 * checkNotNullParameter instead.
 */
package app.text;

import app.core.util.LazyUtil;
import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.views.TextAttr;


public final class BoldTextAttr extends TextAttr {
    @Override
    public TextAttr text(String text) {
        if (text == null) {
            Intrinsics.checkNotNullParameter(null, "text");
            throw null;
        } else {
            setProp("useDpFontSizeDim", Integer.valueOf(LazyUtil.toInt(true)));
            setProp("fontFamily", "FontBold");
            // The weight is 500 off Android, otherwise 400.
            if (!getBridge().pageData.isAndroid) {
                setProp("fontWeight", "500");
            } else {
                setProp("fontWeight", "400");
            }
            setProp("text", text);
            // Returning this lets further attribute calls be chained.
            return this;
        }
    }
}
