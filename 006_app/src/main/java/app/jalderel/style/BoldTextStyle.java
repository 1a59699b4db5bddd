/*
 * Text attributes that, each time text is set, first set the bold font family, the
 * useDpFontSizeDim property and a font weight, then store the text. A null text stops with an
 * exception.
 */
package app.jalderel.style;

import app.core.util.LazyUtil;
import com.tencent.kuikly.core.views.TextAttr;

import kotlin.jvm.internal.Intrinsics;

public final class BoldTextStyle extends TextAttr {
    @Override
    public TextAttr text(String text) {
        if (text != null) {
            setProp("useDpFontSizeDim", Integer.valueOf(LazyUtil.toInt(true)));
            setProp("fontFamily", "FontBold");
            // Android pages get weight 500, all other platforms get 400.
            if (getBridge().pageData.isAndroid) {
                setProp("fontWeight", "500");
            } else {
                setProp("fontWeight", "400");
            }
            setProp("text", text);
            return this;
        }
        Intrinsics.checkNotNullParameter(null, "text");
        throw null;
    }
}
