/*
 * Builder step for a list item's background image. It gives the image view an attribute lambda
 * that keeps a link back to this object. Through that link the image source is later read from an
 * entry further up the chain, past the ListModel held in parent.
 */
package app.rank.ui;

import com.example.framework.ui.view.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackgroundItemSetup extends Lambda implements Function1 {
    /**
     * BackgroundStyleSetup climbs this link to find the entry whose imageUrl fills the background.
     */
    public final ListModel parent;

    public BackgroundItemSetup(ListModel listModel) {
        super(1);
        this.parent = listModel;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ImageView imageView = (ImageView) obj;
        if (imageView != null) {
            imageView.attr(new BackgroundStyleSetup(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
