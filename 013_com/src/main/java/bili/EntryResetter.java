package bili;

public class EntryResetter extends EntryPool.Resetter {
    public final DanmakuVisibleFilter store;

    /**
     * Clears content, flag and extra only for entries whose id, as a string, is listed in the
     * store; others are left untouched.
     */
    @Override
    public int reset(Object obj) {
        DanmakuItem poolEntry2 = (DanmakuItem) obj;
        if (this.store.entries.contains(String.valueOf(poolEntry2.id))) {
            poolEntry2.text = "";
            poolEntry2.setFlag(false);
            poolEntry2.extras = null;
        }
        return 0;
    }

    public EntryResetter(DanmakuPlayer danmakuPlayer, DanmakuVisibleFilter entryStore) {
        super();
        this.store = entryStore;
    }
}
