package bili;

/**
 * Told when a danmaku setting was set, with the settings as they now are.
 */
public interface DanmakuSettingObserver {
    void onDanmakuSettingChanged(GestureListener service, DanmakuGlobalConfig.DanmakuOption key, DanmakuConfig config);
}
