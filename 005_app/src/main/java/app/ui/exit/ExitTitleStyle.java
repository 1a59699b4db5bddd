/*
 * Content block that attaches an ExitTitleImageAttr to the ContentScope; that attribute receives
 * this object, whose owner is the RewardItemsBuilder that created it.
 */
package app.ui.exit;

import app.dsl.view.ContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitTitleStyle extends Lambda implements Function1 {
    public final RewardItemsBuilder owner;

    @Override
    public Object invoke(Object obj) {
        ContentScope contentScope = (ContentScope) obj;
        contentScope.attr(new ExitTitleImageAttr(this));
        return Unit.INSTANCE;
    }

    public ExitTitleStyle(RewardItemsBuilder rewardItemsBuilder) {
        super(1);
        this.owner = rewardItemsBuilder;
    }
}
