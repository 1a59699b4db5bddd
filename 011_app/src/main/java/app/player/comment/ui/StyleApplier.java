package app.player.comment.ui;

import app.widget.text.AppTextView;

/**
 * Applies the shared hint-text style to the text view it receives.
 */
public final class StyleApplier extends h.p.c.j implements h.p.b.b {
    public static final StyleApplier INSTANCE = new StyleApplier();

    public StyleApplier() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.a.s view = (AppTextView) obj;
        if (view != null) {
            view.b(TipTextStyler.INSTANCE);
            return h.m.a;
        }
        // Null view fails instead of being skipped.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
