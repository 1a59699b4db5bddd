/*
 * Process-wide holder for the long-connection command codes. setInstance stores a concrete table,
 * and getInstance returns it. When nothing is stored, each call returns a new AbsCommandHolder
 * that is never kept, so a later setInstance still takes effect.
 */
package com.tencent.tmes.net.util;

public abstract class AbsCommandDef {
    private static AbsCommandDef mInstance;

    public static void setInstance(AbsCommandDef instance) {
        mInstance = instance;
    }

    public static AbsCommandDef getInstance() {
        if (mInstance == null) {
            return new AbsCommandHolder();
        }
        return mInstance;
    }

    public abstract int getCmdLongConn();

    public abstract int getSubCmdLongConnLogout();

    public abstract int getSubCmdLongConnLogin();

    public abstract int getSubCmdLongConnHello();

    public abstract int getReLoginNotifyType();

}
