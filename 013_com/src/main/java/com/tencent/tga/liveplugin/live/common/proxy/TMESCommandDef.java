/*
 * Gives the shared network code the protocol values for the relogin notification type, the
 * long-connection command, and its login, hello and logout subcommands, each read from the
 * matching enum's getValue(). NetAdapter installs it through AbsCommandDef.setInstance.
 */
package com.tencent.tga.liveplugin.live.common.proxy;

import com.tencent.protocol.tmes.codm.broadcast.BroadcastMsgType;
import com.tencent.protocol.tmes.long_connect.long_connect_cmd_types;
import com.tencent.protocol.tmes.long_connect.long_connect_subcmd;
import com.tencent.tmes.net.util.AbsCommandDef;

public class TMESCommandDef extends AbsCommandDef {

    public int getReLoginNotifyType(){
        return BroadcastMsgType.BUSINESS_TYPE_RELOGIN_NOTIFY.getValue();
    }
    public int getCmdLongConn(){
        return long_connect_cmd_types.CMD_LONG_CONNECT.getValue();
    }

    public int getSubCmdLongConnLogin(){
        return long_connect_subcmd.SUBCMD_LOGIN.getValue();
    }

    public int getSubCmdLongConnHello(){
        return long_connect_subcmd.SUBCMD_HELLO.getValue();
    }

    public int getSubCmdLongConnLogout(){return long_connect_subcmd.SUBCMD_LOGOUT.getValue(); }
}
