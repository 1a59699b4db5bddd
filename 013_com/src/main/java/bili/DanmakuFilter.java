package bili;

/**
 * Filters of the comments being drawn: a filter is given its data, then asked of each comment
 * whether to drop it.
 */
public final class DanmakuFilter {
    public interface Filter<T> {
        void setData(T data);

        boolean filter(DanmakuItem item, int index, int totalSize, DanmakuPlayerController.PlaybackClock timer, boolean fromCache, DanmakuRenderEngine context);
    }
}
