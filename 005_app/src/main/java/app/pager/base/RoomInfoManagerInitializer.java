/*
 * Factory given to NodeHelpers.lazy by RoomInfoManager; a() builds a new RoomInfoManager with no
 * listener and no cached info.
 */
package app.pager.base;

public final class RoomInfoManagerInitializer extends o.r.c.i implements o.r.b.a<RoomInfoManager> {
    public static final RoomInfoManagerInitializer INSTANCE = new RoomInfoManagerInitializer();

    @Override // o.r.b.a
    public RoomInfoManager a() {
        return new RoomInfoManager(null);
    }

    public RoomInfoManagerInitializer() {
        super(0);
    }
}
