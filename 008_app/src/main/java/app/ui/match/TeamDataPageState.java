/*
 * Holds the observable state of the team data page: a list of TeamData rows, one current TeamData
 * item and an instruction text. Each value lives in a delegate that accessors reach through the
 * matching property reference, so reads and writes go through the reactive layer. The item starts
 * as a row of empty strings with empty sub-values, and the instruction starts empty.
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

public final class TeamDataPageState extends ComposeAttr {
   /**
    * Index 0 is teamData, 1 is teamItem and 2 is dataInstruction. Each accessor must pass the
    * reference at its own index.
    */
   public static final KProperty[] properties;
   public final ReadWriteProperty dataInstruction$delegate;
   public final ReadWriteProperty teamData$delegate;
   public final ReadWriteProperty teamItem$delegate;

   static {
      KProperty[] props = new KProperty[3];
      MutablePropertyReference1Impl teamDataProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamDataPageState.class), "teamData", "getTeamData()Lcom/tencent/jalderel/core/reactive/collection/ObservableList;");
      Reflection.mutableProperty1(teamDataProperty);
      props[0] = teamDataProperty;
      MutablePropertyReference1Impl teamItemProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamDataPageState.class), "teamItem", "getTeamItem()Lcom/tencent/tmes/jalderel/page/matchdata/TeamData;");
      Reflection.mutableProperty1(teamItemProperty);
      props[1] = teamItemProperty;
      MutablePropertyReference1Impl instructionProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamDataPageState.class), "dataInstruction", "getDataInstruction()Ljava/lang/String;");
      Reflection.mutableProperty1(instructionProperty);
      props[2] = instructionProperty;
      properties = props;
   }

   public TeamDataPageState() {
      // The list delegate comes from DependencyTracker's collection factory, while the other two
      // values use LazyUtil.observable.
      this.teamData$delegate = DependencyTracker.Companion.createCollectionValue();
      // Mask 24 turns both null sub-values into empty strings, so the initial item has no null
      // fields.
      this.teamItem$delegate = LazyUtil.observable(new TeamData("", "", "", null, null, 24));
      this.dataInstruction$delegate = LazyUtil.observable("");
   }

   public final TeamData getTeamItem() {
      // The delegate returns Object, so the value is cast back to TeamData.
      return (TeamData)this.teamItem$delegate.getValue(this, properties[1]);
   }

   public final void setDataInstruction(String dataInstruction) {
      // A null instruction throws before the delegate is touched, so the stored value stays
      // non-null.
      if (dataInstruction != null) {
         this.dataInstruction$delegate.setValue(this, properties[2], dataInstruction);
      } else {
         Intrinsics.checkNotNullParameter(null, "<set-?>");
         throw null;
      }
   }

   public final void setTeamData(ObservableList<TeamData> teamData) {
      // The whole list object is replaced, and a null list throws before any write.
      if (teamData != null) {
         this.teamData$delegate.setValue(this, properties[0], teamData);
      } else {
         Intrinsics.checkNotNullParameter(null, "<set-?>");
         throw null;
      }
   }
}
