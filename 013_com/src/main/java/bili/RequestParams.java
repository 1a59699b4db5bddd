package bili;

/**
 * What a play-url request asks for: the video (appName holds its bvid), the quality (maxSize), the
 * request flags, the app's identity and the player options the resolved resource carries.
 */
public final class RequestParams {
    /**
     * Every field starts at 0, false or null; a request carries only what its caller sets.
     */
    public String appName;
    public int maxSize;
    public int flags;
    public int bufferSize;
    public int version;
    public String deviceId;
    public String mobiApp;
    public String versionName;
    public String packageName;
    public String did;
    public String device;
    public String platform;
    public String appKey;
    public String secret;
    public int sourceType;
    public float playRate;
    public boolean mute;
    public boolean autoLoop;
    public boolean autoStart;
    public long startPosition;
}
