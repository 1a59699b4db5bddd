/*
 * Pool resetter that blanks a DanmakuItem's text, flag and extras when its id, as a string,
 * appears in the filter's entries; it always returns 0.
 */
package bili;

public class EntryResetter extends EntryPool.Resetter {
    public final DanmakuVisibleFilter store;

    @Override
    public int reset(Object obj) {
        DanmakuItem item = (DanmakuItem) obj;
        if (this.store.entries.contains(String.valueOf(item.id))) {
            item.text = "";
            item.setFlag(false);
            item.extras = null;
        }
        return 0;
    }

    public EntryResetter(DanmakuPlayer danmakuPlayer, DanmakuVisibleFilter entryStore) {
        super();
        this.store = entryStore;
    }
}
