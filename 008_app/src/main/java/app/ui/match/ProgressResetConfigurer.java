package app.ui.match;

/**
 * Sets flex to 1 on the receiver's node, then applies a black fill at 80 percent alpha.
 */
public final class ProgressResetConfigurer extends t.p.c.k implements t.p.b.b {
    public static final ProgressResetConfigurer INSTANCE = new ProgressResetConfigurer();

    public ProgressResetConfigurer() {
        super(1);
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.m.i receiver = (s.b.a.a.m.i) receiver$0;
        s.b.a.a.f.i yogaNode;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }

        // Without a node the flex step is skipped, but the colour is still applied.
        yogaNode = receiver.d_2;
        if (yogaNode != null) {
            float f = yogaNode.b_2.b();
            float flex = 1.0f;
            // NaN-aware comparison: the node is only updated and marked dirty when the value differs
            boolean equal;
            // Values within 1e-5 count as equal, and two NaN values also count as equal. Only a
            // real change writes the value and calls m(), so an unchanged flex does not trigger
            // relayout.
            if (!Float.isNaN(f) && !Float.isNaN(flex)) {
                equal = Math.abs(flex - f) < 1.0E-5f;
            }
            else equal = Float.isNaN(f) && Float.isNaN(flex);
            if (!equal) {
                yogaNode.b_2.i_2 = flex;
                yogaNode.m();
            }
        }

        receiver.a(new s.b.a.a.a.l(0, 0, 0, 0.8f));
        receiver.n();
        return t.m.a;
    }
}
