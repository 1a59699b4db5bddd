package app.ui.match;

/**
 * True when the view state's win-team string is not blank. A missing view state or string makes
 * bool null, and unboxing it throws.
 */
public final class TextPresenceCheck extends t.p.c.k implements t.p.b.a {
    public final ScoreScreenBuilder host;

    public TextPresenceCheck(ScoreScreenBuilder host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object a() {
        RoundInfo roundInfo = BattleViewModel.getViewState(this.host.host.host.host.outer);
        Boolean bool = null;
        if (roundInfo != null) {
            String str = roundInfo.getWinTeam2();
            if (str != null) {
                bool = !t.u.e.b(str);
            }
        }
        return bool.booleanValue();
    }
}
