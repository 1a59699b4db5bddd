package app.ui.match;

/**
 * Each mode carries a fixed integer code.
 */
public enum MatchMode {
    BLAST_MODE(4097),
    HOTSPOT_MODE(4113),
    CONTROL_MODE(4122);

    public final int code;

    private MatchMode(int i) {
        this.code = i;
    }

    public final int getCode() {
        return code;
    }
}
