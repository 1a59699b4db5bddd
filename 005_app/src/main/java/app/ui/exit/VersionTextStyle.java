/*
 * Fills a TextScope with the app version from the UserSession singleton, at font size 8 in a fixed
 * color. The version is read from the session each time the style runs, not cached.
 */
package app.ui.exit;

import app.ui.game.main.data.session.UserSession;
import app.ui.kit.dsl.base.Color;
import app.ui.kit.dsl.view.TextScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VersionTextStyle extends Lambda implements Function1 {
    public static final VersionTextStyle INSTANCE = new VersionTextStyle();

    public VersionTextStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TextScope textScope = (TextScope) obj;
        if (textScope != null) {
            textScope.fontSize(8.0f);
            StringBuilder sb = new StringBuilder();
            UserSession session = UserSession.getInstance();
            // Appending through a StringBuilder turns the value from getVersion into a String; a
            // null version would become the text "null".
            sb.append(session.getVersion());
            textScope.text(sb.toString());
            textScope.color(new Color(4292102959L));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
