/*
 * Applies a new RewardCountTextStyle, built around this binder, as the attribute block of an
 * ActionScope, which styles and fills in the reward count label.
 */
package app.ui.exit;

import app.ui.game.main.widget.common.ActionScope;
import app.ui.kit.dsl.base.NodeScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardCountBinder extends Lambda implements Function1 {
    /**
     * The RewardCountOwner whose item field RewardCountTextStyle reads to get the count it shows.
     */
    public final RewardCountOwner owner;

    public RewardCountBinder(RewardCountOwner rewardCountOwner) {
        super(1);
        this.owner = rewardCountOwner;
    }

    @Override
    public Object invoke(Object obj) {
        NodeScope actionScope = (ActionScope) obj;
        if (actionScope != null) {
            actionScope.attr(new RewardCountTextStyle(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
