package app.ui.match;

/**
 * True only when the selected key equals the panel's current key and a real index is chosen; index
 * -1 means none.
 */
public final class SelectionCheck extends t.p.c.k implements t.p.b.a {
    public final TeamStatusHandler host;

    public SelectionCheck(TeamStatusHandler host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object a() {
        StateBinder state = this.host.host.state;
        return t.p.c.j.a((Object) state.selection.key, (Object) MatchPanelView.getCurrentKey(state.host.host.host.host.host.outer)) && this.host.host.state.selection.index != -1;
    }
}
