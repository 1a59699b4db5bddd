/*
 * Configures a div with the shared ProgressResetConfigurer attributes and EventBinder events, then
 * adds one child div built by ModuleSetup.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class TeamPanelInit extends Lambda implements Function1 {
    public final ScoreController.DataBinderBlock owner;

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver != null) {
            receiver.attr(ProgressResetConfigurer.INSTANCE);
            receiver.event(EventBinder.INSTANCE);
            // ModuleSetup receives this lambda so that it can reach the DataBinderBlock held in
            // owner.
            receiver.addChild(new DivView(), new ModuleSetup(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public TeamPanelInit(ScoreController.DataBinderBlock owner) {
        super(1);
        this.owner = owner;
    }
}
