/*
 * Network states; NetworkMonitor2 indexes them by declaration order, because the constructor
 * argument is not stored.
 */
package app.list;

public enum NetworkType {
    UNKNOWN(-1),
    UNAVAILABLE(0),
    WIFI(1),
    WWAN(2);

    NetworkType(int status) {
    }
}
