package bili;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The comment filters by name, and the same filters as an array for drawing.
 */
public final class FilterRegistry {
    public final Map<String, DanmakuFilter.Filter<?>> filterMap = new LinkedHashMap<>();
    public DanmakuFilter.Filter<?>[] filterArray = new DanmakuFilter.Filter<?>[0];

    /**
     * With rebuild false, the array still holds the removed filter until a later rebuild.
     */
    public void unregisterFilter(String name, boolean rebuild) {
        filterMap.remove(name);
        if (rebuild) {
            // LinkedHashMap keeps insertion order, so the array lists filters in the order they
            // were added.
            filterArray = filterMap.values().toArray(new DanmakuFilter.Filter<?>[0]);
        }
    }
}
