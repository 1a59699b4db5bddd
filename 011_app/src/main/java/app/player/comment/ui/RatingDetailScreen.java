/*
 * A composed screen whose attributes are a RatingDetailState and whose events are a
 * RatingDetailViewModel. The body styles the root, then adds an icon image and a text with a click
 * binder.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ComposeAttr;
import app.ui.plugin.ClickEventNode;
import com.tencent.kuikly.core.base.ComposeView;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Screen whose state and view model are built by createAttr() and createEvent(); stateOf casts getAttr() to
 * RatingDetailState.
 */
public final class RatingDetailScreen extends ComposeView {
    /**
     * Valid only on a screen whose attributes were made by createAttr, because the cast fails
     * otherwise.
     */
    public static final RatingDetailState stateOf(RatingDetailScreen screen) {
        return (RatingDetailState) screen.getAttr();
    }

    /**
     * A body block built once per body call. It holds the screen so inner blocks such as
     * DividerStyler2 and ClickBinderB can reach it through their owner link.
     */
    public static final class RatingDetailInitializer extends Lambda<Unit> implements Function1<ViewContainer<?, ?>, Unit> {
        public final RatingDetailScreen this$0;

        public RatingDetailInitializer(RatingDetailScreen screen) {
            super(1);
            this$0 = screen;
        }

        @Override
        public Unit invoke(ViewContainer<?, ?> root) {
            if (root == null) {
                Intrinsics.throwNpe("receiver$0");
                throw null;
            }
            ((RatingDetailScreen) root).attr(new DividerStyler2(this));
            // The image is added before the text, so the children are laid out in that order.
            ViewDsl.image(root, IconImageView.INSTANCE);
            ViewDsl.text(root, new ClickBinderB(this));
            return Unit.INSTANCE;
        }
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new RatingDetailInitializer(this);
    }

    @Override
    public ComposeAttr createAttr() {
        return new RatingDetailState();
    }

    @Override
    public ComposeEvent createEvent() {
        return new RatingDetailViewModel();
    }
}
