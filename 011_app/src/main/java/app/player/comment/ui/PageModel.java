package app.player.comment.ui;

import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The rating page's body.
 */
public final class PageModel extends Lambda<Unit> implements Function1<ViewContainer<?, ?>, Unit> {
    public final PlayerRatingPage this$0;

    public PageModel(PlayerRatingPage page) {
        super(1);
        this$0 = page;
    }

    @Override
    public Unit invoke(ViewContainer<?, ?> container) {
        // PageLayoutBuilder builds the whole layout and reaches the page through this lambda's
        // this$0.
        ViewDsl.view(container, new PageLayoutBuilder(this));
        return Unit.INSTANCE;
    }
}
