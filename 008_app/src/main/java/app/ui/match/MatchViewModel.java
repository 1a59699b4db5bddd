/*
 * Holds the reactive state of a match chart panel: two logo strings that start empty, and three
 * observable collections for time ticks and two canvas data sets. Every field is a delegate, and
 * each read or write needs the matching KProperty from the static properties array. That array's
 * order must follow the field order.
 */
package app.ui.match;

import com.tencent.kuikly.core.reactive.collection.ObservableList;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import app.core.util.LazyUtil;
import app.reactive.DependencyTracker;
import com.tencent.kuikly.core.base.ComposeAttr;

public final class MatchViewModel extends ComposeAttr {
    /**
     * Indexed 0 to 4 in field order: team A logo, team B logo, time list, canvas A data, canvas B
     * data. getTimeList2 relies on index 2.
     */
    public static final KProperty[] properties;
    public final ReadWriteProperty teamALogo = LazyUtil.observable("");
    public final ReadWriteProperty teamBLogo = LazyUtil.observable("");
    /**
     * The three list fields come from DependencyTracker's collection factory, while the two logo
     * fields use LazyUtil's observable seeded with an empty string.
     */
    public final ReadWriteProperty timeList = DependencyTracker.Companion.createCollectionValue();
    public final ReadWriteProperty canvasAData = DependencyTracker.Companion.createCollectionValue();
    public final ReadWriteProperty canvasBData = DependencyTracker.Companion.createCollectionValue();

    // Property metadata for the delegated fields, in declaration order
    static {
        KProperty[] propertyArray = new KProperty[5];
        // The reference records the Kotlin-side name team_a_logo and its getter signature. The
        // Java field is teamALogo, so the names here must match the getter names, not the field
        // names.
        MutablePropertyReference1Impl teamALogoProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchViewModel.class), "team_a_logo", "getTeam_a_logo()Ljava/lang/String;");
        // The result of mutableProperty1 is not kept; the same reference object is what gets
        // stored in the array.
        Reflection.mutableProperty1(teamALogoProperty);
        propertyArray[0] = teamALogoProperty;
        MutablePropertyReference1Impl teamBLogoProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchViewModel.class), "team_b_logo", "getTeam_b_logo()Ljava/lang/String;");
        Reflection.mutableProperty1(teamBLogoProperty);
        propertyArray[1] = teamBLogoProperty;
        MutablePropertyReference1Impl timeListProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchViewModel.class), "timeList", "getTimeList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(timeListProperty);
        propertyArray[2] = timeListProperty;
        MutablePropertyReference1Impl canvasADataProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchViewModel.class), "canvasAData", "getCanvasAData()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(canvasADataProperty);
        propertyArray[3] = canvasADataProperty;
        MutablePropertyReference1Impl canvasBDataProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchViewModel.class), "canvasBData", "getCanvasBData()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(canvasBDataProperty);
        propertyArray[4] = canvasBDataProperty;
        properties = propertyArray;
    }

    /**
     * Reads the time list through its delegate with properties[2]. The cast matches the
     * ObservableList type in that property's getter signature.
     */
    public final ObservableList<TimeTick> getTimeList2() {
        return (ObservableList) this.timeList.getValue(this, properties[2]);
    }
}
