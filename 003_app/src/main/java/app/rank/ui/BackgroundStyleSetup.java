/*
 * Styles a list item's background image. The image is absolutely positioned with all four edges at
 * zero, so it spans its parent, and it is stretched to fit. Its source comes from an entry found
 * by walking three parent links up from this lambda.
 */
package app.rank.ui;

import com.example.framework.ui.base.ViewDsl;
import com.example.framework.ui.view.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackgroundStyleSetup extends Lambda implements Function1 {
    public final BackgroundItemSetup parent;

    public BackgroundStyleSetup(BackgroundItemSetup backgroundItemSetup) {
        super(1);
        this.parent = backgroundItemSetup;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ImageAttr imageAttr = (ImageAttr) obj;
        if (imageAttr != null) {
            imageAttr.absolutePosition();
            imageAttr.top(0.0f);
            imageAttr.left(0.0f);
            imageAttr.right(0.0f);
            imageAttr.bottom(0.0f);
            imageAttr.resizeStretch();
            // The path runs through BackgroundItemSetup, then ListModel, then that model's own
            // parent; the entry on that last object supplies imageUrl.
            ViewDsl.src(imageAttr, this.parent.parent.parent.entry.imageUrl(), false, 2, null);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
