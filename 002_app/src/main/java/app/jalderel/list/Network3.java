/*
 * Network status values, ordered so that each position equals its value plus one.
 */
package app.jalderel.list;

/**
 * 网络状态
 *
 * @see Network2
 */
public enum Network3 {
    UNKNOWN(-1),
    UNAVAILABLE(0),
    WIFI(1),
    WWAN(2);

    Network3(int value) {
    }
}
