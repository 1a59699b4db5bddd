package bili;

/**
 * Tells each setting observer that the given danmaku setting was set.
 */
public final class SettingChangedNotifier<E> implements EventConsumer {
    public final DanmakuConfig config;
    public final GestureListener service;
    public final DanmakuGlobalConfig.DanmakuOption key;

    public SettingChangedNotifier(DanmakuConfig config, GestureListener service, DanmakuGlobalConfig.DanmakuOption key) {
        this.config = config;
        this.service = service;
        this.key = key;
    }

    @Override
    public void accept(Object observer) {
        ((DanmakuSettingObserver) observer).onDanmakuSettingChanged(service, key, config);
    }
}
