package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reacts to refresh footer state. It records whether more data exists and loads the next page when
 * refreshing begins.
 */
public final class RefreshStateHandler extends Lambda implements Function1 {
    public final ModelListener owner;

    public RefreshStateHandler(ModelListener modelListener) {
        super(1);
        this.owner = modelListener;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.j state = (g.b.a.a.m.j) obj;
        if (state == null) {
            Intrinsics.throwParameterIsNullException("it");
            throw null;
        }
        PlayerRatingPage page = this.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.this$0;
        // The flag is written on every state change, so any state other than NONE_MORE_DATA clears
        // it again.
        boolean noMoreData = state == g.b.a.a.m.j.NONE_MORE_DATA;
        page.noMoreData$delegate.a(page, PlayerRatingPage.propertyDelegates[7], Boolean.valueOf(noMoreData));
        // The next page is loaded only in the REFRESHING state.
        if (state == g.b.a.a.m.j.REFRESHING) {
            this.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.this$0.loadNextPage();
        }
        return Unit.INSTANCE;
    }
}
