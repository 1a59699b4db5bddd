package app.player.comment.ui;

/**
 * Binds list items with a style that keeps a reference to that same list.
 */
public final class ListBinder extends h.p.c.j implements h.p.b.b
{
    public static final ListBinder INSTANCE = new ListBinder();

    public ListBinder() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.m.o list = (g.b.a.a.m.o) obj;
        if (list != null) {
            list.a(new ListItemStyle(list));
            return h.m.a;
        }
        // Null list fails immediately rather than skipping binding.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
