/*
 * Registers a handler on the image's click event node through intercepted. ClickableImageHandler
 * receives this instance, and through owner it can reach ClickableImage and then ModuleSetup.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;

public final class ClickableImageEvent extends Lambda implements Function1 {
    public final ClickableImage owner;

    public ClickableImageEvent(ClickableImage clickableImage) {
        super(1);
        this.owner = clickableImage;
    }

    @Override
    public Object invoke(Object obj) {
        ClickEventNode imageEvent = (ClickEventNode) obj;
        if (imageEvent != null) {
            // ClickableImageHandler decides what the tap does; this class only wires it in.
            imageEvent.intercepted(new ClickableImageHandler(this));
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
