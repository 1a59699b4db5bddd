package bili;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * What the player tells the analytics runtime about the app: its package, version, device and
 * user (none signed in), and the default config.
 */
public final class PlayerNeuronDelegate implements NeuronRuntime.RuntimeDelegate {
    public final Context context;

    public PlayerNeuronDelegate(Context context) {
        this.context = context;
    }

    /**
     * Null when the lookup throws, for example when the package is not found; getVersionCode then
     * answers 0.
     */
    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getSessionId() {
        return "";
    }

    @Override
    public int getBuildId() {
        return getVersionCode();
    }

    @Override
    public String getFingerprint() {
        return Build.FINGERPRINT;
    }

    @Override
    public int getPid() {
        return 0;
    }

    @Override
    public String getUserAgent() {
        // "http.agent" holds the runtime's default agent; when the property is unset the answer is
        // an empty string, never null.
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    }

    @Override
    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    @Override
    public String getMobiApp() {
        return context.getPackageName();
    }

    @Override
    public String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * 0 stands for no user signed in.
     */
    @Override
    public long getMid() {
        return 0;
    }

    /** The platform's id of this device, or one made from the build and the package when it has none. */
    @Override
    public String getDid() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // A name-based UUID over fingerprint plus package name, so the same build and package
            // always give the same id. The bytes use the default charset.
            id = UUID.nameUUIDFromBytes((Build.FINGERPRINT + context.getPackageName()).getBytes()).toString();
        }
        return id;
    }

    @Override
    public BlkvConfig getConfig() {
        return BlkvConfig.DEFAULT;
    }
}
