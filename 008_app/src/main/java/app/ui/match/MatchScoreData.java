package app.ui.match;

/**
 * The current battle's score: each team's rounds won, with its name, logo and id.
 */
public final class MatchScoreData {
    public int teamAScore;
    public int teamBScore;
    /**
     * The names, logos and ids default to empty strings, so text bound to them is never null
     * before data arrives. The scores default to 0.
     */
    public String teamAName = "";
    public String teamBName = "";
    public String teamALogo = "";
    public String teamBLogo = "";
    public String teamAId = "";
    public String teamBId = "";
}
