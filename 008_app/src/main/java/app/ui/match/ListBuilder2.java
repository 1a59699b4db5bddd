package app.ui.match;

/**
 * Configures the list first and then adds the settle list built by SettleListBuilder.
 */
public final class ListBuilder2 extends t.p.c.k implements t.p.b.b {
    public final ProtoLists owner;

    public ListBuilder2(ProtoLists protoLists) {
        super(1);
        this.owner = protoLists;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.k kVar = (s.b.a.a.m.k) o;
        if (kVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        kVar.b(ListConfigurer.INSTANCE);
        s.b.a.a.a.i.h(kVar, new SettleListBuilder(this));
        return t.m.a;
    }
}
