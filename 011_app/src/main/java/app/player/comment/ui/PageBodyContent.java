package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The detail page's root view: a column filling the page, holding the comment area.
 */
public final class PageBodyContent extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final RatingCommentStore.PageBody parent;

    public PageBodyContent(RatingCommentStore.PageBody pageBody) {
        super(1);
        parent = pageBody;
    }

    @Override
    public Unit invoke(DivView view) {
        view.attr(attr -> {
            // flex 1 makes the root fill the page. RatingCommentStoreHolder builds the comment
            // area inside it.
            attr.flex(1.0f);
            return Unit.INSTANCE;
        });
        ViewDsl.view(view, new RatingCommentStoreHolder(this));
        return Unit.INSTANCE;
    }
}
