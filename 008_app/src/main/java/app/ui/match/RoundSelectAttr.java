package app.ui.match;

import app.core.util.LazyUtil;
import app.reactive.DependencyTracker;
import com.tencent.kuikly.core.base.ComposeAttr;
import com.tencent.kuikly.core.reactive.collection.ObservableList;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * The round selector's state: the match's picks (one a round) and the round shown.
 */
public final class RoundSelectAttr extends ComposeAttr {
    /**
     * The index of each entry is part of the contract. Index 0 is pickList and 1 is currentRound,
     * and every getValue or setValue call on these delegates, including in RoundSelectAttrInit,
     * passes the matching index.
     */
    public static final KProperty[] properties = {
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RoundSelectAttr.class), "pickList", "getPickList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;"),
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RoundSelectAttr.class), "currentRound", "getCurrentRound()I")
    };
    public final ReadWriteProperty pickList = DependencyTracker.Companion.createCollectionValue();
    /**
     * The current round starts at 0 until the page sets it.
     */
    public final ReadWriteProperty currentRound = LazyUtil.observable(0);

    @SuppressWarnings("unchecked")
    public final ObservableList<MatchInfoHolder> getPickList() {
        // The value is cast without a check; the collection value must hold MatchInfoHolder items.
        return (ObservableList<MatchInfoHolder>) pickList.getValue(this, properties[0]);
    }

    public final int getCurrentRound() {
        return ((Number) currentRound.getValue(this, properties[1])).intValue();
    }
}
