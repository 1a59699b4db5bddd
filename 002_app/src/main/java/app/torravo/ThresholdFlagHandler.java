/*
 * Computes a flag from card item 6 and hands it to two lambdas on the given CardDetail: a
 * ThresholdTapHandler through b and a StatsLoader through a. The card state comes from the shared
 * holder four owners up and is re-read for each value.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThresholdFlagHandler extends Lambda implements Function1 {
    public final DurationLabelBuilder owner;

    public ThresholdFlagHandler(DurationLabelBuilder durationLabelBuilder) {
        super(1);
        this.owner = durationLabelBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        CardDetail detail = (CardDetail) obj;
        Integer target = null;
        if (detail == null) {
            d.r.c.h.a("");
            throw null;
        }
        CardRoot root = (CardRoot) this.owner.owner.owner.owner.holder.value;
        // The flag stays 2 only when item 6 exists with status 2. Otherwise it is 1 when progress
        // reaches the target and 0 when not: progress 60 against target 60 gives 1, and progress
        // 30 gives 0.
        int flag = 2;
        CardState state;
        c.b.a.a.k.f.d_2<CardItem> items;
        CardItem item;
        if (root == null || (state = CardRoot.stateOf(root)) == null || (items = state.getItems()) == null
                || (item = items.get(6)) == null || item.status != 2) {
            CardRoot progressRoot = (CardRoot) this.owner.owner.owner.owner.holder.value;
            CardState progressState;
            Integer progressValue;
            if (progressRoot != null && (progressState = CardRoot.stateOf(progressRoot)) != null) {
                progressValue = progressState.getProgress();
            } else {
                progressValue = null;
            }
            // A missing progress is taken as 0, so progress 0 against target 0 still gives 1.
            int progress = progressValue != null ? progressValue : 0;
            CardRoot targetRoot = (CardRoot) this.owner.owner.owner.owner.holder.value;
            if (targetRoot != null) {
                CardState targetState = CardRoot.stateOf(targetRoot);
                if (targetState != null) {
                    c.b.a.a.k.f.d_2<CardItem> targetItems = targetState.getItems();
                    if (targetItems != null) {
                        CardItem targetItem = targetItems.get(6);
                        if (targetItem != null) {
                            target = targetItem.target;
                        }
                    }
                }
            }
            // A card state or task not loaded yet counts as not reached.
            if (target != null && progress >= target.intValue()) {
                flag = 1;
            } else {
                flag = 0;
            }
        }
        // Both lambdas get the same flag, so the tap handling and PageStatsUpdater agree on the
        // mode.
        detail.b(new ThresholdTapHandler(this, flag));
        detail.a(new StatsLoader(this, flag));
        return Unit.INSTANCE;
    }
}
