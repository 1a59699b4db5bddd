/*
 * Builds the duration label for a context. It first passes a ThresholdFlagHandler to
 * c.b.a.a.a.i.a, then reads the card state from the holder three owners up and calls
 * CardRoot.renderDuration with the label's arguments. Every value is read through a fresh
 * holder.value lookup and CardRoot.stateOf, and each missing link gives null or an empty-string
 * default. The flag here uses the item at index 7, while ThresholdFlagHandler makes its own flag
 * from index 6.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DurationLabelBuilder extends Lambda implements Function1 {
    /**
     * The configurator that built this lambda; owner.owner.owner.holder reaches the shared card
     * value.
     */
    public final ComponentConfigurator owner;

    public DurationLabelBuilder(ComponentConfigurator componentConfigurator) {
        super(1);
        this.owner = componentConfigurator;
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.c.c_2 context = (c.b.a.a.c.c_2) obj;
        String pageId = null;
        if (context == null) {
            d.r.c.h.a("");
            throw null;
        }
        c.b.a.a.a.i.a(context, new ThresholdFlagHandler(this));
        CardRoot root = (CardRoot) this.owner.owner.owner.holder.value;
        // The flag starts at 2 and keeps that value only when item 7 exists with status 2.
        // Otherwise it becomes 1 or 0 from progress against target: progress 1800 against target
        // 1800 gives 1, and progress 900 gives 0.
        int flag = 2;
        CardState state;
        c.b.a.a.k.f.d_2<CardItem> items;
        CardItem item;
        if (root == null || (state = CardRoot.stateOf(root)) == null || (items = state.getItems()) == null
                || (item = items.get(7)) == null || item.status != 2) {
            CardRoot progressRoot = (CardRoot) this.owner.owner.owner.holder.value;
            CardState progressState;
            Integer progressValue;
            if (progressRoot != null && (progressState = CardRoot.stateOf(progressRoot)) != null) {
                progressValue = progressState.getProgress();
            } else {
                progressValue = null;
            }
            // A missing progress counts as 0.
            int progress = progressValue != null ? progressValue : 0;
            CardRoot targetRoot = (CardRoot) this.owner.owner.owner.holder.value;
            CardState targetState;
            c.b.a.a.k.f.d_2<CardItem> targetItems;
            CardItem targetItem;
            Integer target;
            if (targetRoot != null && (targetState = CardRoot.stateOf(targetRoot)) != null
                    && (targetItems = targetState.getItems()) != null && (targetItem = targetItems.get(7)) != null) {
                target = targetItem.target;
            } else {
                target = null;
            }
            // A card state or task not loaded yet counts as not reached.
            flag = target != null && progress >= target.intValue() ? 1 : 0;
        }
        CardRoot labelRoot = (CardRoot) this.owner.owner.owner.holder.value;
        StringBuilder builder = c.a.a.a.a.a("");
        CardRoot minutesRoot = (CardRoot) this.owner.owner.owner.holder.value;
        CardState minutesState;
        c.b.a.a.k.f.d_2<CardItem> minutesItems;
        CardItem minutesItem;
        Integer targetSeconds;
        if (minutesRoot != null && (minutesState = CardRoot.stateOf(minutesRoot)) != null
                && (minutesItems = minutesState.getItems()) != null && (minutesItem = minutesItems.get(7)) != null) {
            targetSeconds = minutesItem.target;
        } else {
            targetSeconds = null;
        }
        // The number is the item 7 target divided by 60 with integer truncation, appended after
        // the builder's contents: target 5400 gives 90, target 59 gives 0, and a missing target
        // gives 0.
        String minutes = builder.append((targetSeconds != null ? targetSeconds.intValue() : 0) / 60).append("").toString();
        Integer flagValue = flag;
        CardRoot labelTextRoot = (CardRoot) this.owner.owner.owner.holder.value;
        CardState labelState;
        String label;
        if (labelTextRoot != null && (labelState = CardRoot.stateOf(labelTextRoot)) != null) {
            // The label comes from the delegated property at index 4 of CardState.properties and
            // may stay null.
            label = (String) labelState.labelDelegate.getValue(labelState, CardState.properties[4]);
        } else {
            label = null;
        }
        CardRoot moduleRoot = (CardRoot) this.owner.owner.owner.holder.value;
        CardState moduleState;
        String moduleId;
        if (moduleRoot != null && (moduleState = CardRoot.stateOf(moduleRoot)) != null) {
            moduleId = moduleState.moduleId;
        } else {
            moduleId = null;
        }
        CardRoot pageRoot = (CardRoot) this.owner.owner.owner.holder.value;
        if (pageRoot != null) {
            CardState pageState = CardRoot.stateOf(pageRoot);
            if (pageState != null) {
                pageId = pageState.pageId;
            }
        }
        // moduleId and pageId are passed on as null when the state is missing, unlike extraText
        // and extraInfo, which fall back to an empty string.
        CardRoot extraTextRoot = (CardRoot) this.owner.owner.owner.holder.value;
        CardState extraTextState;
        String extraText;
        if (extraTextRoot == null || (extraTextState = CardRoot.stateOf(extraTextRoot)) == null
                || (extraText = extraTextState.getExtraText()) == null) {
            extraText = "";
        }
        CardRoot extraInfoRoot = (CardRoot) this.owner.owner.owner.holder.value;
        CardState extraInfoState;
        String extraInfo;
        if (extraInfoRoot == null || (extraInfoState = CardRoot.stateOf(extraInfoRoot)) == null
                || (extraInfo = extraInfoState.extraInfo) == null) {
            extraInfo = "";
        }
        // labelRoot is passed as read, and the flag goes in boxed as an Integer.
        CardRoot.renderDuration(labelRoot, context, minutes, flagValue, label, moduleId, pageId, extraText, extraInfo);
        return Unit.INSTANCE;
    }
}
