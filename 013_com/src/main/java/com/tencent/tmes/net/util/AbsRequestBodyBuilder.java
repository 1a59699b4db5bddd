/*
 * Process-wide hook for encoding outgoing requests. setInstance stores a concrete builder, and
 * getInstance returns it. When none is stored, getInstance returns a fresh
 * AbsRequestBodyBuilderHolder, so callers never get null. Subclasses build the long-connection
 * request body and encode the request header from its fields.
 */
package com.tencent.tmes.net.util;

public abstract class AbsRequestBodyBuilder {
    private static AbsRequestBodyBuilder mInstance;

    public final static void setInstance(AbsRequestBodyBuilder instance) {
        mInstance = instance;
    }

    public static AbsRequestBodyBuilder getInstance() {
        if (mInstance == null) {
            return new AbsRequestBodyBuilderHolder();
        }
        return mInstance;
    }

    public abstract byte[] getLongConnectReqBody(String UID, int imei);

    /**
     * 封装请求报文包头方法
     */
    public abstract byte[] getCSHead(int headFlag, int clientType, int clientVersion,
                                       String userId, String accountType, int command, int subCmd,
                                       int seq, String area, String partition, String gameUid,
                                       byte[] lToken, byte[] ext);

}
