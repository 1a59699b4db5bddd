/*
 * Fallback command table returned when none is registered: every command and sub-command code is
 * 0, and the re-login notify type is -1.
 */
package com.tencent.tmes.net.util;

public class AbsCommandHolder extends AbsCommandDef {
    @Override
    public int getCmdLongConn() {
        return 0;
    }

    @Override
    public int getSubCmdLongConnHello() {
        return 0;
    }

    @Override
    public int getSubCmdLongConnLogin() {
        return 0;
    }

    @Override
    public int getSubCmdLongConnLogout() {
        return 0;
    }

    @Override
    public int getReLoginNotifyType() {
        return -1;
    }
}
