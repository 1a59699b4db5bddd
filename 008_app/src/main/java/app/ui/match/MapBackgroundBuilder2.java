/*
 * Lays the tmes_pick_map_bg.png page asset absolutely over its parent with small insets: the first
 * three offsets at 3.5 and the fourth at 5.5.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class MapBackgroundBuilder2 extends Lambda implements Function1 {
    public static final MapBackgroundBuilder2 INSTANCE = new MapBackgroundBuilder2();

    public MapBackgroundBuilder2() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        ImageAttr receiver = (ImageAttr) o;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.positionAbsolute();
        // Unlike a zero-offset fill, these offsets leave a thin band of the parent visible around
        // the image.
        receiver.absolutePosition(3.5f, 3.5f, 3.5f, 5.5f);
        receiver.src(AssetUrl.Companion.ofPage("tmes_pick_map_bg.png"));
        return Unit.INSTANCE;
    }
}
