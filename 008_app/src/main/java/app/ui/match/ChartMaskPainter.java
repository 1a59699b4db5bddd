/*
 * Lays a mask image over its parent: the image is taken out of normal flow, pinned with zero
 * offsets on every edge and loaded from the page asset tmes_ban_map_mask.png.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ChartMaskPainter extends Lambda<Unit> implements Function1<ImageAttr, Unit> {
    public static final ChartMaskPainter INSTANCE = new ChartMaskPainter();

    public ChartMaskPainter() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(ImageAttr receiver) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.positionAbsolute();
        // A zero offset on every edge stretches the image to the parent's full bounds.
        receiver.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
        receiver.src(AssetUrl.Companion.ofPage("tmes_ban_map_mask.png"));
        return Unit.INSTANCE;
    }
}
