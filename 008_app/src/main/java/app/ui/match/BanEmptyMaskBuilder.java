/*
 * Styles an image attr as a mask that covers its positioned parent: absolute positioning with all
 * four offsets at zero, showing the page asset tmes_ban_empty_mask.png.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class BanEmptyMaskBuilder extends Lambda implements Function1 {
    /**
     * The lambda captures nothing, so one shared INSTANCE serves every caller.
     */
    public static final BanEmptyMaskBuilder INSTANCE = new BanEmptyMaskBuilder();

    public BanEmptyMaskBuilder() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        ImageAttr receiver = (ImageAttr) o;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // Once absolute positioning is set, the four zero offsets stretch the image over the
        // parent's box.
        receiver.positionAbsolute();
        receiver.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
        receiver.src(AssetUrl.Companion.ofPage("tmes_ban_empty_mask.png"));
        return Unit.INSTANCE;
    }
}
