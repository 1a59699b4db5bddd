/*
 * Holds playback settings and turns them into what a render request needs: a Size, a Source built
 * from the start and end positions, an empty Placeholder, and a RequestParams form.
 * createRenderLayer copies the local settings into the form and fills the app and device fields
 * from AppInfoProvider.delegate at call time, so the form reflects whatever delegate is installed
 * when it runs. The constructor's defaults give a play rate of 1.0 and version 1.
 */
package bili;

import android.content.Context;

public final class PlayerConfig extends RenderRequest.RequestFactory {
    public int sourceType;
    public boolean mute;
    public boolean autoLoop;
    public boolean autoStart;
    /**
     * startPosition feeds both getSource and the form from createRenderLayer, while endTime is
     * used only by getSource.
     */
    public long startPosition;
    public long endTime;
    public String appName;
    public int version;
    public String deviceId;
    public float playRate;

    /**
     * A fresh Size is built on each call, so a caller may change it without affecting later calls.
     */
    @Override
    public RenderRequest.Size getSize() {
        RenderRequest.Size size = new RenderRequest.Size();
        size.width = 3;
        size.height = 0;
        return size;
    }

    /**
     * Only the start and end come from this object; the other seven arguments are fixed.
     */
    @Override
    public RenderRequest.Source getSource() {
        return new RenderRequest.Source(
                this.startPosition,
                this.endTime,
                null,
                0L,
                0L,
                1,
                "",
                "",
                false
        );
    }

    @Override
    public RenderRequest.Placeholder getPlaceholder() {
        return new RenderRequest.Placeholder();
    }

    /**
     * The tag is appName, which the constructor sets to empty, so it is non-null unless appName is
     * later set to null.
     */
    @Override
    public String getTag() {
        return this.appName;
    }

    @Override
    public RequestParams createRenderLayer(Context context) {
        RequestParams form = new RequestParams();
        form.appName = this.appName;
        // maxSize is inherited from RenderRequest.RequestFactory, not set in this class.
        form.maxSize = this.maxSize;
        form.flags = 0;
        form.bufferSize = 16;
        form.version = this.version;
        form.deviceId = this.deviceId;

        // AppInfoProvider.delegate is re-read before each field, and a null holder or null getter
        // result falls back to a default.
        AppInfo info = AppInfoProvider.delegate;
        String mobiApp;
        if (info == null || (mobiApp = info.getMobiApp()) == null) {
            mobiApp = "";
        }
        form.mobiApp = mobiApp;

        info = AppInfoProvider.delegate;
        String versionName;
        if (info == null || (versionName = info.getVersionName()) == null) {
            versionName = "";
        }
        form.versionName = versionName;

        info = AppInfoProvider.delegate;
        if (info != null) {
            info.getVersionCode();
        }

        info = AppInfoProvider.delegate;
        String packageInfo;
        if (info == null || (packageInfo = info.getPackageName()) == null) {
            packageInfo = "";
        }
        form.packageName = packageInfo;

        info = AppInfoProvider.delegate;
        String did;
        // Unlike the other strings, a missing did falls back to "default" rather than empty.
        if (info == null || (did = info.getDid()) == null) {
            did = "default";
        }
        form.did = did;

        info = AppInfoProvider.delegate;
        String device;
        if (info == null || (device = info.getDevice()) == null) {
            device = "";
        }
        form.device = device;

        info = AppInfoProvider.delegate;
        String platform;
        if (info == null || (platform = info.getPlatform()) == null) {
            platform = "";
        }
        form.platform = platform;

        info = AppInfoProvider.delegate;
        String appKey;
        if (info == null || (appKey = info.getAppKey()) == null) {
            appKey = "";
        }
        form.appKey = appKey;

        info = AppInfoProvider.delegate;
        String secret;
        if (info == null || (secret = info.getSecret()) == null) {
            secret = "";
        }
        form.secret = secret;

        // The remaining fields come straight from this object; endTime is not copied into the
        // form.
        form.sourceType = this.sourceType;
        form.playRate = this.playRate;
        form.mute = this.mute;
        form.autoLoop = this.autoLoop;
        form.autoStart = this.autoStart;
        form.startPosition = this.startPosition;
        return form;
    }

    /**
     * Empty name and device id, version 1 and rate 1.0; the other int, long and boolean fields
     * keep Java's 0 and false.
     */
    public PlayerConfig() {
        this.appName = "";
        this.version = 1;
        this.deviceId = "";
        this.playRate = 1.0f;
    }
}
