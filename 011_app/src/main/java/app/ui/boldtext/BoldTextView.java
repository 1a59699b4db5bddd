/*
 * Text attributes that add extra props on each text call: dp font sizing, the FontBold family and
 * a weight chosen by platform. The method then stores the text and returns this for chaining.
 */
package app.ui.boldtext;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.kuikly.core.views.TextAttr;

import app.core.util.LazyUtil;


public final class BoldTextView extends TextAttr {
    @Override // app.main.framework.dsl.view.TextAttr
    public TextAttr text(String text) {
        if (text != null) {
            setProp("useDpFontSizeDim", Integer.valueOf(LazyUtil.toInt(true)));
            setProp("fontFamily", "FontBold");
            // The page environment decides between the medium and the regular weight
            if (!getBridge().pageData.isAndroid) {
                // Non-Android pages get weight 500 and Android pages get 400.
                setProp("fontWeight", "500");
            } else {
                setProp("fontWeight", "400");
            }
            setProp("text", text);
            return this;
        }
        // A null text ends the call with an exception before any prop is set.
        Intrinsics.throwNpe("text");
        throw null;
    }
}
