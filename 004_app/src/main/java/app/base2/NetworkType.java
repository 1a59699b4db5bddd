/*
 * Four network states, each declared with an int code from -1 to 2.
 */
package app.base2;

public enum NetworkType {
    UNKNOWN(-1),
    UNAVAILABLE(0),
    WIFI(1),
    WWAN(2);

    private NetworkType(int value) {
    }
}
