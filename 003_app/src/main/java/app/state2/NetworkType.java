/*
 * Network states with codes from -1 upward; NetworkStatus maps codes to them by declaration order.
 */
package app.state2;

public enum NetworkType {
    UNKNOWN(-1),
    UNAVAILABLE(0),
    WIFI(1),
    WWAN(2);

    NetworkType(int value) {
    }
}
