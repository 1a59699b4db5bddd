/*
 * Integer codes for error results, system control on/off and user display states, grouped by base
 * values.
 */
package com.prinovik.iris.mvdlibrary;

class EventValue {
    public static int ERROR = -1;
    public static int ERROR_NO_INIT = -2;
    public static int ERROR_PARAM = -3;
    public static int IRIS_GAME_STATE_BASE = 1000;
    public static int IRIS_SYS_CTRL_BASE = 10;
    public static int IRIS_SYS_CTRL_OFF = 10;
    public static int IRIS_SYS_CTRL_ON = 11;
    public static int IRIS_USER_STATE_ABYPASS = 1;
    public static int IRIS_USER_STATE_BASE = 0;
    public static int IRIS_USER_STATE_FRC = 3;
    public static int IRIS_USER_STATE_FRC_OFF = 2;
    /**
     * Several codes share values: FRC and FRC_ON are both 3, PT and FRC_OFF both 2, and
     * SYS_CTRL_BASE and SYS_CTRL_OFF both 10, so a switch on these values cannot tell them apart.
     */
    public static int IRIS_USER_STATE_FRC_ON = 3;
    public static int IRIS_USER_STATE_PT = 2;
    public static int IRIS_USER_STATE_TRANSITION = 0;
}
