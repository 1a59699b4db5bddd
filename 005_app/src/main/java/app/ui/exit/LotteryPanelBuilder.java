/*
 * Receives an n.b.a.a.c.f scope and forwards it, together with a new LotteryPanelRowBuilder that
 * holds this builder, to n.b.a.a.a.i.h. It sets nothing on the scope itself.
 */
package app.ui.exit;

/**
 * Adds the row content of the lottery panel.
 */
public final class LotteryPanelBuilder extends o.r.c.i implements o.r.b.b<n.b.a.a.c.f, o.n_2> {

    public final LotteryPanelSetup owner;

    public LotteryPanelBuilder(LotteryPanelSetup lotteryPanelSetup) {
        super(1);
        this.owner = lotteryPanelSetup;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.c.f $this$Column) {
        n.b.a.a.c.f scope = $this$Column;
        if (scope != null) {
            n.b.a.a.a.i.h(scope, new LotteryPanelRowBuilder(this));
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
