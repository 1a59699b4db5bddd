/*
 * Content block for the lottery button: it attaches LotteryUnclickableImageStyle, which sets a
 * rounded 50 by 50 image from the presenter, and keeps its LotteryButtonOwner in owner.
 */
package app.ui.exit;

import app.dsl.view.ContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LotteryButtonStyle extends Lambda implements Function1 {
    public final LotteryButtonOwner owner;

    @Override
    public Object invoke(Object obj) {
        ContentScope contentScope = (ContentScope) obj;
        contentScope.attr(new LotteryUnclickableImageStyle(this));
        return Unit.INSTANCE;
    }

    public LotteryButtonStyle(LotteryButtonOwner lotteryButtonOwner) {
        super(1);
        this.owner = lotteryButtonOwner;
    }
}
