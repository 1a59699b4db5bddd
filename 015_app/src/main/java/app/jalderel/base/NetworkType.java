/*
 * Network states, each carrying an integer code. Declaration order equals code plus one.
 */
package app.jalderel.base;

public enum NetworkType {
    UNKNOWN(-1),
    UNAVAILABLE(0),
    WIFI(1),
    WWAN(2);

    public final int code;

    NetworkType(int code) {
        this.code = code;
    }

}
