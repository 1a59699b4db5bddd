/*
 * Sets up an image from the shared H5EntryBuilder attributes and attaches its events through
 * ClickableImageEvent. The ModuleSetup owner is kept so the handlers below can reach the panel
 * that built this image.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageView;

public final class ClickableImage extends Lambda implements Function1 {
    public final ModuleSetup owner;

    public ClickableImage(ModuleSetup moduleSetup) {
        super(1);
        this.owner = moduleSetup;
    }

    @Override
    public Object invoke(Object obj) {
        ImageView imageView = (ImageView) obj;
        if (imageView != null) {
            imageView.attr(H5EntryBuilder.INSTANCE);
            // The event builder gets this instance so its handler can walk back to ModuleSetup.
            imageView.event(new ClickableImageEvent(this));
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
