package app.ui.match;

/**
 * Copies the controller's settled flag, from slot 6 of its delegatedProperties, into slot 4 of the
 * view model's. It then copies both inputs.
 */
public final class ToggleConfigurer extends t.p.c.k implements t.p.b.b {
    public final ToggleHost host;

    public ToggleConfigurer(ToggleHost host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        SettlementViewModel settlementViewModel = (SettlementViewModel) receiver$0;
        if (settlementViewModel == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        ScoreController controller = this.host.host.host.host.host.host.outer;
        boolean booleanValue = ((Boolean) controller.isSettled.a(controller, ScoreController.delegatedProperties[6])).booleanValue();
        // Writing through the delegate means the view model's observers see the new value.
        settlementViewModel.settled.a(settlementViewModel, SettlementViewModel.delegatedProperties[4], Boolean.valueOf(booleanValue));
        settlementViewModel.setFirstInput(ScoreController.getFirstInput(this.host.host.host.host.host.host.outer));
        settlementViewModel.setSecondInput(ScoreController.getSecondInput(this.host.host.host.host.host.host.outer));
        return t.m.a;
    }
}
