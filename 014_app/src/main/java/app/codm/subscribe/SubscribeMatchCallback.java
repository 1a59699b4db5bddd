package app.codm.subscribe;

import app.bridge2.DataReporter;
import app.bridge2.NativeBridge3;
import app.bridge2.ToastHelper;
import app.bridge2.Environment2;

/**
 * Handles the response of the subscribe request sent from the panel.
 */
public final class SubscribeMatchCallback extends b.p.c.i implements b.p.b.d {
    public final SubscribePushPanel panel;
    public final int operationType;

    @Override
    public Object a(Object dataArg, Object successArg, Object errorArg) {
        a.b.a.a.i.b.a.c data = (a.b.a.a.i.b.a.c) dataArg;
        boolean success = (Boolean) successArg;
        String errorMsg = (String) errorArg;
        if (data == null) {
            b.p.c.h.a("data");
            throw null;
        } else if (errorMsg != null) {
            if (!success) {
                String failure = "doCodmSubscribeMatch failed:" + errorMsg;
                NativeBridge3.INSTANCE.log("SubscribePushPanel", DataReporter.ERROR, failure);
            } else {
                int result = data.d("result");
                // Result 2000 is treated as success in the same way as 0.
                if (result == 0 || result == 2000) {
                    // Operation type 1 shows a success toast; any other value opens the tip panel
                    // instead.
                    if (this.operationType == 1) {
                        ToastHelper.show$default(ToastHelper.INSTANCE, "订阅成功", 0, 2);
                    } else {
                        SubscribePushPanel.openTipPanel(this.panel);
                    }
                    // After success the tip is hidden and its timer is cancelled; after failure
                    // the tip stays as it was.
                    SubscribePushPanel.resetState(this.panel);
                } else {
                    Environment2.INSTANCE.showError(result);
                    if (this.operationType == 1) {
                        ToastHelper.show$default(ToastHelper.INSTANCE, "订阅失败", 0, 2);
                    } else {
                        ToastHelper.show$default(ToastHelper.INSTANCE, "订阅失败，请稍后再试", 0, 2);
                    }
                    String failure = "doCodmSubscribeMatch result failed code:" + result;
                    NativeBridge3.INSTANCE.log("SubscribePushPanel", DataReporter.ERROR, failure);
                }
            }
            return b.m.a;
        } else {
            b.p.c.h.a("errorMsg");
            throw null;
        }
    }

    /**
     * The operation type is the calendar module value taken when the request was sent.
     */
    public SubscribeMatchCallback(SubscribePushPanel subscribePushPanel, int operationType) {
        super(3);
        this.panel = subscribePushPanel;
        this.operationType = operationType;
    }
}
