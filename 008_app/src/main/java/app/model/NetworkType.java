package app.model;

/* 网络状态类型 */
public enum NetworkType {
    /**
     * Declaration order matters: updateStatus maps a status value v to values()[v + 1].
     */
    UNKNOWN(-1),  //未知
    UNAVAILABLE(0),  //无网络
    WIFI(1),  //wifi
    WWAN(2);  //流量

    NetworkType(int value) {}
}
