package app.player.comment.ui;

/**
 * Builds the input content for one fixed text, captured when the handler is made.
 */
public final class InputTextHandler extends h.p.c.j implements h.p.b.b {
    public final String inputText;

    @Override
    public Object a(Object obj) {
        g.b.a.a.a.d0 container = (g.b.a.a.a.d0) obj;
        if (container != null) {
            g.b.a.a.a.j.f(container, new InputTextContent(this));
            return h.m.a;
        } else {
            h.p.c.i.a("receiver$0");
            throw null;
        }
    }

    public InputTextHandler(String str) {
        super(1);
        this.inputText = str;
    }
}
