/*
 * Image-view step under ScrollSetup. It gives the image an IconImageSetup attribute lambda holding
 * a link back here, which that lambda climbs to reach the shared data holder for the icon URL.
 * Null input ends in a throw.
 */
package app.rank.ui;

import com.example.framework.ui.view.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemsAdapterHandler extends Lambda implements Function1 {
    public final ScrollSetup parent;

    public ItemsAdapterHandler(ScrollSetup scrollSetup) {
        super(1);
        this.parent = scrollSetup;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ImageView imageView = (ImageView) obj;
        if (imageView != null) {
            imageView.attr(new IconImageSetup(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
