package app.ui.match;

/**
 * Observable page state. Each field is read and written through the matching entry in properties.
 */
public final class MatchPageData extends s.b.a.a.a.n {
    public final t.q.a hostTeamName;
    public final t.q.a guestTeamName;
    public final t.q.a teamName;
    public final t.q.a teamABanMapList;
    public final t.q.a teamBBanMapList;
    public final t.q.a banMapList;
    public final t.q.a pickMapList;
    public final t.q.a banMapItem;
    /**
     * Property descriptors indexed 0 to 7 in field declaration order. The setters and getters pass
     * them by index, so reordering breaks lookups.
     */
    public static final t.s.h[] properties;

    static {
        // Each descriptor is registered through t.p.c.t_2.a before being stored. The name and
        // signature strings must match the accessor names.
        t.s.h[] props = new t.s.h[8];
        t.p.c.m desc1 = new t.p.c.m(t.p.c.t_2.a(MatchPageData.class), "hostTeamName", "getHostTeamName()Ljava/lang/String;");
        t.p.c.t_2.a.a(desc1);
        props[0] = desc1;
        t.p.c.m desc2 = new t.p.c.m(t.p.c.t_2.a(MatchPageData.class), "guestTeamName", "getGuestTeamName()Ljava/lang/String;");
        t.p.c.t_2.a.a(desc2);
        props[1] = desc2;
        t.p.c.m desc3 = new t.p.c.m(t.p.c.t_2.a(MatchPageData.class), "teamName", "getTeamName()Ljava/lang/String;");
        t.p.c.t_2.a.a(desc3);
        props[2] = desc3;
        t.p.c.m desc4 = new t.p.c.m(t.p.c.t_2.a(MatchPageData.class), "teamABanMapList", "getTeamABanMapList()Lcom/tencent/jalderel/core/reactive/collection/ObservableList;");
        t.p.c.t_2.a.a(desc4);
        props[3] = desc4;
        t.p.c.m desc5 = new t.p.c.m(t.p.c.t_2.a(MatchPageData.class), "teamBBanMapList", "getTeamBBanMapList()Lcom/tencent/jalderel/core/reactive/collection/ObservableList;");
        t.p.c.t_2.a.a(desc5);
        props[4] = desc5;
        t.p.c.m desc6 = new t.p.c.m(t.p.c.t_2.a(MatchPageData.class), "banMapList", "getBanMapList()Lcom/tencent/jalderel/core/reactive/collection/ObservableList;");
        t.p.c.t_2.a.a(desc6);
        props[5] = desc6;
        t.p.c.m desc7 = new t.p.c.m(t.p.c.t_2.a(MatchPageData.class), "pickMapList", "getPickMapList()Lcom/tencent/jalderel/core/reactive/collection/ObservableList;");
        t.p.c.t_2.a.a(desc7);
        props[6] = desc7;
        t.p.c.m desc8 = new t.p.c.m(t.p.c.t_2.a(MatchPageData.class), "banMapItem", "getBanMapItem()Lcom/tencent/tmes/jalderel/page/matchdata/MapData;");
        t.p.c.t_2.a.a(desc8);
        props[7] = desc8;
        properties = props;
    }
    /**
     * Strings start as "" and lists start empty, so readers never see null for these fields.
     */
    public MatchPageData() {
        hostTeamName = s.b.a.a.a.i.b("");
        guestTeamName = s.b.a.a.a.i.b("");
        teamName = s.b.a.a.a.i.b("");
        teamABanMapList = s.b.a.a.a.i.a();
        teamBBanMapList = s.b.a.a.a.i.a();
        banMapList = s.b.a.a.a.i.a();
        pickMapList = s.b.a.a.a.i.a();
        // banMapItem starts with a fresh holder rather than null.
        banMapItem = s.b.a.a.a.i.b(new MatchInfoHolder());
    }
    /**
     * Index 5 is banMapList's descriptor. A null value throws before any update.
     */
    public final void setBanMapList(s.b.a.a.k.f.d<MatchInfoHolder> value) {
        if (value != null) {
            banMapList.a(this, properties[5], value);
        } else {
            t.p.c.j.a("<set-?>");
            throw null;
        }
    }
    /**
     * Index 2 is teamName's descriptor. A null value throws before any update.
     */
    public final void setTeamName(String value) {
        if (value != null) {
            teamName.a(this, properties[2], value);
        } else {
            t.p.c.j.a("<set-?>");
            throw null;
        }
    }
    /**
     * Index 7 is banMapItem's descriptor. The cast assumes the stored value is a MatchInfoHolder.
     */
    public final MatchInfoHolder getBanMapItem2() {
        return (MatchInfoHolder)banMapItem.a(this, properties[7]);
    }
}
