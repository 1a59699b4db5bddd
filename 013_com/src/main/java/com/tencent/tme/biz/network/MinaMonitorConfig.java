/*
 * Holds fixed settings for network monitoring: an interval, a master on/off switch, and six flags
 * that pick which stages are checked (socket connect, socket heartbeat, auth, login, enter room
 * and room heartbeat). Every value is set once in the constructor and only read afterwards.
 * Callers normally get a Builder from custom(), chain its setters and call build(). A config built
 * with no setter calls has monitoring and all six checks on and an interval of 0.
 */
package com.tencent.tme.biz.network;

/**
 * Mina 网络监测配置
 */
public class MinaMonitorConfig {

    /**
     * 监测间隔
     */
    private final int mInterval;

    /**
     * 是否开启网络监测
     */
    private final boolean enableMonitor;

    /**
     * 是否检测Socket连接状态
     */
    private final boolean isSocketConnectChecked;

    /**
     * 是否检测Socket Heart Beat
     */
    private final boolean isSocketHelloChecked;

    /**
     * 是否检测 Auth Request
     */
    private final boolean isAuthRequestChecked;

    /**
     * 是否检测 Login Request
     */
    private final boolean isLoginRequestChecked;

    /**
     * 是否检测EnterRoom Request
     */
    private final boolean isEnterRoomRequestChecked;

    /**
     * 是否检测Room HeartBeat Request
     */
    private final boolean isRoomHelloRequestChecked;


    /**
     * Takes eight positional arguments, six of them booleans in the same order as the fields, so
     * two swapped flags still compile; build() passes them in exactly this order.
     */
    public MinaMonitorConfig(int mInterval, boolean enableMonitor, boolean isSocketConnectChecked, boolean isSocketHelloChecked, boolean isAuthRequestChecked, boolean isLoginRequestChecked, boolean isEnterRoomRequestChecked, boolean isRoomHelloRequestChecked) {
        this.mInterval = mInterval;
        this.enableMonitor = enableMonitor;
        this.isSocketConnectChecked = isSocketConnectChecked;
        this.isSocketHelloChecked = isSocketHelloChecked;
        this.isAuthRequestChecked = isAuthRequestChecked;
        this.isLoginRequestChecked = isLoginRequestChecked;
        this.isEnterRoomRequestChecked = isEnterRoomRequestChecked;
        this.isRoomHelloRequestChecked = isRoomHelloRequestChecked;
    }

    /**
     * Returns the interval exactly as given, because no unit or range check is applied anywhere
     * here.
     */
    public int getInterval() {
        return mInterval;
    }

    public boolean isEnableMonitor() {
        return enableMonitor;
    }

    public boolean isSocketConnectChecked() {
        return isSocketConnectChecked;
    }

    public boolean isSocketHelloChecked() {
        return isSocketHelloChecked;
    }

    public boolean isAuthRequestChecked() {
        return isAuthRequestChecked;
    }

    public boolean isLoginRequestChecked() {
        return isLoginRequestChecked;
    }

    public boolean isEnterRoomRequestChecked() {
        return isEnterRoomRequestChecked;
    }

    public boolean isRoomHelloRequestChecked() {
        return isRoomHelloRequestChecked;
    }

    /**
     * Entry point to the builder; each call returns a new Builder with default values.
     */
    public static Builder custom() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Has no explicit default, so it stays 0 unless setInterval is called.
         */
        private int interval;
        /**
         * Every flag starts true, so a caller only has to switch off the checks it does not want.
         */
        private boolean enableMonitor = true;
        private boolean socketConnectChecked = true;
        private boolean socketHelloChecked = true;
        private boolean authRequestChecked = true;
        private boolean loginRequestChecked = true;
        private boolean enterRoomRequestChecked = true;
        private boolean roomHelloRequestChecked = true;

        /**
         * The constructor is package-private, so code outside this package can get a Builder only
         * through custom().
         */
        Builder() {
        }

        /**
         * Each setter returns this to allow chaining; if a setter is called twice, the last value
         * wins.
         */
        public Builder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public Builder enableMonitor(boolean enableMonitor) {
            this.enableMonitor = enableMonitor;
            return this;
        }

        public Builder socketConnectChecked(boolean socketConnectChecked) {
            this.socketConnectChecked = socketConnectChecked;
            return this;
        }

        public Builder socketHelloChecked(boolean socketHelloChecked) {
            this.socketHelloChecked = socketHelloChecked;
            return this;
        }

        public Builder authRequestChecked(boolean authRequestChecked) {
            this.authRequestChecked = authRequestChecked;
            return this;
        }

        public Builder loginRequestChecked(boolean loginRequestChecked) {
            this.loginRequestChecked = loginRequestChecked;
            return this;
        }

        public Builder enterRoomRequestChecked(boolean enterRoomRequestChecked) {
            this.enterRoomRequestChecked = enterRoomRequestChecked;
            return this;
        }

        public Builder roomHelloRequestChecked(boolean roomHelloRequestChecked) {
            this.roomHelloRequestChecked = roomHelloRequestChecked;
            return this;
        }

        /**
         * Copies the builder's current primitive values into a new config, so later setter calls
         * on the same builder do not change configs that were already built.
         */
        public MinaMonitorConfig build() {
            return new MinaMonitorConfig(interval, enableMonitor, socketConnectChecked, socketHelloChecked, authRequestChecked, loginRequestChecked, enterRoomRequestChecked, roomHelloRequestChecked);
        }
    }
}
