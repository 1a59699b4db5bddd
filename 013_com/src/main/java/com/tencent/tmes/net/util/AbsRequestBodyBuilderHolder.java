/*
 * Fallback encoder returned when no builder is registered: both methods ignore their arguments and
 * return an empty byte array, never null.
 */
package com.tencent.tmes.net.util;

public class AbsRequestBodyBuilderHolder extends AbsRequestBodyBuilder {
    @Override
    public byte[] getLongConnectReqBody(String UID, int imei) {
        return new byte[0];
    }

    @Override
    public byte[] getCSHead(int headFlag, int clientType, int clientVersion, String userId, String accountType, int command, int subCmd, int seq, String area, String partition, String gameUid, byte[] lToken, byte[] ext) {
        return new byte[0];
    }
}
