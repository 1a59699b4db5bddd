/*
 * Feeds a reward list: when invoked with a RewardListScope, it copies the data of the
 * RewardListPresenter found five owner levels up into that scope.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitCodeStyle extends Lambda implements Function1 {
    public final ExitCodeOwner owner;

    @Override
    public Object invoke(Object obj) {
        RewardListScope rewardListScope = (RewardListScope) obj;
        // presenterRef.value is cast to RewardListPresenter and then read, so it must already hold
        // that presenter when this block runs.
        rewardListScope.setData(((RewardListPresenter) this.owner.owner.owner.owner.owner.val$presenterRef.value).data);
        return Unit.INSTANCE;
    }

    public ExitCodeStyle(ExitCodeOwner exitCodeOwner) {
        super(1);
        this.owner = exitCodeOwner;
    }
}
