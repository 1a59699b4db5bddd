package app.ui.match;

/**
 * The selected blast round's events: team A's side in it and the round's winner.
 */
public final class EventTrackingData {
    public int teamASide;
    /**
     * Empty until set, so no winner reads as "".
     */
    public String winTeam = "";

    public final void setTeamASide(int side) {
        this.teamASide = side;
    }
}
