package app.ui.match;

/**
 * Each stage carries a subPath string. A null subPath is rejected in the constructor.
 */
public enum MatchStage {
    MAP_BAN("mapban"),
    MAP_PICK("mappick"),
    TEAM_PICK("teampick");

    public final String subPath;

    MatchStage(String subPath) {
        if (subPath != null) {
            this.subPath = subPath;
        } else {
            t.p.c.j.a("subPath");
            throw null;
        }
    }
}
