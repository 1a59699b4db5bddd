/*
 * Stateless attribute block for an image. It takes the image out of normal flow, pins it with zero
 * offsets on all four sides, centres it, and sets its source to the page asset
 * tmes_score_guest_bg.png.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class BackgroundConfigurer extends Lambda implements Function1 {
    /**
     * Shared single instance; the block keeps no state, so one object can configure any number of
     * images.
     */
    public static final BackgroundConfigurer INSTANCE = new BackgroundConfigurer();

    public BackgroundConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr receiver = (ImageAttr) obj;
        if (receiver != null) {
            receiver.positionAbsolute();
            // All four offsets are zero, so the order in which the method takes them does not
            // change the result.
            receiver.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
            receiver.allCenter();
            receiver.src(AssetUrl.Companion.ofPage("tmes_score_guest_bg.png"));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
