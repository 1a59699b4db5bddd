package bili;

/**
 * The host app's identity, as the player's requests send it (set through AppInfoProvider.delegate).
 */
public interface AppInfo {
    String getAppKey();

    String getDevice();

    String getDid();

    String getMobiApp();

    String getPackageName();

    String getPlatform();

    String getSecret();

    /**
     * This is the only numeric member; every other value is a string.
     */
    int getVersionCode();

    String getVersionName();
}
