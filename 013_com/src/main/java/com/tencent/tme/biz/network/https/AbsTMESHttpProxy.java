/*
 * Base for one request whose byte body and URL come from a subclass and whose auth is handled by a
 * shared helper. postRequest hands the work to MainTools. There the subclass builds the body and
 * URL, and the request is either posted through a client chosen by getHttpClientType or, when auth
 * is needed and no token exists, queued in the helper while auth is requested. A response the
 * helper flags as expired queues the proxy again and triggers re-auth. The helper later calls
 * rePostRequest, which resends from the stored param, or onFailedCallback. Results reach the
 * Callback through MainTools posts, and the helper and client map are static and shared by every
 * instance.
 */
package com.tencent.tme.biz.network.https;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.thread.MainTools;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tmes.common.ITMESHttpClient;
import com.tencent.tmes.common.ReflectFactory;
import com.tencent.tmes.common.TMESHttpCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsTMESHttpProxy<Param> extends ITMESHttpProxy {

    private static final String TAG = "AbsTMESHttpProxy";
    private static final String SUB_TAG = "[http-request]";
    /**
     * Reported when the body, URL or context is missing or invalid, before any network call.
     */
    private static final int ERROR_PARAM_LACK = -111;
    protected static final String TYPE_NORMAL = "normal";
    protected static final String TYPE_REPORT = "report";
    /**
     * Static, so a single helper serves every proxy. Each helper call below checks it for null
     * first.
     */
    private static AbsTMESHttpAuthHelper mTMESHttpAuthHelper;
    /**
     * Keyed by TYPE_NORMAL and TYPE_REPORT and filled once by the static block. getHttpClient
     * falls back to the normal entry for any other type.
     */
    private static final Map<String, ITMESHttpClient> mHttpClientMap = new HashMap<>();

    static {
        mHttpClientMap.put(TYPE_NORMAL, ReflectFactory.getHttpClient());
        mHttpClientMap.put(TYPE_REPORT, ReflectFactory.getHttpClient());
    }

    private Context mContext;

    /**
     * Rebuilt on each send, so it holds the body of the most recent attempt.
     */
    public byte[] reqBody = null;

    private Callback mCallback = null;

    /**
     * mParam, mCallback and mContext are stored only after validation passes, so rePostRequest can
     * rebuild the same request later.
     */
    private Param mParam = null;

    /**
     * Subclasses can clear this. False skips the pre-refresh, the missing-token check and expiry
     * handling, so every response goes straight to the callback.
     */
    protected volatile boolean isNeedAuth = true;

    public static void setTMESHttpAuthHelper(AbsTMESHttpAuthHelper tmesHttpAuthHelper) {
        mTMESHttpAuthHelper = tmesHttpAuthHelper;
    }

    public static AbsTMESHttpAuthHelper getTMESHttpAuthHelper() {
        return mTMESHttpAuthHelper;
    }

    /**
     * convert param to reqBody
     *
     * @param param
     * @return reqBody
     */
    protected abstract byte[] convertParamToPbReqBuf(Param param, boolean isTmpRePost);

    /**
     * parse response body
     *
     * @param rspBuf
     * @param param
     */
    protected abstract void parsePbRspBuf(byte[] rspBuf, Param param);

    /**
     * get url
     *
     * @return
     */
    protected abstract String getUrl(Param param);

    /**
     * Overriding this to return TYPE_REPORT sends through the report client.
     */
    public String getHttpClientType() {
        return TYPE_NORMAL;
    }

    public interface Callback {
        void onSuc(int status);

        void onFail(String errorTxt, int errCode);
    }

    /**
     * 发送post异步请求
     *
     * @param context  上下文
     * @param callback post结果回调
     * @param param    请求实体参数
     */
    public void postRequest(final Context context, final Callback callback, final Param param) {
        // The checks and the send run inside a Runnable handed to MainTools, so this method
        // returns before anything is validated or sent.
        MainTools.getInstance().post(new Runnable() {
            @Override
            public void run() {
                postRequestInner(context, callback, param);
            }
        });
    }

    private void postRequestInner(Context context, Callback callback, Param param) {
        // A pre-refresh passes isNeedCache false: this proxy is not queued, and the send below
        // goes ahead with the current token.
        if (checkRefreshAuthIfNeed()) {
            if (isNeedAuth) {
                requestAuth(AbsTMESHttpAuthHelper.PRE_REFRESH, false);//预刷新
            }
        }
        reqBody = convertParamToPbReqBuf(param, false);
        String url = getUrl(param);
        // The body is built before the check, so a subclass returning null fails through the
        // callback with ERROR_PARAM_LACK and no state is stored.
        if (reqBody == null || TextUtils.isEmpty(url) || !NetUtils.isValidURL(url) || context == null) {
            onFailed(callback, "params lacking", ERROR_PARAM_LACK);
            return;
        }
        // Stored before the auth step because a queued proxy is later resent from these fields.
        mParam = param;
        mCallback = callback;
        mContext = context;

        //如果没授权，先进行授权
        if (isNeedAuth && !checkHasAuth()) {
            // The proxy is queued and this send is abandoned; it goes out later through
            // rePostRequest if auth succeeds, or fails through onFailedCallback.
            requestAuth(AbsTMESHttpAuthHelper.ERROR_HTTP_TOKEN_NULL, true);
            return;
        }

        final ITMESHttpClient httpClient = getHttpClient();
        if (httpClient != null) {
            TMELog.i(TAG, new StringBuffer(256)
                    .append(SUB_TAG)
                    .append("\n" + "request: ")
                    .append("\n url:").append(url)
                    .append("\n requestBody:").append(new String(reqBody)).toString());
            httpClient.post(context, url, reqBody, new TMESHttpCallback() {
                @Override
                public void onResponse(final int statusCode, Map<String, String> headers,
                                       byte[] responseBody, Throwable e) {
                    if (Configs.isDebug) {
                        StringBuffer logs = new StringBuffer();
                        logs.append("[http-debug]")
                                .append("\n" + "request: ")
                                .append("\n url:").append(url)
                                .append("\n requestBody:").append(new String(reqBody))
                                .append("\n" + "response: ")
                                .append("\n statusCode=").append(statusCode)
                                .append("\n responseBody:").append(responseBody != null ? new String(responseBody) : "")
                                .append("\n exception:").append(e != null ? e.getMessage() : "no exception");
                        TMELog.d(TAG, logs.toString());
                    }
                    //如果token过期
                    if ((checkAuthIsExpired(statusCode) && isNeedAuth)) {
                        // isNeedAuth is true here, so the proxy is queued and the status code is
                        // passed as the auth reason. The callback is not called now but later
                        // through rePostRequest or onFailedCallback.
                        requestAuth(statusCode, isNeedAuth); //缓存请求并重新鉴权
                    } else {
                        //token没有过期
                        if (statusCode == 200) {
                            // Only 200 counts as success. Parsing first means the subclass has
                            // read the body before the success callback is posted.
                            parsePbRspBuf(responseBody, param);
                            onSuccess(callback, statusCode);
                        } else {
                            // Any other code becomes errCode, with the exception message, or an
                            // empty string when there is none.
                            onFailed(callback, e != null ? e.getMessage() : "", statusCode);
                        }
                    }
                }
            });
        }
    }

    /**
     * 检查是否需要预刷新，然后请求刷新鉴权信息
     *
     * @return 返回是否需要刷新
     */
    private boolean checkRefreshAuthIfNeed() {
        if (mTMESHttpAuthHelper != null && mTMESHttpAuthHelper.isNeedRefresh()) {
            return true;
        }
        return false;
    }

    /**
     * 检查是否有鉴权信息
     *
     * @return
     */
    private boolean checkHasAuth() {
        if (mTMESHttpAuthHelper != null && mTMESHttpAuthHelper.checkHasAuth()) {
            return true;
        }
        return false;
    }

    /**
     * 鉴权是否过期
     *
     * @param httpCode
     * @return
     */
    private boolean checkAuthIsExpired(int httpCode) {
        // Without a helper, no status code counts as expired.
        if (mTMESHttpAuthHelper != null && mTMESHttpAuthHelper.isHttpExpired(httpCode)) {
            return true;
        }
        return false;
    }


    /**
     * isNeedCache decides whether this proxy joins the helper's queue before auth starts. The
     * callback acts on the whole queue, not just this proxy, so one successful auth resends every
     * queued request.
     */
    private void requestAuth(int authError, final boolean isNeedCache) {
        if (mTMESHttpAuthHelper != null) {
            if (isNeedCache) {
                mTMESHttpAuthHelper.cacheHttpProxy(this);
            }
            mTMESHttpAuthHelper.requestAuth(authError, new AbsTMESHttpAuthHelper.OnAuthCallback() {
                @Override
                public void onSuccess(String tmesToken, String refreshToken, int expiredTime, String authKey, String tmesLToken) {
                    TMELog.d(TAG, "requestAuth onSuccess");
                    if (mTMESHttpAuthHelper != null) {
                       mTMESHttpAuthHelper.sendCacheHttpProxy(true);
                    }
                }

                @Override
                public void onFailed(int errorCode) {
                    TMELog.d(TAG, "requestAuth onFailed : " + errorCode);
                    if (mTMESHttpAuthHelper != null) {
                        // ERROR_LIMIT leaves the queue untouched. Those proxies are then failed by
                        // the clock once their cacheTime runs out, or handled by a later auth
                        // result.
                        if (AbsTMESHttpAuthHelper.ERROR_LIMIT != errorCode) {
                            mTMESHttpAuthHelper.sendCacheHttpProxy(false);
                        }else {
                            TMELog.d("requestAuth cacheList size:"+ mTMESHttpAuthHelper.getCacheHttpProxySize());
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onFailedCallback() {
        // Reports 401 with "auth failed" both when auth failed and when the proxy timed out in the
        // queue.
        if (mCallback != null) {
            onFailed(mCallback, "auth failed", AbsTMESHttpAuthHelper.ERROR_TOKEN_EXPIRED);
        }
    }

    @Override
    public void rePostRequest() {
        // Like postRequest, the resend runs inside a Runnable handed to MainTools.
        MainTools.getInstance().post(new Runnable() {
            @Override
            public void run() {
                rePostRequestInner();
            }
        });

    }

    /**
     * Resends the stored param with isTmpRePost true and skips every auth check. An expired
     * response is therefore reported as a plain failure, so a proxy goes through re-auth at most
     * once per postRequest.
     */
    private void rePostRequestInner() {
        // These fields stay null if postRequestInner never got past validation for this proxy.
        if (mContext == null || mParam == null) {
            onFailed(mCallback, "params lacking", ERROR_PARAM_LACK);
            return;
        }
        reqBody = convertParamToPbReqBuf(mParam, true);
        if (reqBody == null) {
            onFailed(mCallback, "params lacking", ERROR_PARAM_LACK);
            return;
        }
        String url = getUrl(mParam);
        if (TextUtils.isEmpty(url) || !NetUtils.isValidURL(url)) {
            onFailed(mCallback, "url unValid", ERROR_PARAM_LACK);
            return;
        }
        // The same buffer is logged at info before the send, then extended with the response and
        // logged again only in debug builds.
        final StringBuffer logs = new StringBuffer();
        logs.append("\n url:").append(url).
                append("\n requestBody:").append(new String(reqBody));

        final ITMESHttpClient httpClient = getHttpClient();
        if (httpClient != null) {
            TMELog.i(TAG, logs);
            httpClient.post(mContext, url, reqBody, new TMESHttpCallback() {
                @Override
                public void onResponse(final int statusCode, Map<String, String> headers,
                                       byte[] responseBody, Throwable e) {
                    logs.append("\n response: ")
                            .append("\n statusCode=").append(statusCode)
                            .append("\n responseBody:").append(responseBody != null ? new String(responseBody) : "")
                            .append("\n exception:").append(e != null ? e.getMessage() : "no exception");

                    // Same status rule as the first send: only 200 is parsed and reported as
                    // success.
                    if (statusCode == 200) {
                        //当前请求省略鉴权过程
                        parsePbRspBuf(responseBody, mParam);
                        onSuccess(mCallback, statusCode);
                    } else {
                        onFailed(mCallback, e != null ? e.getMessage() : "", statusCode);
                    }
                    if (Configs.isDebug) {
                        TMELog.d(TAG, SUB_TAG + logs);
                    }
                }
            });
        }
    }


    /**
     * A type with no map entry, or a null entry, falls back to the normal client.
     */
    private ITMESHttpClient getHttpClient() {
        ITMESHttpClient httpClient = mHttpClientMap.get(getHttpClientType());
        if (httpClient == null) {
            httpClient = mHttpClientMap.get(TYPE_NORMAL);
        }
        return httpClient;
    }

    /**
     * A null callback is ignored. Otherwise the call is handed to MainTools, so the callback is
     * not invoked before this method returns.
     */
    private void onSuccess(final Callback callback, final int statusCode) {
        if (callback == null) {
            return;
        }
        MainTools.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuc(statusCode);
            }
        });
    }

    /**
     * Same delivery as onSuccess: a null callback is skipped, and the rest is handed to MainTools.
     */
    private void onFailed(final Callback callback, final String errMsg, final int errCode) {
        if (callback == null) {
            return;
        }
        MainTools.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(errMsg, errCode);
            }
        });
    }
}
