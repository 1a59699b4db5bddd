package bili;

public class EntryResetter extends EntryPool.Resetter {
    public final EntryStore store;

    /**
     * Clears content, flag and extra only for entries whose id, as a string, is listed in the
     * store; others are left untouched.
     */
    @Override
    public int reset(Object obj) {
        PoolEntry poolEntry2 = (PoolEntry) obj;
        if (ProtoWriter2.contains(this.store.entries, String.valueOf(poolEntry2.id))) {
            poolEntry2.content = "";
            poolEntry2.setFlag(false);
            poolEntry2.extra = null;
        }
        return 0;
    }

    public EntryResetter(DanmakuPlayer danmakuPlayer, EntryStore entryStore) {
        super();
        this.store = entryStore;
    }
}
