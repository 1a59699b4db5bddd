/*
 * Decodes incoming protobuf bytes into the plain beans used by the shared network code. Each parse
 * method creates a new bean, decodes the bytes with the Wire adapter for the message class, and
 * copies fields across. Numeric fields pass through getInt with a default, such as 0 or -1, and
 * ByteString fields are copied out as byte arrays. If decoding fails, or any exception is thrown,
 * the method returns the bean with whatever fields were already set, so the four bean methods
 * never return null.
 */
package com.tencent.tga.liveplugin.live.common.proxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.protocol.tmes.cs_head.CSHead;
import com.tencent.protocol.tmes.expressmsg.ExpressMsg;
import com.tencent.protocol.tmes.expressmsg.PushNotify;
import com.tencent.protocol.tmes.long_connect.LongConnectRsp;
import com.tencent.tmes.net.bean.CSHeadBean;
import com.tencent.tmes.net.bean.ExpressMsgBean;
import com.tencent.tmes.net.bean.LongConnectRspBean;
import com.tencent.tmes.net.bean.PushNotifyBean;
import com.tencent.tmes.net.util.AbsResponseBeanBuilder;

import java.io.IOException;

import okio.ByteString;

public class TMESPb3ResponseBeanBuilder extends AbsResponseBeanBuilder {

    public LongConnectRspBean parseLongConnectRspBean(byte[] body){

        LongConnectRspBean longConn = new LongConnectRspBean();
        try {
            LongConnectRsp rsp = parseFrom(body, LongConnectRsp.class);
            if(null == rsp)
                return longConn;

            // Result and hello time span default to 0 when absent.
            longConn.result = getInt(rsp.result,0);

            longConn.helloTimeSpan = getInt(rsp.hello_timespan,0);

            longConn.errMsg = rsp.err_msg;

            if(null != rsp.connsvr_ip){
                // Null and zero addresses are skipped; for example, [0, null, 5] adds only 5.
                for(int k=0; k<rsp.connsvr_ip.size();k++){
                    Integer ip = rsp.connsvr_ip.get(k);
                    if(null == ip || 0 == ip.intValue())
                        continue;
                    longConn.connSvrIp.add(ip);
                }
            }
        }catch(Exception e){e.printStackTrace();}
        return longConn;
    }

    public CSHeadBean parseCSHeadBean(byte[] body){
        CSHeadBean csHead = new CSHeadBean();
        try {
            CSHead rsp = parseFrom(body, CSHead.class);
            if(null == rsp)
                return csHead;

            csHead.result = getInt(rsp.result,0);
            csHead.accountType = rsp.account_type;

            csHead.userId = rsp.userid;

            // These fields default to -1, so an absent value reads as -1 rather than 0.
            csHead.clientType= getInt(rsp.client_type,-1);
            csHead.clientVersion= getInt(rsp.client_ver,-1);

            csHead.command = getInt(rsp.command,-1);
            csHead.subCmd = getInt(rsp.subcmd,-1);
            csHead.seq = getInt(rsp.seq,-1);

            csHead.headFlag = getInt(rsp.head_flag,0);

            // Absent byte fields become empty arrays, not null.
            csHead.lToken = null == rsp.tmes_ltoken ? new  byte[0]: rsp.tmes_ltoken.toByteArray();

            csHead.area = rsp.area;

            csHead.partition = rsp.partition;

            csHead.gameUid = rsp.game_uid;

            csHead.ext = null == rsp.ext? new byte[0]: rsp.ext.toByteArray();

        }catch(Exception e){e.printStackTrace();}
        return csHead;
    }


    public PushNotifyBean parsePushNotifyBean(byte[] body){
        PushNotifyBean push = new PushNotifyBean();
        try {
            PushNotify rsp = parseFrom(body, PushNotify.class);
            if(null == rsp)
                return push;
            if(null != rsp.body){
                for(int i=0; i<rsp.body.size();i++){
                    ByteString item = rsp.body.get(i);
                    // Each element of the repeated body is copied out as its own byte array, in
                    // the same order.
                    push.body.add(item.toByteArray());
                }
            }

        }catch(Exception e){e.printStackTrace();}
        return push;
    }


    public ExpressMsgBean parseExpressMsgBean(byte[] body){
        ExpressMsgBean expreBean = new ExpressMsgBean();
        try {
            ExpressMsg rsp = parseFrom(body, ExpressMsg.class);
            if(null == rsp)
                return expreBean;

            expreBean.businessType = getInt(rsp.business_type, 0);

            expreBean.title = rsp.title;

            // Unlike the head's byte fields, absent content stays null here.
            expreBean.content = null == rsp.content? null: rsp.content.toByteArray();

            expreBean.msgSeq = getInt(rsp.msg_seq, -1);

            expreBean.roomId = rsp.roomid;

        }catch(Exception e){e.printStackTrace();}
        return expreBean;
    }

    @Override
    public Object parseFrom(byte[] data, String className) {
        try {
            Class clazz = Class.forName(className);
            return ProtoAdapter.newMessageAdapter(clazz).decode(data);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Typed helper used by the bean methods: it catches IOException and returns null, which they
     * check for, while other exceptions reach their catch-all.
     */
    private static <M extends Message<M, B>, B extends Message.Builder<M, B>> M parseFrom(byte[] body, Class<M> cls)
            throws IOException {
        M msg = null;
        try {
            msg = ProtoAdapter.newMessageAdapter(cls).decode(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return msg;
    }


}
