/*
 * Network kinds; NetworkStatusManager selects them by ordinal, so declaration order matters.
 */
package app.pager.base;

public enum NetworkType {
    UNKNOWN(-1),
    UNAVAILABLE(0),
    WIFI(1),
    WWAN(2);

    NetworkType(int i) {
    }
}
