/*
 * Switches an outer controller's current tab: kind 0 sets it to ScoreDataType.EMPTY_DATA and kind
 * 1 to ScoreDataType.SCORE_DATA. The LayoutScope receiver is only checked for null. The controller
 * is reached from the captured RoomEventBinder through four owner links and then this$0.
 */
package unnamed;

import app.client.core.kit.layout.LayoutScope;
import app.ui.match.RoomEventBinder;
import app.ui.match.ScoreDataType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplyViewStateLambda extends Lambda implements Function1 {
    // selects which variant invoke() runs
    public final int $kind;
    /**
     * Must be a RoomEventBinder whose four nested owner fields are all set; a null link makes
     * invoke throw NullPointerException while walking the chain.
     */
    public final Object receiver$0;

    public ApplyViewStateLambda(int kind, Object obj) {
        super(1);
        this.$kind = kind;
        this.receiver$0 = obj;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.$kind) {
            case 0:
                LayoutScope $receiver = (LayoutScope) receiver;
                if ($receiver != null) {
                    // Calls the static ScoreController.setCurrentTabId with the controller found
                    // through the chain; the two kinds differ only in the data type argument.
                    ScoreController.setCurrentTabId(((RoomEventBinder) this.receiver$0).owner.owner.owner.owner.this$0, ScoreDataType.EMPTY_DATA);
                    return Unit.INSTANCE;
                }
                // A null scope throws NullPointerException naming receiver$0, so the tab is not
                // changed.
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 1:
                LayoutScope $receiver2 = (LayoutScope) receiver;
                if ($receiver2 != null) {
                    ScoreController.setCurrentTabId(((RoomEventBinder) this.receiver$0).owner.owner.owner.owner.this$0, ScoreDataType.SCORE_DATA);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            default:
                throw null;
        }
    }
}
