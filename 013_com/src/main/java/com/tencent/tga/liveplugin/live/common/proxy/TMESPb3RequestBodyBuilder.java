/*
 * Encodes outgoing long-connection data as protobuf bytes using the generated LongConnectReq and
 * CSHead builders. getLongConnectReqBody fills in the room id and the current time in seconds.
 * getCSHead copies its arguments into a CSHead, sets result to 1 and returns the encoded bytes.
 * NetAdapter installs an instance through AbsRequestBodyBuilder.setInstance before the connection
 * manager starts.
 */
package com.tencent.tga.liveplugin.live.common.proxy;

import android.text.TextUtils;

import com.tencent.protocol.tmes.cs_head.CSHead;
import com.tencent.protocol.tmes.long_connect.LongConnectReq;
import com.tencent.tmes.net.util.AbsRequestBodyBuilder;

import okio.ByteString;

public class TMESPb3RequestBodyBuilder extends AbsRequestBodyBuilder {

    public byte[] getLongConnectReqBody(String roomid, int hb_interval){
        LongConnectReq.Builder req = new LongConnectReq.Builder();
        // A null or empty room id is encoded as an empty string.
        if (TextUtils.isEmpty(roomid))
            req.roomid = "";
        else
            req.roomid = roomid;
        // Milliseconds are divided down to whole seconds and cast to int; for example, 5,500 ms
        // becomes 5.
        req.cur_time = (int) (System.currentTimeMillis() / 1000);
        return req.build().encode();
    }

    public byte[] getCSHead(int cmd, int subcmd, int seq,
                                   String account_type, String userid, int client_type, int client_ver,
                                   int head_flag, String area, String partition, String game_uid, byte[] ltoken,
                                   byte[] ext){
        return getCSHeadInner(cmd,subcmd,seq,
                account_type,userid,client_type,client_ver,
                head_flag,area,partition,game_uid,ltoken,ext).encode();

    }


    private CSHead getCSHeadInner(int cmd, int subcmd, int seq,
                                 String account_type, String userid, int client_type, int client_ver,
                                 int head_flag, String area, String partition, String game_uid, byte[] ltoken,
                                 byte[] ext){
        CSHead.Builder csHeadBuidler = new CSHead.Builder();
        // Outgoing heads always carry result 1; all other fields come from the arguments.
        csHeadBuidler.result = 1;

        csHeadBuidler.account_type = account_type;

        csHeadBuidler.userid = userid;

        csHeadBuidler.client_type = client_type;

        csHeadBuidler.client_ver = client_ver;

        csHeadBuidler.command = cmd;

        csHeadBuidler.subcmd = subcmd;

        csHeadBuidler.seq = seq;

        csHeadBuidler.head_flag = head_flag;

        // Byte arrays are wrapped in ByteString only when non-null; otherwise the field stays
        // unset in the encoded head.
        if(null != ltoken)
            csHeadBuidler.tmes_ltoken = ByteString.of(ltoken);

        csHeadBuidler.area = area;

        csHeadBuidler.partition = partition;

        csHeadBuidler.game_uid = game_uid;

        if(null != ext)
            csHeadBuidler.ext = ByteString.of(ext);

        return csHeadBuidler.build();
    }
}
