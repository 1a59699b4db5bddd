package app.codm.subscribe;

/**
 * Runs when the tip's display time runs out.
 */
public final class ClearTipCallback extends b.p.c.i implements b.p.b.a_2 {
    public final SubscribePushPanel panel;

    @Override
    public Object a() {
        // Clearing the id lets the same push be reported again if it comes back.
        SubscribePushPanel.setLastPushId(this.panel, "");
        SubscribePushPanel.changeNeedCloseView(this.panel, true);
        return b.m.a;
    }

    public ClearTipCallback(SubscribePushPanel subscribePushPanel) {
        super(0);
        this.panel = subscribePushPanel;
    }
}
