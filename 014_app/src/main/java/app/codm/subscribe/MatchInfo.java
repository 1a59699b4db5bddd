package app.codm.subscribe;

/**
 * The match a "subscribe_match" push or the recent-match answer offers for subscribing; an empty
 * match shows no tip.
 */
public final class MatchInfo {
    /**
     * Strings start empty, never null; displaySeconds starts at 0.
     */
    public String hostTeamId = "";
    public String guestTeamId = "";
    public String hostTeamName = "";
    public String guestTeamName = "";
    public String showContent = "";
    public int displaySeconds;
    public String scheduleId = "";
    public String roomId = "";
    public String matchTime = "";
    public String popPicId = "";
    public String displayIconId = "";
    public String pushId = "";
}
