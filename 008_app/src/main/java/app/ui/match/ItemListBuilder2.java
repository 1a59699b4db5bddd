package app.ui.match;

import java.util.List;

/**
 * Holds one index and the value list for the score bars. The kVar argument is not stored.
 */
public final class ItemListBuilder2 extends t.p.c.k implements t.p.b.b {
    public final int index;
    public final List items;

    public ItemListBuilder2(int i, s.b.a.a.m.k kVar, List list) {
        super(1);
        this.index = i;
        this.items = list;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        // Each list receiver gets a ScoreBarBuilder that reads items at index.
        s.b.a.a.a.r rVar = (s.b.a.a.m.k) o;
        if (rVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        rVar.b(new ScoreBarBuilder(this));
        return t.m.a;
    }
}
