package app.ui.match;

import app.widget.ImageEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registers a click on the image. The handler is given this event binder so it can reach the owner
 * chain.
 */
public final class ClickableImageEvent extends Lambda implements Function1 {
    public final ClickableImage owner;

    public ClickableImageEvent(ClickableImage clickableImage) {
        super(1);
        this.owner = clickableImage;
    }

    @Override
    public Object invoke(Object obj) {
        ImageEvent imageEvent = (ImageEvent) obj;
        if (imageEvent != null) {
            imageEvent.click(new ClickableImageHandler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
