package app.ui.match;

import app.jalderel.bridge3.JalderelNativeBridge;

/**
 * Click handler that routes to the feedback schema through the native bridge.
 */
public final class LicenseChecker extends t.p.c.k implements t.p.b.b {
    public final FeedbackClickBinder owner;

    public LicenseChecker(FeedbackClickBinder feedbackClickBinder) {
        super(1);
        this.owner = feedbackClickBinder;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        if ((s.b.a.a.a.g0.b) o == null) {
            t.p.c.j.a("it");
            throw null;
        }
        // Routing happens only while isTimeSynced returns false. Otherwise the click does nothing.
        if (!JalderelNativeBridge.instance.isTimeSynced()) {
            JalderelNativeBridge.instance.schemaRouteByNative(BattleViewModel.getFeedbackSchemaOf(this.owner.owner.owner.owner.this$0));
        }
        return t.m.a;
    }
}
