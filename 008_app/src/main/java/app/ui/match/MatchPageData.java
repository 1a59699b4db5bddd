/*
 * Reactive state for the match page. It has eight delegated properties: three strings, four
 * observable lists and one item, each backed by a ReadWriteProperty created in the constructor.
 * Every accessor passes its delegate the KProperty at a fixed index of the static properties
 * array, so that index must point at the descriptor of the same name. LazyUtil.observable wraps
 * the scalar values, and DependencyTracker.createCollectionValue supplies the list delegates. Only
 * setBanMapList, setTeamName and getBanMapItem are defined here.
 */
package app.ui.match;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import app.core.util.LazyUtil;
import app.reactive.DependencyTracker;
import com.tencent.kuikly.core.base.ComposeAttr;
import com.tencent.kuikly.core.reactive.collection.ObservableList;

public final class MatchPageData extends ComposeAttr {
    public final ReadWriteProperty hostTeamName;
    public final ReadWriteProperty guestTeamName;
    public final ReadWriteProperty teamName;
    public final ReadWriteProperty teamABanMapList;
    public final ReadWriteProperty teamBBanMapList;
    public final ReadWriteProperty banMapList;
    public final ReadWriteProperty pickMapList;
    public final ReadWriteProperty banMapItem;
    /**
     * Descriptors in field order: hostTeamName 0, guestTeamName 1, teamName 2, teamABanMapList 3,
     * teamBBanMapList 4, banMapList 5, pickMapList 6 and banMapItem 7.
     */
    public static final KProperty[] properties;

    static {
        // Each descriptor is registered through Reflection.mutableProperty1 before being stored.
        // The name and signature strings must match the accessor names.
        KProperty[] props = new KProperty[8];
        MutablePropertyReference1Impl hostTeamNameRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageData.class), "hostTeamName", "getHostTeamName()Ljava/lang/String;");
        Reflection.mutableProperty1(hostTeamNameRef);
        props[0] = hostTeamNameRef;
        MutablePropertyReference1Impl guestTeamNameRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageData.class), "guestTeamName", "getGuestTeamName()Ljava/lang/String;");
        Reflection.mutableProperty1(guestTeamNameRef);
        props[1] = guestTeamNameRef;
        MutablePropertyReference1Impl teamNameRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageData.class), "teamName", "getTeamName()Ljava/lang/String;");
        Reflection.mutableProperty1(teamNameRef);
        props[2] = teamNameRef;
        MutablePropertyReference1Impl teamABanMapListRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageData.class), "teamABanMapList", "getTeamABanMapList()Lcom/tencent/jalderel/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(teamABanMapListRef);
        props[3] = teamABanMapListRef;
        MutablePropertyReference1Impl teamBBanMapListRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageData.class), "teamBBanMapList", "getTeamBBanMapList()Lcom/tencent/jalderel/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(teamBBanMapListRef);
        props[4] = teamBBanMapListRef;
        MutablePropertyReference1Impl banMapListRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageData.class), "banMapList", "getBanMapList()Lcom/tencent/jalderel/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(banMapListRef);
        props[5] = banMapListRef;
        MutablePropertyReference1Impl pickMapListRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageData.class), "pickMapList", "getPickMapList()Lcom/tencent/jalderel/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(pickMapListRef);
        props[6] = pickMapListRef;
        MutablePropertyReference1Impl banMapItemRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageData.class), "banMapItem", "getBanMapItem()Lcom/tencent/tmes/jalderel/page/matchdata/MapData;");
        Reflection.mutableProperty1(banMapItemRef);
        props[7] = banMapItemRef;
        // The array is published only after all eight slots are filled, so no accessor can find an
        // empty slot.
        properties = props;
    }
    /**
     * Every delegate is a final field assigned here, so each instance has all eight ready before
     * any accessor runs.
     */
    public MatchPageData() {
        // The three name strings all start from the same literal value.
        hostTeamName = LazyUtil.observable("");
        guestTeamName = LazyUtil.observable("");
        teamName = LazyUtil.observable("");
        // The four list properties use collection delegates from DependencyTracker rather than
        // LazyUtil.observable.
        teamABanMapList = DependencyTracker.Companion.createCollectionValue();
        teamBBanMapList = DependencyTracker.Companion.createCollectionValue();
        banMapList = DependencyTracker.Companion.createCollectionValue();
        pickMapList = DependencyTracker.Companion.createCollectionValue();
        // Each instance's item delegate starts from its own new MatchInfoHolder.
        banMapItem = LazyUtil.observable(new MatchInfoHolder());
    }
    /**
     * Writes through the banMapList delegate with descriptor 5. A null list throws via
     * checkNotNullParameter before anything is stored.
     */
    public final void setBanMapList(ObservableList<MatchInfoHolder> value) {
        if (value != null) {
            banMapList.setValue(this, properties[5], value);
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }
    /**
     * Same pattern with descriptor 2: setTeamName(x) calls teamName.setValue(this, properties[2],
     * x).
     */
    public final void setTeamName(String value) {
        if (value != null) {
            teamName.setValue(this, properties[2], value);
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }
    /**
     * Reads the delegate with descriptor 7 and casts the result to MatchInfoHolder.
     */
    public final MatchInfoHolder getBanMapItem() {
        return (MatchInfoHolder)banMapItem.getValue(this, properties[7]);
    }
}
