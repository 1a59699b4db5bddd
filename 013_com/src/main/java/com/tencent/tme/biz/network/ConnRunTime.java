/*
 * Tracks the current phase of the long connection as a single int code that starts at INIT. Each
 * setter simply overwrites the state with no ordering check, and the only query is isLoginSuccess.
 * That query is true only in the LOGIN or HELLO state; for example, after setPreLogout it returns
 * false until a login or hello setter runs again.
 */
package com.tencent.tme.biz.network;

/**
 * 长链接周期状态，这些状态可能是会变化，
 * 但不是一定是按这个顺序变化
 */
public class ConnRunTime {
    /**
     * No setter returns the state to INIT, so once it is left INIT is not seen again on this
     * object.
     */
    private int currentState = INIT;
    private static final int INIT = 0;
    private static final int CONNECT = 1;
    private static final int AUTH = 2;
    private static final int LOGIN = 3;
    private static final int HELLO = 4;
    private static final int PRE_LOGOUT = 5;
    private static final int LOGOUT = 6;
    private static final int DISCONNECT = 7;

    public void setConnectState() {
        currentState = CONNECT;
    }

    public void setAuthState() {
        currentState = AUTH;
    }

    public void setLoginState() {
        currentState = LOGIN;
    }

    public void setHelloState() {
        currentState = HELLO;
    }

    public void setPreLogout() {
        currentState = PRE_LOGOUT;
    }

    public void setLogout() {
        currentState = LOGOUT;
    }

    public void setDisconnect() {
        currentState = DISCONNECT;
    }

    public boolean isLoginSuccess() {
        return currentState == LOGIN || currentState == HELLO;
    }
}
