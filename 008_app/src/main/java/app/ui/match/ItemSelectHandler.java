package app.ui.match;

/**
 * Click handler for one round item in the stats list. It records the selected round and notifies
 * the chart.
 */
public final class ItemSelectHandler extends t.p.c.k implements t.p.b.b {
    public final StatsLoadHandler owner;

    public ItemSelectHandler(StatsLoadHandler statsLoadHandler) {
        super(1);
        this.owner = statsLoadHandler;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        if ((s.b.a.a.a.g0.b) o == null) {
            t.p.c.j.a("it");
            throw null;
        }
        StatsContext statsContext = this.owner.owner;
        RoundItem roundItem = statsContext.roundItem;
        // only a non-zero round that is not settled can be selected
        if (roundItem.round != 0 && !roundItem.settled) {
            ViewState viewState = CommentListClick.viewStateOf(statsContext.owner.owner.owner.owner.owner.this$0);
            int round = this.owner.owner.roundItem.round;
            // The selection is written through the view state's delegated property, so the shared
            // selected round changes too.
            viewState.selectedRound.a(viewState, ViewState.properties[5], Integer.valueOf(round));
            s.b.a.a.a.a page = this.owner.owner.owner.owner.owner.owner.owner.this$0;
            // The page, its chart and its callback may each be absent. Any missing link skips only
            // the notification, not the state update.
            if (page != null) {
                ScoreChart scoreChart = (ScoreChart) page.o();
                if (scoreChart != null) {
                    t.p.b.b onRoundSelected = scoreChart.onRoundSelected;
                    if (onRoundSelected != null) {
                        onRoundSelected.a(this.owner.owner.roundItem.round);
                    }
                }
            }
        }
        return t.m.a;
    }
}
