package app.ui.match;

/**
 * One map of the ban / pick: a banned map, or a round's pick (its map, the picking team, the
 * battle played on it). The strings start empty rather than null, the numbers at 0.
 */
public final class MatchInfoHolder {
    public int round;
    public int gameMode;
    public String mapName;
    public String mapPickName;
    public String mapId;
    public String clubId;
    public String teamPickName;
    public String battleId;
    public String imageUrl = "";

    public MatchInfoHolder() {
        this.mapName = "";
        this.mapPickName = "";
        this.mapId = "";
        this.clubId = "";
        this.teamPickName = "";
        this.battleId = "";
    }

    public final void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public final void setMapPickName(String mapPickName) {
        this.mapPickName = mapPickName;
    }

    public final void setRound(int round) {
        this.round = round;
    }

    public final void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public final void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }
}
