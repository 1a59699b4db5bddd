/*
 * Handles the reply to the doCodmSubscribeMatch request posted by
 * SubscribePushPanel.subscribeMatch. A transport failure is only logged. A result of 0 or 2000
 * either shows a success toast or opens the tip panel, depending on the operation type captured
 * when the request was sent, and then resets the panel's tip state. Any other result shows the
 * error mapped for that code, a failure toast and an error log.
 */
package app.codm.subscribe;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.esports.api.ErrorMessages;
import app.jalderel.bridge3.PageNavigator;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubscribeMatchCallback extends Lambda implements Function3 {
    public final SubscribePushPanel panel;
    public final int operationType;

    @Override
    public Object invoke(Object dataArg, Object successArg, Object errorArg) {
        JSONObject data = (JSONObject) dataArg;
        boolean success = (Boolean) successArg;
        String errorMsg = (String) errorArg;
        // A null data object or a null error message throws before any result is read, so the
        // request layer must pass both, even on success.
        if (data == null) {
            Intrinsics.throwNpe("data");
            throw null;
        } else if (errorMsg != null) {
            if (!success) {
                String failure = "doCodmSubscribeMatch failed:" + errorMsg;
                NativeBridge2.INSTANCE.log("SubscribePushPanel", LogLevel.ERROR, failure);
            } else {
                int result = data.optInt("result");
                // Both 0 and 2000 count as success; for example 1001 takes the error branch.
                if (result == 0 || result == 2000) {
                    // Operation type 1 gets a toast; every other value opens the tip panel page
                    // through the panel.
                    if (this.operationType == 1) {
                        PageNavigator.instance.showToast("订阅成功", 2000);
                    } else {
                        SubscribePushPanel.openTipPanel(this.panel);
                    }
                    // Resetting after success hides the tip, forgets the reported push id and
                    // cancels the pending hide timer.
                    SubscribePushPanel.resetState(this.panel);
                } else {
                    ErrorMessages.INSTANCE.showError(result);
                    // The toast text depends on the same operation type: type 1 gets the short
                    // failure message, the others ask the user to try again later.
                    if (this.operationType == 1) {
                        PageNavigator.instance.showToast("订阅失败", 2000);
                    } else {
                        PageNavigator.instance.showToast("订阅失败，请稍后再试", 2000);
                    }
                    String failure = "doCodmSubscribeMatch result failed code:" + result;
                    NativeBridge2.INSTANCE.log("SubscribePushPanel", LogLevel.ERROR, failure);
                }
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwNpe("errorMsg");
            throw null;
        }
    }

    /**
     * The operation type is the kept subscribe tip state taken when the request was sent.
     */
    public SubscribeMatchCallback(SubscribePushPanel subscribePushPanel, int operationType) {
        // Arity 3 matches the data, success and error arguments unpacked in invoke.
        super(3);
        this.panel = subscribePushPanel;
        this.operationType = operationType;
    }
}
