package app.ui.match;

/**
 * Fixed label with the text "选手" in half-transparent white.
 */
public final class ChoosePickerLabelBuilder extends t.p.c.k implements t.p.b.b {
    public static final ChoosePickerLabelBuilder INSTANCE = new ChoosePickerLabelBuilder();

    public ChoosePickerLabelBuilder() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.q0 q0Var = (s.b.a.a.m.q0) o;
        if (q0Var == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        q0Var.e(6.0f);
        q0Var.j(33.0f);
        q0Var.p();
        q0Var.k(8.0f);
        q0Var.b(new s.b.a.a.a.l(16777215L, 0.5f));
        q0Var.b("选手");
        return t.m.a;
    }
}
