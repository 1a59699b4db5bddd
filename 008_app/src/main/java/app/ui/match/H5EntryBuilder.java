/*
 * Places an 82 by 17 image absolutely, 16.5 from the top and left of its positioned parent, and
 * loads the page asset tmes_h5_entry.png.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class H5EntryBuilder extends Lambda implements Function1 {
    public static final H5EntryBuilder INSTANCE = new H5EntryBuilder();

    public H5EntryBuilder() {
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
        // Only top and left are set, so the image's far edges follow from the fixed size rather
        // than from offsets.
        receiver.top(16.5f);
        receiver.left(16.5f);
        receiver.size(82.0f, 17.0f);
        receiver.src(AssetUrl.Companion.ofPage("tmes_h5_entry.png"));
        return Unit.INSTANCE;
    }
}
