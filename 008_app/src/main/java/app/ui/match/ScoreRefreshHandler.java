package app.ui.match;

/**
 * Refresh click: switches to the score tab, then resets the grid and reloads it. Reset comes
 * before load so that old cells are cleared first.
 */
public final class ScoreRefreshHandler extends t.p.c.k implements t.p.b.b {
    public final ActionBuilder owner;

    public ScoreRefreshHandler(ActionBuilder actionBuilder) {
        super(1);
        this.owner = actionBuilder;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        if ((s.b.a.a.a.g0.b) o == null) {
            t.p.c.j.a("it");
            throw null;
        }
        ScoreController.setCurrentTab(this.owner.owner.owner.owner.owner.owner.owner.this$0, ScoreDataType.SCORE_DATA);
        ScoreController.resetScoreGrid(this.owner.owner.owner.owner.owner.owner.owner.this$0);
        ScoreController.loadScoreGrid(this.owner.owner.owner.owner.owner.owner.owner.this$0);
        // hot score data also reports the score record
        if (this.owner.owner.owner.owner.owner.owner.owner.this$0.getDataType() == DataType.HOT_SCORE_DATA) {
            ScoreTracker.Companion companion = ScoreTracker.Companion;
            String matchId = this.owner.owner.owner.owner.owner.owner.owner.this$0.getMatchInfo().matchId;
            ScoreController scoreController = this.owner.owner.owner.owner.owner.owner.owner.this$0;
            companion.report(matchId, 2, (String) scoreController.currentMapId.a(scoreController, ScoreController.properties[4]), Integer.valueOf(this.owner.owner.owner.owner.owner.owner.owner.this$0.getSelectedRound()),
                    Integer.valueOf(ScoreRecordType.SCORE_RECORD.code), "0");
        }
        return t.m.a;
    }
}
