package app.ui.match;

/**
 * Click handler that switches the score controller to settlement data, refreshes it, requests the
 * data and reports the event.
 */
public final class SettlementClickHandler extends t.p.c.k implements t.p.b.b {
    public final CallbackBinder clickOwner;

    @Override
    public Object a(Object obj) {
        s.b.a.a.a.g0.b event = (s.b.a.a.a.g0.b) obj;
        if (event != null) {
            // The data type is selected before the refresh and the request so that both act on
            // settlement data.
            ScoreController.selectDataType(this.clickOwner.owner.owner.owner.owner.owner.owner.this$0, ScoreDataType.SETTLEMENT_DATA);
            ScoreController.refresh(this.clickOwner.owner.owner.owner.owner.owner.owner.this$0);
            // The final 6 is the default-argument mask, leaving the two null arguments at their
            // defaults.
            ScoreController.requestData(this.clickOwner.owner.owner.owner.owner.owner.owner.this$0, DataCategory.SETTLEMENT.id, null, null, 6);
            ScoreTracker.Companion companion = ScoreTracker.Companion;
            String matchId = this.clickOwner.owner.owner.owner.owner.owner.owner.this$0.matchInfo().matchId;
            ScoreController controller = this.clickOwner.owner.owner.owner.owner.owner.owner.this$0;
            // The page name is read from slot 4 of ScoreController.properties. The trailing 32 is
            // a default-argument mask for the omitted last value.
            ScoreTracker.Companion.reportRealTimeData$default(companion, matchId, 2, (String) controller.pageName$delegate.a(controller, ScoreController.properties[4]), Integer.valueOf(this.clickOwner.owner.owner.owner.owner.owner.owner.this$0.pageType()), Integer.valueOf(DataCategory.SETTLEMENT.id), null, 32);
            return t.m.a;
        }
        t.p.c.j.a("it");
        throw null;
    }

    public SettlementClickHandler(CallbackBinder callbackBinder) {
        super(1);
        this.clickOwner = callbackBinder;
    }
}
