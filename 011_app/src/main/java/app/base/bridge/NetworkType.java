/*
 * The codes start at -1 so that code + 1 equals the ordinal, which setNetworkType relies on.
 */
package app.base.bridge;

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
