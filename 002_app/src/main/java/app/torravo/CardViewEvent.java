package app.torravo;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A card's events: its tap.
 */
public final class CardViewEvent extends ComposeEvent {
    public final void click(Function0<?> handler) {
        // The click's parameters are dropped; the handler takes none.
        intercepted(params -> {
            handler.invoke();
            return Unit.INSTANCE;
        });
    }
}
