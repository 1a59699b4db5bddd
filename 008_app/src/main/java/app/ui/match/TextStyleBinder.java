/*
 * Styles a TextView as the placeholder line by applying the shared PlaceholderTextBuilder
 * attributes. Neither lambda keeps state, so one static instance of each is reused for every text
 * view.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.TextView;

public final class TextStyleBinder extends Lambda implements Function1 {
    public static final TextStyleBinder INSTANCE = new TextStyleBinder();

    @Override
    public Object invoke(Object obj) {
        ViewNode view = (TextView) obj;
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        view.attr(PlaceholderTextBuilder.INSTANCE);
        return Unit.INSTANCE;
    }

    public TextStyleBinder() {
        super(1);
    }
}
