package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the comment area of the detail page.
 */
public final class RatingCommentStoreHolder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final PageBodyContent parent;

    public RatingCommentStoreHolder(PageBodyContent content) {
        super(1);
        parent = content;
    }

    @Override
    public Unit invoke(DivView view) {
        view.attr(attr -> {
            // Flex 1 lets the comment area take the space its parent has left.
            attr.flex(1.0f);
            return Unit.INSTANCE;
        });
        // The builder gets this holder so the nested blocks can reach the page through parent.
        ViewDsl.view(view, new InputAreaBuilder(this));
        return Unit.INSTANCE;
    }
}
