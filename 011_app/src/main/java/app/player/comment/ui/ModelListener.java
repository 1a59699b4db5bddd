/*
 * Configures the footer refresh event of the comment list. Clicks go to the shared NoOpHandler,
 * which does nothing. Refresh-state changes go to a new RefreshStateHandler built on this
 * instance, which updates the no-more-data flag and calls getMatchPlayerComment while refreshing.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.FooterRefreshEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModelListener extends Lambda implements Function1 {
    /**
     * RefreshStateHandler climbs through this link to reach the RatingCommentStore.
     */
    public final ChartSetupBlock owner;

    public ModelListener(ChartSetupBlock refreshFooterBuilder) {
        super(1);
        this.owner = refreshFooterBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        FooterRefreshEvent event = (FooterRefreshEvent) obj;
        if (event != null) {
            event.intercepted(NoOpHandler.instance);
            event.refreshStateDidChange(new RefreshStateHandler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
