package app.ui.match;

/**
 * Copies the team data that matches the current data type into the state.
 */
public final class TeamDataRenderer extends t.p.c.k implements t.p.b.b {
    public final BarSeriesInit owner;
    public TeamDataRenderer(BarSeriesInit owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        TeamDataPageState teamDataState = (TeamDataPageState)arg;
        if (teamDataState != null) {
            DataType dataType = ScoreController.getDataModelOf(owner.owner.owner.owner.owner.owner.outer);
            // Any other data type leaves the state's team data unchanged.
            switch (dataType) {
                case BLAST_TEAM_DATA:
                    teamDataState.setTeamData(owner.owner.owner.owner.owner.owner.outer.getBlastTeamData2());
                    break;
                case HOT_TEAM_DATA:
                    teamDataState.setTeamData(owner.owner.owner.owner.owner.owner.outer.getHotSpotTeamData2());
                    break;
                case CONTROL_TEAM_DATA:
                    teamDataState.setTeamData(owner.owner.owner.owner.owner.owner.outer.getControlTeamData2());
                    break;
                default:
                    break;
            }
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
