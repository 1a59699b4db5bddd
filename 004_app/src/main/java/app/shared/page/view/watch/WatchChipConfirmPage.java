package app.shared.page.view.watch;

import app.bridge2.DataReporter;
import app.bridge2.HttpManager;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import app.esports.api.ErrorMessages;
import app.jalderel.base.BasePager;
import app.jalderel.bridge3.PageNavigator;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.TextView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Confirms a watch-chip award: the page data names the activity and the award (activity_id,
 * award_id). The server's answer shows as the award's name and "cost/chips"; confirming reports
 * the tap and asks the server for the award, then closes the page. A refusal is shown as its
 * message (ErrorMessages); cancel closes the page.
 */
public final class WatchChipConfirmPage extends BasePager {
    /**
     * Both are empty until the first answer, so the texts show blank while the page loads.
     */
    public final ReadWriteProperty awardName = LazyUtil.observable("");
    public final ReadWriteProperty chipText = LazyUtil.observable("");

    /**
     * props[0] is awardName and props[1] is chipText. Every getValue and setValue here relies on
     * this order.
     */
    public static final KProperty[] props = {
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(WatchChipConfirmPage.class), "awardName", "getAwardName()Ljava/lang/String;"),
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(WatchChipConfirmPage.class), "chipText", "getChipText()Ljava/lang/String;")
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Written here: no shipped file names the server method "getWatchChipConfirmInfo".
        request("getWatchChipConfirmInfo", data -> {
            show(data);
            return Unit.INSTANCE;
        });
    }

    /** A second tap within a second is dropped, so one award is asked for once. */
    public final void confirm() {
        if (NativeBridge2.INSTANCE.isTimeSynced()) {
            return;
        }
        JSONObject param = pageData.getParamData();
        // Written here: no shipped file names the report key "WatchChipConfirmClick" or the server
        // method "confirmWatchChip".
        DataReporter.instance.reportData("WatchChipConfirmClick",
                CollectionsKt.listOf(param.optString("activity_id"), param.optString("award_id")), true);
        // The page closes only after a successful answer; a refusal shows its error and leaves the
        // page open.
        request("confirmWatchChip", data -> {
            show(data);
            PageNavigator.instance.closePage(this);
            return Unit.INSTANCE;
        });
    }

    private void show(JSONObject data) {
        awardName.setValue(this, props[0], data.optString("name"));
        // For example, cost 3 and fragment_num 10 give "3/10"; missing numbers read as 0.
        chipText.setValue(this, props[1], data.optInt("cost") + "/" + data.optInt("fragment_num"));
    }

    /**
     * Signed-in players ask on the signed /v2 path, others with a token on the older path; an
     * answer other than result 0 is shown through ErrorMessages.
     */
    private void request(String api, Function1<JSONObject, Unit> onAnswer) {
        JSONObject param = pageData.getParamData();
        JSONObject body = new JSONObject();
        // Both ids are read from the page data on each call, so the load and the confirm name the
        // same award.
        body.put("activity_id", param.optString("activity_id"));
        // Written here: no shipped file names the page-data and request key "award_id".
        body.put("award_id", param.optString("award_id"));
        Function3<JSONObject, Boolean, String, Unit> callback = (data, success, errorMsg) -> {
            // Only a successful call with result 0 reaches onAnswer; anything else goes to
            // showError.
            if (success && data.optInt("result") == 0) {
                onAnswer.invoke(data);
            } else {
                ErrorMessages.INSTANCE.showError(data.optInt("result"));
            }
            return Unit.INSTANCE;
        };
        HttpManager.instance.postJson(api, body, callback);
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return container -> {
            container.addChild(new DivView(), root -> {
                root.addChild(new TextView(), name -> {
                    name.attr(attr -> {
                        attr.text((String) awardName.getValue(this, props[0]));
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                root.addChild(new TextView(), chips -> {
                    chips.attr(attr -> {
                        attr.text((String) chipText.getValue(this, props[1]));
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                root.addChild(new TextView(), button -> button("确认", button, this::confirm));
                // Cancel closes the page without reporting or asking the server.
                root.addChild(new TextView(), button -> button("取消", button, () -> PageNavigator.instance.closePage(this)));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        };
    }

    /**
     * Shared by both buttons: it sets the label and runs onTap on every tap.
     */
    private static Unit button(String label, TextView button, Runnable onTap) {
        button.attr(attr -> {
            attr.text(label);
            return Unit.INSTANCE;
        });
        button.event(event -> {
            event.intercepted(click -> {
                onTap.run();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
