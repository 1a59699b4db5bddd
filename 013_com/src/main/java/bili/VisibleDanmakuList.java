package bili;

import java.util.List;

/**
 * The comments shown at the moment, with the one filter that may change them as they are shown.
 */
public final class VisibleDanmakuList implements VisibleDanmakus {
    public final List<DanmakuItem> items;
    public EntryPool.Resetter filter;

    public VisibleDanmakuList(List<DanmakuItem> items, EntryPool.Resetter filter) {
        this.items = items;
        this.filter = filter;
        // A null filter is allowed. The items are then left as they are.
        if (filter != null) {
            for (DanmakuItem item : items) {
                filter.reset(item);
            }
        }
    }

    @Override
    public List<DanmakuItem> getItems() {
        return items;
    }

    public boolean isFilterAttached() {
        return filter != null;
    }

    /**
     * Replaces any earlier filter and runs the new one over every current item. filter must not be
     * null.
     */
    public void addFilter(EntryPool.Resetter filter) {
        this.filter = filter;
        for (DanmakuItem item : items) {
            filter.reset(item);
        }
    }
}
