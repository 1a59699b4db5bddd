/*
 * Assembles the lottery panel in a fixed order. The shared LotteryPanelStyler goes first, then the
 * list and title builders via n.b.a.a.a.i.a, then the click binder paired with a fail handler via
 * n.b.a.a.a.i.b, and last the panel builder via n.b.a.a.a.i.i.
 */
package app.ui.exit;

/**
 * Builds the lottery panel: its attributes, the list, the title, the clickable part and the content.
 */
public final class LotteryPanelSetup extends o.r.c.i implements o.r.b.b<n.b.a.a.m.c, o.n_2> {

    public final LotteryPanelBindings owner;

    public LotteryPanelSetup(LotteryPanelBindings lotteryPanelBindings) {
        super(1);
        this.owner = lotteryPanelBindings;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.c $this$Box) {
        n.b.a.a.m.c scope = $this$Box;
        if (scope != null) {
            scope.b(LotteryPanelStyler.INSTANCE);
            n.b.a.a.a.i.a(scope, new LotteryListBuilder(this));
            n.b.a.a.a.i.a(scope, new LotteryTitleBuilder(this));
            n.b.a.a.a.i.b(scope, new LotteryClickBinder(this), new LotteryFailHandler(this));
            n.b.a.a.a.i.i(scope, new LotteryPanelBuilder(this));
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
