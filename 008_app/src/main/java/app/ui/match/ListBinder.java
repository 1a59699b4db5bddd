package app.ui.match;

/**
 * Column layout with two children: a MatchPage bound to the score board, then a RoundSelectView
 * bound to the item list.
 */
public final class ListBinder extends t.p.c.k implements t.p.b.b {
    public final ModuleSetup owner;
    public ListBinder(ModuleSetup owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.m.k receiver = (s.b.a.a.m.k)arg;
        if (receiver != null) {
            receiver.b(ColumnLayoutStyler.INSTANCE);
            ScoreBoardBinder2 scoreBoard = new ScoreBoardBinder2(this);
            // Each child gets a new instance, so no state is shared between builds.
            receiver.b(new MatchPage(), scoreBoard);
            ItemListSetup itemList = new ItemListSetup(this);
            receiver.b(new RoundSelectView(), itemList);
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
