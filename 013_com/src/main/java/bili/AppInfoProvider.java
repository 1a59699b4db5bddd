/*
 * Forwards app identity queries (app key, device, did, mobi app, package name, platform, secret,
 * version) to whatever AppInfo is stored in the static delegate, usually through the shared
 * INSTANCE. Every string getter substitutes a fallback when the delegate is unset or answers null,
 * so callers never get null: an empty string everywhere except getDid, which yields "default";
 * getVersionCode yields 0 without a delegate. The delegate may be assigned or replaced at any
 * time, and nothing requires it to be set before the first query.
 */
package bili;

public final class AppInfoProvider implements AppInfo {

    /**
     * Volatile so a delegate set on one thread is seen by getters on others; each getter copies it
     * into a local once, so the null check and the call always use the same instance even if it is
     * swapped meanwhile.
     */
    public static volatile AppInfo delegate;
    public static final AppInfoProvider INSTANCE = new AppInfoProvider();

    @Override
    public String getAppKey() {
        AppInfo info = delegate;
        if (info != null) {
            String appkey = info.getAppKey();
            if (appkey != null) {
                return appkey;
            }
        }
        return "";
    }

    @Override
    public String getDevice() {
        AppInfo info = delegate;
        if (info != null) {
            String device = info.getDevice();
            if (device != null) {
                return device;
            }
        }
        return "";
    }

    @Override
    public String getDid() {
        AppInfo info = delegate;
        if (info != null) {
            String did = info.getDid();
            if (did != null) {
                return did;
            }
        }
        // Unlike the other string getters, a missing did falls back to "default" rather than the
        // empty string.
        return "default";
    }

    @Override
    public String getMobiApp() {
        AppInfo info = delegate;
        if (info != null) {
            String mobiApp = info.getMobiApp();
            if (mobiApp != null) {
                return mobiApp;
            }
        }
        return "";
    }

    @Override
    public String getPackageName() {
        AppInfo info = delegate;
        if (info != null) {
            String packageName = info.getPackageName();
            if (packageName != null) {
                return packageName;
            }
        }
        return "";
    }

    @Override
    public String getPlatform() {
        AppInfo info = delegate;
        if (info != null) {
            String os = info.getPlatform();
            if (os != null) {
                return os;
            }
        }
        return "";
    }

    @Override
    public String getSecret() {
        AppInfo info = delegate;
        if (info != null) {
            String appSecret = info.getSecret();
            if (appSecret != null) {
                return appSecret;
            }
        }
        return "";
    }

    @Override
    public int getVersionCode() {
        AppInfo info = delegate;
        return info != null ? info.getVersionCode() : 0;
    }

    @Override
    public String getVersionName() {
        AppInfo info = delegate;
        if (info != null) {
            String versionName = info.getVersionName();
            if (versionName != null) {
                return versionName;
            }
        }
        return "";
    }
}
