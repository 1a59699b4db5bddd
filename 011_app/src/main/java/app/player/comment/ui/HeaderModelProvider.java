package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeAttr;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The rating panel of the page: its title, shown while the page opens it, closed by its close
 * button, holding the rating section.
 */
public final class HeaderModelProvider extends Lambda<Unit> implements Function1<RatingDialog, Unit> {
    public final PageLayoutBuilder owner;

    public HeaderModelProvider(PageLayoutBuilder pageLayoutBuilder) {
        super(1);
        this.owner = pageLayoutBuilder;
    }

    @Override
    public Unit invoke(RatingDialog dialog) {
        PlayerRatingPage page = owner.owner.this$0;
        // TitleConfigurer is applied first, then the visibility block, both on the same dialog.
        dialog.attr(TitleConfigurer.instance);
        dialog.attr(attr -> {
            ((ComposeAttr) attr).visibility(page.isShowPanel());
            return Unit.INSTANCE;
        });
        dialog.event(event -> {
            ((DialogCallbacks) event).onCancel = () -> {
                page.hidePanel();
                return Unit.INSTANCE;
            };
            return Unit.INSTANCE;
        });
        ViewDsl.view(dialog, new RatingSectionBuilder(this));
        return Unit.INSTANCE;
    }
}
