package app.ui.match;

/**
 * Stores the owner's team data into the page state's team item property.
 */
public final class PickerStateSetter extends t.p.c.k implements t.p.b.b {
    public final TeamItemBinder owner;

    public PickerStateSetter(TeamItemBinder teamItemBinder) {
        super(1);
        this.owner = teamItemBinder;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        TeamDataPageState teamDataPageState = (TeamDataPageState) o;
        if (teamDataPageState == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        TeamData teamData = this.owner.owner;
        // Passing null team data fails here, before the page state is changed.
        if (teamData == null) {
            t.p.c.j.a("<set-?>");
            throw null;
        }
        teamDataPageState.teamItem.a(teamDataPageState, TeamDataPageState.properties[1], teamData);
        return t.m.a;
    }
}
