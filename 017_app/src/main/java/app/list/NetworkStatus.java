/*
 * Network states whose ordinal equals the native code plus one.
 */
package app.list;

public enum NetworkStatus {
    UNKNOWN(-1),
    UNAVAILABLE(0),
    WIFI(1),
    WWAN(2);

    private NetworkStatus(int value) {
    }
}
