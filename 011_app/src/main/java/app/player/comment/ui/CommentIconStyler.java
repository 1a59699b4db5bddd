package app.player.comment.ui;

/**
 * Comment icon: 20 by 20 with 4 on each side, loaded from a bundled image.
 */
public final class CommentIconStyler extends h.p.c.j implements h.p.b.b {
    public static final CommentIconStyler INSTANCE = new CommentIconStyler();

    public CommentIconStyler() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.m.n image = (g.b.a.a.m.n) obj;
        if (image != null) {
            image.b(4.0f, 4.0f, 4.0f, 4.0f);
            image.a(20.0f, 20.0f);
            // Trailing 2 and null select the default for the omitted argument; false stays
            // explicit.
            g.b.a.a.a.j.a(image, g.b.a.a.a.g0.e.c.b("tmes_comment.png"), false, 2, null);
            return h.m.a;
        }
        // A null image fails here.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
