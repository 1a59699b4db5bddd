package app.ui.match;

/**
 * One round of a battle: its number, the winning team and how it won, each team's side (1 or 2).
 * A grey round has not been played yet; a round 0 is the side-switch separator.
 */
public final class RoundInfo {
    public int round;
    /**
     * The winTeam field defaults to empty. The teamASide and teamBSide fields default to 0 until
     * they are set to 1 or 2.
     */
    public String winTeam = "";
    public int winReason;
    public int teamASide;
    public int teamBSide;
    /**
     * A grey round is shown but cannot be selected in MatchPanelView.
     */
    public boolean gray;
}
