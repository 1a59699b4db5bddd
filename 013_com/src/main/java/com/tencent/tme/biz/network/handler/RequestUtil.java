/*
 * Builds one framed request packet for a command pair and sequence number. The body may be
 * compressed, gets a length prefix, and is then encrypted with a key looked up per command. The
 * head comes from the session token and config fields. Both steps read the same session
 * compression flag, so the head's encode type matches the body.
 */
package com.tencent.tme.biz.network.handler;

import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.biz.network.model.Sessions;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.net.encrypt.MinaNetworkEngine;
import com.tencent.tme.tools.ByteConvert;
import com.tencent.tme.tools.CHexConver;
import com.tencent.tmes.net.util.AbsRequestBodyBuilder;

public class RequestUtil {
    private static final String TAG = "RequestUtil";
    private static final String SUB_TAG = "[LongConnect-Engine]";

    /**
     * Frame order: total length, flag 14, head length, head, encrypted length, encrypted body,
     * flag 15.
     */
    public static byte[] getRequest(int mainCmd, int cmd, int seq, byte[] bodyData) {
        //Head flag
        byte[] reqHeadFlag = new byte[]{14};
        TMELog.d(TAG, CHexConver.byte2HexStr(reqHeadFlag));
        //cs head
        byte[] csHead = getCSHead(mainCmd, cmd, seq);

        //cs head length(2 byte)
        byte[] csHeadLen = ByteConvert.uintToBytesS(csHead.length);

        // Compression runs before the length prefix, so the prefix holds the compressed size.
        if (Sessions.getInstance().isZipCompress) {
            bodyData = ByteConvert.compress(bodyData);
        }

        //body data length (2 byte)
       byte[] bodyDataLen = ByteConvert.uintToBytesS(bodyData.length);

        //body data
        byte[] bodyDataCombine = ByteConvert.concatAll(bodyDataLen, bodyData);

        //encrypted req body data
        byte[] decryptKey = Sessions.getDecryptKey(mainCmd, cmd);
        byte[] encryptData = MinaNetworkEngine.shareEngine().encrypt(decryptKey, bodyDataCombine);
        // If encryption returns null, the frame is still built, with an empty body and a length of
        // zero.
        if (encryptData == null) {
            TMELog.e(TAG, SUB_TAG + "encryptData is null,encrypt failed,please check getDecryptKey length is 16");
            encryptData = new byte[0];
        }


        //encrypted body data length (2 byte)
        byte[] encryBodyData = ByteConvert.uintToBytesS(encryptData.length);
        //head result, closed by the tail flag
        byte[] bodyHeadData = ByteConvert.concatAll(reqHeadFlag, csHeadLen, csHead, encryBodyData, encryptData, new byte[]{15});

        if (Configs.isDebug) {
            TMELog.d(TAG, SUB_TAG + "bodyOriginDataSize:" + bodyDataCombine.length
                    + ",bodyEncryptDataSize:" + encryptData.length + ",bodyHeadDataSize:" + bodyHeadData.length);
        }

        // The 4 added bytes are the length field itself, so a 96-byte frame gives a total of 100.
        byte[] totalReqLen = ByteConvert.uintToBytes(bodyHeadData.length + 4);
        byte[] totalReqData = ByteConvert.concatAll(totalReqLen, bodyHeadData);
        TMELog.d(TAG, SUB_TAG + "totalReqData Size:" + totalReqData.length);
        return totalReqData;
    }

    private static byte[] getCSHead(int mainCmd, int subCmd, int seq) {
        byte[] tmeLToken = Sessions.getInstance().getTmeLToken();
        return getCSHead(mainCmd, subCmd, seq, tmeLToken);
    }

    private static byte[] getCSHead(int mainCmd, int subCmd, int seq, byte[] tmeLToken) {
        // 5 for a plain body, 7 when the body is compressed
        int bodyEncodeType = 5;
        if (Sessions.getInstance().isZipCompress) {
            // Setting bit 2 turns 5 into 7, which marks the body as compressed; it reads the same
            // flag as the compression step.
            bodyEncodeType |= 2;
        }
        return AbsRequestBodyBuilder.getInstance().getCSHead(mainCmd, subCmd, seq, String.valueOf(Configs.accountType), Configs.openid
                , Configs.clientType, Configs.clientVer, bodyEncodeType, Configs.area, Configs.partition,
                Configs.gameUid, tmeLToken, null);
    }
}
