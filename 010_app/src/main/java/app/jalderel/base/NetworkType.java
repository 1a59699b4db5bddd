/*
 * Network reachability states. The constructor ignores its int, so the codes -1 to 2 are not
 * stored on the constants.
 */
package app.jalderel.base;

public enum NetworkType {
    UNKNOWN(-1),
    UNAVAILABLE(0),
    WIFI(1),
    WWAN(2);

    NetworkType(int value) {
    }

}
