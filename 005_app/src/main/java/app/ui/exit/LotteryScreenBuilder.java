/*
 * Builds the lottery screen on a ScreenScope. ScreenStyle sets the node's attributes, then a box
 * child from LotteryTitleAction and an image child from ListContentBinder are added in that order;
 * each holds this builder, so it can reach LotteryScreenOwner.
 */
package app.ui.exit;

import app.ui.kit.dsl.base.NodeHelpers;
import app.ui.kit.dsl.view.ScreenScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LotteryScreenBuilder extends Lambda implements Function1 {
    public final LotteryScreenOwner owner;

    public LotteryScreenBuilder(LotteryScreenOwner lotteryScreenOwner) {
        super(1);
        this.owner = lotteryScreenOwner;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        if (screenScope != null) {
            screenScope.attr(ScreenStyle.INSTANCE);
            NodeHelpers.box(screenScope, new LotteryTitleAction(this));
            NodeHelpers.image(screenScope, new ListContentBinder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
