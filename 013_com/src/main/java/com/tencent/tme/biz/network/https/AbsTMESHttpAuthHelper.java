/*
 * Keeps the shared auth state for HTTP proxies and holds requests that are waiting for auth.
 * Subclasses decide how auth is requested and which status codes mean expiry, and they call
 * sendCacheHttpProxy with the result so each queued proxy is either re-posted or failed. Queued
 * proxies sit in one static bounded queue shared by every helper instance. A clock is started by
 * init and whenever an offer leaves exactly one entry in that queue; on each tick it lowers each
 * proxy's cacheTime, fails those that run out, and stops once the queue is empty. Tokens live in
 * Configs fields in memory and are mirrored to LiteTicketPref, so restoreAuthInfo can rebuild
 * them.
 */
package com.tencent.tme.biz.network.https;

import android.text.TextUtils;

import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.biz.network.util.LiteTicketPref;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.clock.TMESClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class AbsTMESHttpAuthHelper {

    /**
     * 授权信息过期
     */
    protected static final int ERROR_TOKEN_EXPIRED = 401;

    /**
     * 游戏侧不支持授权相关
     */
    public static final int ERROR_HTTP_TOKEN_NULL = 2;
    /**
     * 认证重试次数达到上限
     */
    public static final int ERROR_LIMIT = 3;
    /**
     * 游戏侧本身的授权异常
     */
    public static final int ERROR_AUTH_EXCEPTION = 4;
    /**
     * 游戏侧预刷新
     */
    public static final int PRE_REFRESH = 1;

    /**
     * 默认token过期时间
     */
    protected static final int DEFAULT_EXPIRED_TIME = 7200;
    /**
     * 间隔1秒
     */
    protected static final int INTERVAL = 1000;
    private static final String TAG = "AbsTMESHttpAuthHelper";
    /**
     * 预刷新的定时器
     */
    private TMESClock timer;
    /**
     * 上次认证成功的时间戳
     */
    protected volatile long lastAuthSuccessTime = 0L;
    /**
     * 上次认证成功的还有多久过期
     */
    protected int lastExpiredTime = DEFAULT_EXPIRED_TIME;
    /**
     * 游戏侧sTokenChange回调
     */
    private OnLongTicketChangeCallback mOnLongTicketChangeCallback;

    /**
     * Result of requestAuth. The proxy's implementation re-posts the queued requests on onSuccess,
     * and fails them on onFailed unless the code is ERROR_LIMIT.
     */
    public interface OnAuthCallback {
        void onSuccess(String tmesToken, String refreshToken, int expiredTime, String authKey, String tmesLToken);

        void onFailed(int errorCode);
    }

    /**
     * Receives the new authKey and long token when saveLiteAuthInfo finds that either one differs
     * from a stored non-empty value.
     */
    public interface OnLongTicketChangeCallback {
        void onChange(String authKey, String tmesLToken);
    }

    /**
     * PBBS接口鉴权通过后未处理的请求个数
     */
    private static final int MAX_SIZE = 30;
    /**
     * Static, so every helper instance shares this one queue. Because cacheHttpProxy uses offer, a
     * 31st proxy is dropped rather than blocking the caller.
     */
    private static final LinkedBlockingQueue<ITMESHttpProxy> mCacheHttpProxyList = new LinkedBlockingQueue<>(MAX_SIZE);

    /**
     * The proxy passes PRE_REFRESH, ERROR_HTTP_TOKEN_NULL, or the HTTP status code that
     * isHttpExpired accepted as authError.
     */
    public abstract void requestAuth(int authError, OnAuthCallback callback);

    public abstract void requestAuthProxy(OnAuthCallback callback);

    /**
     * Checked before each first send; true triggers a refresh whose proxy is not queued and does
     * not delay the send.
     */
    public abstract boolean isNeedRefresh();

    /**
     * True makes the proxy queue itself and re-authenticate instead of reporting the response to
     * its callback.
     */
    public abstract boolean isHttpExpired(int statusCode);

    /**
     * Releasing first means a repeated call drops the old clock before a new one is built and
     * started. If nothing is queued, the clock stops itself on its first tick.
     */
    public void init() {
        releaseClock();
        initClock();
        startClock();
    }

    private void initClock() {
        timer = new TMESClock(INTERVAL, new TMESClock.ClockListener() {
            @Override
            public void onTick() {
                detectCacheProxyValid();
            }
        });
    }


    /**
     * Ages each queued proxy by one tick. With DEF_CACHE_TIME 9, a proxy that is never resent
     * reaches 0 on its ninth tick, gets its failure callback and is removed. A proxy whose
     * callback throws is also removed, so it is not retried on every tick.
     */
    private void detectCacheProxyValid() {

        // The LinkedBlockingQueue iterator is weakly consistent, so offers or removals from other
        // threads during the loop do not throw ConcurrentModificationException.
        Iterator<ITMESHttpProxy> iterator = mCacheHttpProxyList.iterator();
        while (iterator.hasNext()) {
            ITMESHttpProxy proxy = iterator.next();
            try {
                if (--proxy.cacheTime <= 0) {
                    proxy.onFailedCallback();
                    iterator.remove();
                }
            } catch (Exception e) {
                TMELog.e(TAG, "Error handling cache proxy: " + e.getMessage());
                iterator.remove();
            }
        }
        // Stopping here leaves the clock idle until cacheHttpProxy starts it again.
        if (mCacheHttpProxyList.isEmpty()) {
            TMELog.d(TAG, "detectCacheProxyValid empty cache case stopClock is called");
            stopClock();
        }
    }


    /**
     * Synchronized on this, the same lock as the block in cacheHttpProxy. timer is null between
     * releaseClock and the next initClock, and then this does nothing.
     */
    private synchronized void startClock() {
        if (timer != null) {
            TMELog.d(TAG, "startClock s is called");
            timer.start();
        }
    }

    private synchronized void stopClock() {
        if (timer != null) {
            TMELog.d(TAG, "stopClock s is called");
            timer.stop();
        }
    }

    /**
     * Stops the current clock before discarding it; after this, startClock and stopClock do
     * nothing until init builds a new clock.
     */
    private synchronized void releaseClock() {
        TMELog.d(TAG, "releaseClock s is called");
        stopClock();
        timer = null;
    }


    /**
     * 检查本地是否有鉴权信息
     *
     * @return true 有鉴权信息， false 没有鉴权信息
     */
    public boolean checkHasAuth() {
        // Only the in-memory token is checked. A token held only in LiteTicketPref counts as
        // absent until restoreAuthInfo copies it over.
        return !TextUtils.isEmpty(Configs.tmesStoken);
    }


    public void cacheHttpProxy(ITMESHttpProxy httpProxy) {
        // When the queue already holds MAX_SIZE proxies, offer returns false and the method
        // returns without queuing this proxy or touching the clock.
        if (!mCacheHttpProxyList.offer(httpProxy)) {
            return;
        }
        synchronized (this) {
            // A size of 1 means this offer filled an empty queue, so the clock, which stopped when
            // the queue last emptied, is started again.
            if (mCacheHttpProxyList.size() == 1) {
                TMELog.d(TAG, "cacheHttpProxy startClock is called");
                startClock();
            }
        }
    }


    /**
     * With authSuccess true every visited proxy resends; with false, each gets its failure
     * callback.
     */
    protected void sendCacheHttpProxy(boolean authSuccess) {
        List<ITMESHttpProxy> list = new ArrayList<>();
        for (ITMESHttpProxy httpProxy : mCacheHttpProxyList) {
            try {
                if (authSuccess) {
                    httpProxy.rePostRequest();
                } else {
                    httpProxy.onFailedCallback();
                }
            } catch (Exception e) {
                TMELog.e(TAG, "Error processing cached HTTP proxy: " + e.getMessage());
            } finally {
                // Added in finally so a proxy whose call threw is removed as well. A proxy queued
                // after the loop passed it stays queued for the next result or the clock.
                list.add(httpProxy);
            }
        }

        mCacheHttpProxyList.removeAll(list);
        if (mCacheHttpProxyList.isEmpty()) {
            TMELog.d(TAG, "sendCacheHttpProxy empty cache cause stopClock is called");
            stopClock();
        }
    }

    public int getCacheHttpProxySize() {
        return mCacheHttpProxyList.size();
    }


    /**
     * 通过本地缓存信息恢复内存鉴权状态
     */
    protected void restoreAuthInfo() {
        // A stored expiry of 0, as written by clearAuthInfo, falls back to DEFAULT_EXPIRED_TIME
        // (7200).
        lastExpiredTime = (LiteTicketPref.getTMESExpired() == 0 ? DEFAULT_EXPIRED_TIME : LiteTicketPref.getTMESExpired());
        lastAuthSuccessTime = LiteTicketPref.getTMESLastAuthTime();
        String tokenCache = LiteTicketPref.getTMESSToken();
        // Empty cached values leave the current Configs fields as they are rather than clearing
        // them.
        if (!TextUtils.isEmpty(tokenCache)) {
            Configs.tmesStoken = tokenCache;
        }
        String refreshTokenCache = LiteTicketPref.getTMESRefreshToken();
        if (!TextUtils.isEmpty(refreshTokenCache)) {
            Configs.tmesRefreshToken = refreshTokenCache;
        }
    }

    /**
     * 移除鉴权信息
     */
    public void clearAuthInfo() {
        // Clears the tokens, expiry and timestamp in memory and in storage; the authKey, long
        // token and openid saved by saveLiteAuthInfo are not touched.
        Configs.tmesStoken = null;
        Configs.tmesRefreshToken = null;
        LiteTicketPref.saveTMESSToken("");
        LiteTicketPref.saveTMESRefreshToken("");
        LiteTicketPref.saveTMESExpired(0);
        LiteTicketPref.saveTMESLastAuthTime(0L);
    }

    /**
     * 同时存本地和内存
     * 写入鉴权信息的同时，更新鉴权信息本地缓存
     *
     * @param tmesToken
     * @param refreshToken
     * @param authKey
     * @param tmesLToken
     */
    protected void saveLiteAuthInfo(String tmesToken, String refreshToken, int expiredTime, String authKey, String tmesLToken) {
        boolean emptySToken = TextUtils.isEmpty(tmesToken);
        boolean emptyRToken = TextUtils.isEmpty(refreshToken);
        boolean emptyAuthKey = TextUtils.isEmpty(authKey);
        boolean emptyLToken = TextUtils.isEmpty(tmesLToken);
        boolean notChange = false;
        // All four values must be non-empty; if any is empty nothing is written at all, including
        // the expiry and the timestamp.
        if (emptySToken || emptyRToken || emptyAuthKey || emptyLToken) {
            TMELog.d(TAG, "emptySToken:" + emptySToken + ",emptyRToken:" + emptyRToken + ",emptyAuthKey:" + emptyAuthKey +
                    ",emptyLToken:" + emptyLToken);
            return;
        }
        Configs.tmesStoken = tmesToken;
        LiteTicketPref.saveTMESSToken(tmesToken);

        Configs.tmesRefreshToken = refreshToken;
        LiteTicketPref.saveTMESRefreshToken(refreshToken);
        // A non-positive expiredTime keeps the previously stored expiry.
        if (expiredTime > 0) {
            LiteTicketPref.saveTMESExpired(expiredTime);
        }
        LiteTicketPref.saveTMESLastAuthTime(System.currentTimeMillis());

        // Each stored value is read before being overwritten, so the comparison sees the old
        // ticket. checkTicketChange needs both old and new to be non-empty and unequal, so a first
        // save never fires the callback.
        notChange = checkTicketChange(LiteTicketPref.getAuthKey(), authKey);
        LiteTicketPref.saveAuthKey(authKey);

        // OR-ing with the earlier result fires the callback once with both values. Example:
        // authKey "a" to "a" gives false, LToken "x" to "y" gives true, so onChange runs.
        notChange = (checkTicketChange(LiteTicketPref.getTMESLToken(), tmesLToken)) || notChange;
        LiteTicketPref.saveTMESLToken(tmesLToken);

        if (notChange) {
            if (mOnLongTicketChangeCallback != null) {
                mOnLongTicketChangeCallback.onChange(authKey, tmesLToken);
            }
        }

        LiteTicketPref.saveGameOpenId(Configs.openid);
    }

    /**
     * 监听游戏侧LToken和AuthKey是否改变
     *
     * @param callback
     */
    public void setLongAuthChange(OnLongTicketChangeCallback callback) {
        mOnLongTicketChangeCallback = callback;
    }


    private boolean checkTicketChange(String oldTicket, String newTicket) {
        return !TextUtils.isEmpty(oldTicket)
                && !TextUtils.isEmpty(newTicket)
                && !oldTicket.equals(newTicket);
    }


    /**
     * Empties the static queue, which all helper instances share, without calling any proxy's
     * failure callback. The clock is stopped but not released, so a later cacheHttpProxy can
     * restart it.
     */
    public void release() {
        mCacheHttpProxyList.clear();
        stopClock();
    }

}
