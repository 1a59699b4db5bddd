package app.ui.pages.main.entry;

import app.core.util.LazyUtil;
import app.jalderel.bridge2.BasePager;
import app.jalderel.report.ErrorMessages;
import app.jalderel.report.JalderelHttpManager;
import app.jalderel.report.PageBridge;
import app.jalderel.style.BoldTextProvider;
import app.json.model.JsonArray;
import app.list.EventCallback;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.TextView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * The page "ActivitySuccess": what the player won in an activity (page data "activityId"), as the
 * server has it: a title and the list of rewards, and a button that closes the page.
 */
public final class PageRegistry extends BasePager {
    /**
     * Index 0 names the result property for the delegate's get and set.
     */
    public static final KProperty[] props = {
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PageRegistry.class), "result", "getResult()Lcom/tencent/kuikly/core/nvi/serialization/json/JSONObject;")
    };

    /** The server's answer; empty until it comes. */
    public final ReadWriteProperty result = LazyUtil.observable(new JSONObject());

    public final JSONObject getResult() {
        // Read through the delegate, which the vbind below watches.
        return (JSONObject) result.getValue(this, props[0]);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JSONObject params = new JSONObject();
        // Written here: no shipped file names the page-data key "activityId" or the server method
        // "getActivitySuccessInfo".
        params.put("activityId", pageData.getParamData().optString("activityId"));
        JalderelHttpManager.INSTANCE.request("getActivitySuccessInfo", params, (data, success, errorMsg) -> {
            // Only result 0 counts; a missing result reads as -1.
            if (success && data.optInt("result", -1) == 0) {
                // Only success replaces the empty object, which renders a blank title and no
                // rewards.
                result.setValue(this, props[0], data);
            } else {
                // The page stays empty; the toast gets the server's code, or -1.
                ErrorMessages.INSTANCE.showErrorToast(data.optInt("result", -1));
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return container -> {
            container.addChild(new BoldTextProvider(), title -> {
                title.attr(attr -> {
                    attr.text(getResult().optString("title"));
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            container.addChild(new EventCallback(), list -> {
                ViewDsl.vbind(list, this::getResult, rewards -> {
                    // Missing rewards give null and so no rows.
                    JsonArray items = getResult().optJSONArray("rewards");
                    for (int i = 0; items != null && i < items.length(); i++) {
                        JSONObject item = items.getObject(i);
                        rewards.addChild(new TextView(), reward -> {
                            reward.attr(attr -> {
                                // Name Coin with count 3 shows "Coin*3"; a missing count shows 0.
                                attr.text(item.optString("name") + "*" + item.optInt("count"));
                                return Unit.INSTANCE;
                            });
                            return Unit.INSTANCE;
                        });
                    }
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            container.addChild(new TextView(), ok -> {
                ok.attr(attr -> {
                    attr.text("确定");
                    return Unit.INSTANCE;
                });
                ok.event(event -> {
                    event.intercepted(click -> {
                        // The button only closes the page; nothing is sent.
                        PageBridge.INSTANCE.closePage(this);
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        };
    }
}
