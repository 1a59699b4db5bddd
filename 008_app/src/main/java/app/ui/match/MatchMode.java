/*
 * Three match modes, each carrying an integer code that getCode() returns.
 */
package app.ui.match;

public enum MatchMode {
    BLAST_MODE(4097),
    HOTSPOT_MODE(4113),
    CONTROL_MODE(4122);

    public final int code;

    private MatchMode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
