package app.torravo;

import com.tencent.kuikly.core.base.ComposeView;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One card: the minutes it needs and its state (0 not reached, 1 ready, 2 collected).
 */
public final class CardView extends ComposeView<CardViewAttr, CardViewEvent> {
    @Override
    protected CardViewAttr createAttr() {
        return new CardViewAttr();
    }

    @Override
    protected CardViewEvent createEvent() {
        return new CardViewEvent();
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        // The time text comes first, then the state.
        return container -> {
            ViewDsl.text(container, time -> {
                time.attr(attr -> {
                    // This is read inside attr, so the text follows changes of the observable
                    // timeText.
                    attr.text(getAttr().getTimeText());
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            ViewDsl.text(container, state -> {
                state.attr(attr -> {
                    // The state shows as its number (0, 1 or 2), not as words.
                    attr.text(String.valueOf(getAttr().getState()));
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        };
    }
}
