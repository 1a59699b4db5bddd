/*
 * Fills a ConditionView with four children in this order: three ImageViews configured by
 * ActionsConfigurer, the shared ScoreBoardBinder and ContentBuilder, then a bold text view
 * configured by WrapHandler. The binders given this instance can reach the StatsSection through
 * owner; the shared ScoreBoardBinder cannot.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.ImageView;

public final class ViewRegistrar extends Lambda implements Function1 {
    public final StatsSection owner;

    @Override
    public Object invoke(Object obj) {
        ConditionView container = (ConditionView) obj;
        if (container == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        container.addChild(new ImageView(), new ActionsConfigurer(this));
        // ScoreBoardBinder is passed as a shared instance, so this image's setup cannot depend on
        // which StatsSection it belongs to.
        container.addChild(new ImageView(), ScoreBoardBinder.INSTANCE);
        container.addChild(new ImageView(), new ContentBuilder(this));
        container.addChild(new BoldTextFactory(), new WrapHandler(this));
        return Unit.INSTANCE;
    }

    public ViewRegistrar(StatsSection owner) {
        super(1);
        this.owner = owner;
    }
}
