package app.ui.match;

import app.platform.ui.core.dsl.event.BaseEvent;
import app.platform.ui.core.view.EventHandler;
import app.platform.ui.core.view.ImageEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registers a handler for the "loadResolution" image event; owner lets the callback reach the
 * parsed message.
 */
public final class ResolutionLoader extends Lambda implements Function1 {
    public final ParsedMessage owner;

    public ResolutionLoader(ParsedMessage owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        BaseEvent event = (ImageEvent) obj;
        if (event != null) {
            ResolutionCallback callback = new ResolutionCallback(this);
            // The event name must match the string the image view emits exactly, or the callback
            // never fires.
            event.register("loadResolution", new EventHandler(callback));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
