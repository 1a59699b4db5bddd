/*
 * Network states ordered so that each position equals networkStatus plus one, as
 * NetworkStatus.updateStatus requires.
 */
package app.state;

public enum NetworkType {
    UNKNOWN(-1),
    UNAVAILABLE(0),
    WIFI(1),
    WWAN(2);

    // 枚举类唯一的构造函数
    NetworkType(int value) {
    }

}
