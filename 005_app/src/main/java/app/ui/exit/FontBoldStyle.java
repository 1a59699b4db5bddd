/*
 * Shared text style: bold size-20 text on one line with a 22 line height, centred, plus a
 * fontFamily prop named FontBold; ExitShadowStyle applies it before building its spans.
 */
package app.ui.exit;

import app.dsl.view.TextScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FontBoldStyle extends Lambda implements Function1 {
    public static final FontBoldStyle INSTANCE = new FontBoldStyle();

    @Override
    public Object invoke(Object obj) {
        TextScope textScope = (TextScope) obj;
        textScope.bold(true);
        textScope.fontSize(20.0f);
        textScope.lines(1);
        textScope.lineHeight(22.0f);
        textScope.textAlignCenter();
        textScope.setProp("fontFamily", "FontBold");
        return Unit.INSTANCE;
    }

    public FontBoldStyle() {
        super(1);
    }
}
