/*
 * Callback pair that tells a listener whether danmaku loading failed or succeeded.
 */
package bili;

public interface DanmakuLoadObserver {
    void onDanmakuLoadFailed();
    void onDanmakuLoadSuccess();
}
