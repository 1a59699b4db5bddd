/*
 * Holds the reactive state of a settlement page. It keeps three observable PlayerStats lists (side
 * A, side B and combined), a current PlayerStats record and a settled flag. Each value lives in a
 * ReadWriteProperty delegate. The lists come from DependencyTracker's collection factory; the two
 * scalars come from LazyUtil.observable, starting at a new PlayerStats and false. Accessors pass
 * the matching KProperty from properties to the delegate, so reads and writes go through those
 * delegates rather than plain fields. SettlementPage2 reads settlementData through these
 * accessors.
 */
package app.ui.match;

import com.tencent.kuikly.core.reactive.collection.ObservableList;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import app.core.util.LazyUtil;
import app.reactive.DependencyTracker;
import com.tencent.kuikly.core.base.ComposeAttr;

/**
 * 父类：ComposeAttr<br></br>
 * 功能：结算数据视图模块<br></br>
 * 核心逻辑：<br></br>
 * 管理A/B两方结算数据列表、结算数据列表、结算数据和结算状态
 */
public final class SettlementViewModel extends ComposeAttr {

    /**
     * Delegates map to properties by declaration order: A list 0, B list 1, combined list 2, data
     * 3, settled 4.
     */
    public final ReadWriteProperty settlementADataList$delegate = DependencyTracker.Companion.createCollectionValue();
    public final ReadWriteProperty settlementBDataList$delegate = DependencyTracker.Companion.createCollectionValue();
    public final ReadWriteProperty settlementDataList$delegate = DependencyTracker.Companion.createCollectionValue();
    public final ReadWriteProperty settlementData$delegate = LazyUtil.observable(new PlayerStats());
    public final ReadWriteProperty settled$delegate = LazyUtil.observable(false);
    /**
     * Property references, one per delegate, passed to every getValue and setValue call; each
     * index must match its delegate.
     */
    public static final KProperty[] properties;

    static {
        // Five slots, one per delegated property, filled once when the class loads.
        KProperty[] props = new KProperty[5];
        MutablePropertyReference1Impl aListProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettlementViewModel.class), "settlementADataList",
                "getSettlementADataList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(aListProperty);
        props[0] = aListProperty;
        MutablePropertyReference1Impl bListProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettlementViewModel.class), "settlementBDataList",
                "getSettlementBDataList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(bListProperty);
        props[1] = bListProperty;
        MutablePropertyReference1Impl listProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettlementViewModel.class), "settlementDataList",
                "getSettlementDataList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(listProperty);
        props[2] = listProperty;
        MutablePropertyReference1Impl dataProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettlementViewModel.class), "settlementData",
                "getSettlementData()Lcom/tencent/tmes/jalderel/page/matchdata/SettlementData;");
        Reflection.mutableProperty1(dataProperty);
        props[3] = dataProperty;
        // The settled flag is registered under the name isSettled with a Boolean getter
        // descriptor, matching the accessor below.
        MutablePropertyReference1Impl settledProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettlementViewModel.class), "isSettled", "isSettled()Z");
        Reflection.mutableProperty1(settledProperty);
        props[4] = settledProperty;
        properties = props;
    }


    /**
     * 设置A方结算数据列表
     *
     * @param list A方结算数据列表对象
     */
    public final void setSettlementADataList(ObservableList<PlayerStats> list) {
        // Null lists are rejected with Kotlin's setter-argument check, so this setter never stores
        // null in the delegate.
        if (list == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        } else {
            settlementADataList$delegate.setValue(this, properties[0], list);
        }
    }


    /**
     * 设置B方结算数据列表
     *
     * @param list B方结算数据列表对象
     */
    public final void setSettlementBDataList(ObservableList<PlayerStats> list) {
        if (list == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        } else {
            settlementBDataList$delegate.setValue(this, properties[1], list);
        }
    }


    /**
     * 设置结算数据列表
     *
     * @param list 结算数据列表对象
     */
    public final void setSettlementDataList(ObservableList<PlayerStats> list) {
        if (list == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        } else {
            settlementDataList$delegate.setValue(this, properties[2], list);
        }
    }


    /**
     * 设置结算数据
     *
     * @param data 结算数据对象
     */
    public final void setSettlementData(PlayerStats data) {
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        } else {
            settlementData$delegate.setValue(this, properties[3], data);
        }
    }


    /**
     * 获取结算数据
     *
     * @return 结算数据
     */
    public final PlayerStats getSettlementData() {
        // The cast relies on the delegate holding a PlayerStats, which the initial value and
        // setSettlementData provide.
        return (PlayerStats) settlementData$delegate.getValue(this, properties[3]);
    }


    /**
     * 获取结算数据列表
     *
     * @return 结算数据列表
     */
    public final ObservableList<PlayerStats> getSettlementDataList() {
        return (ObservableList) settlementDataList$delegate.getValue(this, properties[2]);
    }


    /**
     * 是否已结算
     *
     * @return 是否已结算
     */
    public final boolean isSettled() {
        // The delegate starts at false, so the unboxing has a value before any write.
        return (Boolean) settled$delegate.getValue(this, properties[4]);
    }
}
