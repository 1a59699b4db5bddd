package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.base.Attr;
import ui.base.ComposeView;
import ui.base.ViewContainer;
import ui.base.ViewDsl;
import ui.base.event.Event;

/**
 * Compose view for the rating screen; its attr is always a RatingState and its event a
 * RatingScreenEvent, which the casts in attrOf rely on.
 */
public final class RatingScreen extends ComposeView {
    public static final RatingState attrOf(RatingScreen screen) {
        // Cast holds only because createAttr returns RatingState.
        return (RatingState) screen.getAttr();
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new BarScope();
    }

    @Override
    public Attr createAttr() {
        return new RatingState();
    }

    @Override
    public Event createEvent() {
        return new RatingScreenEvent();
    }

    /**
     * Screen body: style, header, body, then the progress bar, in that order.
     */
    final class BarScope extends Lambda implements Function1<ViewContainer<?, ?>, Unit> {
        BarScope() {
            super(1);
        }

        @Override
        public Unit invoke(ViewContainer<?, ?> container) {
            container.attr(RatingScreenStyle.INSTANCE);
            ViewDsl.view(container, new RatingScreenHeader(this));
            ViewDsl.view(container, new RatingScreenBody(this));
            ViewDsl.ratingProgress(container, new RatingPanelBuilder(this));
            return Unit.INSTANCE;
        }
    }
}
