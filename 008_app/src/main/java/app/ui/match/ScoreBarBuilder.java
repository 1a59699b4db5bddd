package app.ui.match;

/**
 * Styles one bar of a score list with a thin line and a translucent fill.
 */
public final class ScoreBarBuilder extends t.p.c.k implements t.p.b.b {
    public final ItemListBuilder2 owner;

    public ScoreBarBuilder(ItemListBuilder2 itemListBuilder2) {
        super(1);
        this.owner = itemListBuilder2;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.a.g iVar = (s.b.a.a.m.i) o;
        if (iVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        iVar.b(0.5f);
        iVar.a(new s.b.a.a.a.l(9343125L, 0.2f));
        ItemListBuilder2 itemListBuilder = this.owner;
        int index = itemListBuilder.index;
        // The entry at index 0 gets no value from the list, so the first bar keeps the default d
        // value.
        if (index > 0) {
            iVar.d(((Number) itemListBuilder.items.get(index)).floatValue());
        }
        return t.m.a;
    }
}
