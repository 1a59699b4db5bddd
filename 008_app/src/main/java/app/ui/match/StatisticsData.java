package app.ui.match;

/**
 * One team's statistics on the current map (team data tab); a value the server left out is
 * Integer.MIN_VALUE or NaN.
 */
public final class StatisticsData {
    /**
     * Integer.MIN_VALUE and NaN mark a missing value. Test NaN with Float.isNaN, since NaN never
     * equals itself.
     */
    public int pickTimes = Integer.MIN_VALUE;
    public int banTimes = Integer.MIN_VALUE;
    public int attackerWinTimes = Integer.MIN_VALUE;
    public int defenderWinTimes = Integer.MIN_VALUE;
    public float pointsDiff = Float.NaN;
    public int ultUse = Integer.MIN_VALUE;
    public int ultKill = Integer.MIN_VALUE;
    public float lifeDiff = Float.NaN;
    public int attackerTotalTimes = Integer.MIN_VALUE;
    public int defenderTotalTimes = Integer.MIN_VALUE;
    public int mapWinTimes = Integer.MIN_VALUE;
    public int mapTotalTimes = Integer.MIN_VALUE;

    /** The server sends the life difference per round. */
    public final float getLifeDiffPerRound() {
        return lifeDiff;
    }
}
