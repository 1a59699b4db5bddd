package app.ui.exit;

/**
 * Text attributes for the label of the treasure box rewards that can be claimed now.
 */
public final class RewardBoxTextStyler extends o.r.c.i implements o.r.b.b<n.b.a.a.m.r, o.n_2> {

    public static final RewardBoxTextStyler INSTANCE = new RewardBoxTextStyler();

    public RewardBoxTextStyler() {
        super(1);
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.r $this$Text) {
        n.b.a.a.m.r scope = $this$Text;
        if (scope != null) {
            scope.f(1.0f);
            scope.j(13.0f);
            scope.b("当前可领宝箱奖励");
            scope.b(new n.b.a.a.a.j(4294967295L));
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
