package app.info;

/**
 * Declaration order matters: NetworkStatus maps status+1 to the ordinal.
 */
public enum NetworkType {
    UNKNOWN(-1),
    UNAVAILABLE(0),
    WIFI(1),
    WWAN(2);

    private NetworkType(int i) {
    }
}
