package app.ui.match;

/**
 * Observable page state holding the team list, the selected item and an instruction string.
 */
public final class TeamDataPageState extends s.b.a.a.a.n {
   public static final t.s.h[] $$delegatedProperties;
   public final t.q.a dataInstruction$delegate;
   public final t.q.a teamData$delegate;
   public final t.q.a teamItem$delegate;

   static {
      // Delegate order: 0 is teamData, 1 is teamItem and 2 is dataInstruction; the getters and
      // setters index by these.
      t.s.h[] properties = new t.s.h[3];
      t.p.c.m teamDataProperty = new t.p.c.m(t.p.c.t.a(TeamDataPageState.class), "teamData", "getTeamData()Lcom/tencent/jalderel/core/reactive/collection/ObservableList;");
      t.p.c.t.a.a(teamDataProperty);
      properties[0] = teamDataProperty;
      t.p.c.m teamItemProperty = new t.p.c.m(t.p.c.t.a(TeamDataPageState.class), "teamItem", "getTeamItem()Lcom/tencent/tmes/jalderel/page/matchdata/TeamData;");
      t.p.c.t.a.a(teamItemProperty);
      properties[1] = teamItemProperty;
      t.p.c.m instructionProperty = new t.p.c.m(t.p.c.t.a(TeamDataPageState.class), "dataInstruction", "getDataInstruction()Ljava/lang/String;");
      t.p.c.t.a.a(instructionProperty);
      properties[2] = instructionProperty;
      $$delegatedProperties = properties;
   }

   public TeamDataPageState() {
      this.teamData$delegate = s.b.a.a.a.i.a();
      // Mask 24 sets both bits, so the default item starts with empty sub data instead of null.
      this.teamItem$delegate = s.b.a.a.a.i.b(new TeamData("", "", "", null, null, 24));
      this.dataInstruction$delegate = s.b.a.a.a.i.b("");
   }

   public final TeamData getTeamItem() {
      return (TeamData)this.teamItem$delegate.a(this, $$delegatedProperties[1]);
   }

   /**
    * Null is rejected with a throw; the delegate stores the value and notifies observers.
    */
   public final void setDataInstruction(String dataInstruction) {
      if (dataInstruction != null) {
         this.dataInstruction$delegate.a(this, $$delegatedProperties[2], dataInstruction);
      } else {
         t.p.c.j.a("<set-?>");
         throw null;
      }
   }

   /**
    * Replaces the whole observable list; null throws.
    */
   public final void setTeamData(s.b.a.a.k.f.d<TeamData> teamData) {
      if (teamData != null) {
         this.teamData$delegate.a(this, $$delegatedProperties[0], teamData);
      } else {
         t.p.c.j.a("<set-?>");
         throw null;
      }
   }
}
