package app.ui.match;

import app.text.BoldTextFactory;
import java.util.List;

public final class ChartTextRow extends t.p.c.k implements t.p.b.b<BoldTextFactory, t.m> {
    public final int index;
    public final List items;
    public final String text;

    /**
     * The container argument is accepted but not stored; only index, text and items are kept.
     */
    public ChartTextRow(int i, String str, s.b.a.a.m.k container, List list) {
        super(1);
        this.index = i;
        this.text = str;
        this.items = list;
    }

    @Override // t.p.b.b
    public t.m a(BoldTextFactory receiver) {
        if (receiver != null) {
            // The SliderConfigurer reads index, text and items from this row.
            receiver.b(new SliderConfigurer(this));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
