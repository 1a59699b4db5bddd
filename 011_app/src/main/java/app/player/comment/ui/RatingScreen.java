/*
 * Composed view whose attributes are a RatingState, holding a star count and a proportion, and
 * whose events are a plain ComposeEvent. Its body, BarScope, styles the screen with
 * RatingScreenStyle and then adds a header, a body view and a panel div, in that order. Each child
 * builder gets BarScope as its owner so it can read the screen.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ViewDsl;

import com.tencent.kuikly.core.base.ComposeEvent;

import com.tencent.kuikly.core.base.ComposeAttr;

import com.tencent.kuikly.core.base.ComposeView;

import com.tencent.kuikly.core.base.ViewContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingScreen extends ComposeView {
    /**
     * The cast holds because createAttr supplies a RatingState.
     */
    public static final RatingState attrOf(RatingScreen screen) {
        return (RatingState) screen.getAttr();
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new BarScope(this);
    }

    @Override
    public ComposeAttr createAttr() {
        return new RatingState();
    }

    @Override
    public ComposeEvent createEvent() {
        // No custom events are needed, so the base ComposeEvent is used.
        return new ComposeEvent();
    }

    static final class BarScope extends Lambda<Unit> implements Function1<ViewContainer<?, ?>, Unit> {
        public final RatingScreen this$0;

        BarScope(RatingScreen screen) {
            super(1);
            this$0 = screen;
        }

        @Override
        public Unit invoke(ViewContainer<?, ?> container) {
            ((RatingScreen) container).attr(RatingScreenStyle.INSTANCE);
            // Children render in the order added: header, body, then panel.
            ViewDsl.view(container, new RatingScreenHeader(this));
            ViewDsl.view(container, new RatingScreenBody(this));
            ViewDsl.view(container, new RatingPanelBuilder(this));
            return Unit.INSTANCE;
        }
    }
}
