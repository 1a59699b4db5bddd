package app.ui.exit.page;

import app.bridge2.DataReporter;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import app.jalderel.base.BasePager;
import app.jalderel.base.JalderelEventBridge;
import app.jalderel.bridge3.PageNavigator;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.timer.CountdownTimer;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;
import com.tencent.kuikly.core.views.TextView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * The exit-retention dialog ("ExitDetainmentPage"), opened by the exit-retention decision with a
 * status and what it offers in its page data: the treasure-box rewards (size, gift_pic[i],
 * gift_num[i]), the lottery chances (lottery_count) and the player cards (card_count); a "Soon"
 * status counts down (countDownTime, seconds) and closes at its end. Each button reports its click:
 * Continue closes the dialog, Exit leaves the room, the lottery opens page "Guesslottery" and the
 * player card opens the card page.
 */
public final class ExitDetainmentPage extends BasePager {
    /**
     * Each picture name below is appended to this base.
     */
    static final String PICTURES = "https://assets.example/cdn/archive/folder/ExitDetainment/";

    /**
     * Milliseconds left in the count-down.
     */
    public final ReadWriteProperty countDown = LazyUtil.observable(0L);
    public static final KProperty[] props = {
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExitDetainmentPage.class), "countDown", "getCountDown()J")
    };
    public CountdownTimer timer;

    /**
     * Read from the page data on each call. A missing status matches none of the parts, so only
     * Continue and Exit show.
     */
    private String status() {
        return pageData.getParamData().optString("status");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Time of the last tick, held in an array so the timer lambda can update it.
        final long[] last = {NativeBridge2.INSTANCE.getCurrentTimeMillis()};
        // Seconds become milliseconds: a countDownTime of 90 gives 90000, shown as 01:30.
        countDown.setValue(this, props[0], pageData.getParamData().optLong("countDownTime") * 1000);
        // Only a status ending in "Soon" counts down; any other status never ticks.
        if (status().endsWith("Soon")) {
            timer = new CountdownTimer();
            // The first tick comes after one second, then one each second.
            timer.start(1000, 1000, () -> {
                long now = NativeBridge2.INSTANCE.getCurrentTimeMillis();
                // Subtracts the real time since the last tick, not a fixed 1000, so late ticks
                // don't drift. With 5000 left and 1200 passed, 3800 remains. The value is floored
                // at 0.
                long left = Math.max((Long) countDown.getValue(this, props[0]) - (now - last[0]), 0);
                last[0] = now;
                countDown.setValue(this, props[0], left);
                // Reaching 0 closes through onAction, which stops the timer first, so "close" is
                // reported once.
                if (left == 0) {
                    onAction("close");
                }
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onPageWillDestroy() {
        super.onPageWillDestroy();
        // The timer is null unless the status ends with "Soon". Stopping it here means no tick
        // runs after the page is gone.
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * A click (or the end of the count-down, "close") of the dialog: reported with the dialog's
     * status, then acted on; every action closes the dialog.
     */
    public final void onAction(String action) {
        // Stopped first, so no further tick can report a second close.
        if (timer != null) {
            timer.stop();
        }
        // Written here: no shipped file names the report key "ExitDetainmentClick".
        DataReporter.instance.reportData("ExitDetainmentClick", CollectionsKt.listOf(status(), action), true);
        // Continue and "close" take the default branch and only close the dialog.
        switch (action) {
            case "Exit": {
                JSONObject result = new JSONObject();
                result.put("result", "leave");
                // Tells the exit-retention decision that the player chose to leave.
                JalderelEventBridge.instance.postEvent("JalderelBizEvent_DecisionResult", result);
                break;
            }
            case "Guesslottery":
                NativeBridge2.INSTANCE.routeSchema("tmes_codm://jalderel?page=Guesslottery");
                break;
            case "Playercard":
                NativeBridge2.INSTANCE.routeSchema("tmes_codm://jalderel?page=TorraVo");
                break;
            default:
                break;
        }
        // Every action reaches this line after its routing, so every action closes the dialog.
        PageNavigator.instance.closePage(this);
    }

    private void picture(ViewContainer<?, ?> parent, String url, String action) {
        parent.addChild(new ImageView(), image -> {
            image.attr(attr -> {
                attr.src(appendPicVer(url));
                return Unit.INSTANCE;
            });
            // Without an action, the picture takes no taps.
            if (action != null) {
                image.event(event -> {
                    event.intercepted(click -> {
                        onAction(action);
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        });
    }

    private static void text(ViewContainer<?, ?> parent, Function0<String> text) {
        parent.addChild(new TextView(), view -> {
            view.attr(attr -> {
                // The text is read through the function inside attr, so the count-down text
                // follows countDown.
                attr.text(text.invoke());
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return container -> {
            JSONObject data = pageData.getParamData();
            String status = status();
            container.addChild(new DivView(), dialog -> {
                // startsWith picks the header. A "Soon" status gets the count-down background; any
                // other Treasurebox status gets the core rewards picture.
                if (status.startsWith("Treasurebox")) {
                    picture(dialog, PICTURES + (status.endsWith("Soon") ? "Background_TreasureboxSoon.png" : "TreasureboxCoreRewards.png"), null);
                    if (status.endsWith("Rece")) {
                        text(dialog, () -> "当前可领宝箱奖励");
                    }
                    // the rewards of the box, each on its background with its count
                    for (int i = 0; i < data.optInt("size"); i++) {
                        // Copied to a final so each reward reads its own keys. A size of 0 or a
                        // missing size adds no rewards.
                        final int index = i;
                        dialog.addChild(new DivView(), reward -> {
                            picture(reward, PICTURES + "RewardBackground.png", null);
                            // The keys are literal, for example "gift_pic[0]". This URL is used as
                            // given, not under PICTURES.
                            picture(reward, data.optString("gift_pic[" + index + "]"), null);
                            text(reward, () -> String.valueOf(data.optInt("gift_num[" + index + "]")));
                            return Unit.INSTANCE;
                        });
                    }
                } else if (status.startsWith("Guesslottery")) {
                    picture(dialog, PICTURES + "LotteryCoreRewards.png", null);
                    picture(dialog, PICTURES + "LotteryPot.png", null);
                }
                // This uses contains, not startsWith, so a Treasurebox status that also names
                // Guesslottery shows the lottery part under its rewards.
                if (status.contains("Guesslottery")) {
                    picture(dialog, PICTURES + "LotteryLabel.png", null);
                    text(dialog, () -> String.valueOf(data.optInt("lottery_count")));
                    // Tappable only with at least one chance and a "Rece" status. Otherwise the
                    // unclickable picture shows and takes no taps.
                    boolean canDraw = data.optInt("lottery_count") > 0 && status.contains("Rece");
                    picture(dialog, PICTURES + (canDraw ? "Bt_LotteryClickable.png" : "Bt_LotteryUnclickable.png"),
                            canDraw ? "Guesslottery" : null);
                }
                if (status.contains("Playercard")) {
                    picture(dialog, PICTURES + "PlayercardNumAndBonus.png", null);
                    text(dialog, () -> String.valueOf(data.optInt("card_count")));
                    text(dialog, () -> "选手卡尚未领取");
                    // Without "Rece" the locked picture shows and takes no taps: Extra when
                    // hasSpecialCard is set, else Less.
                    boolean ready = status.contains("Rece");
                    picture(dialog, PICTURES + (ready ? "Bt_Playercard.png"
                            : data.optBoolean("hasSpecialCard") ? "PlayercardLocked_Extra.png" : "PlayercardLocked_Less.png"),
                            ready ? "Playercard" : null);
                }
                if (status.endsWith("Soon")) {
                    text(dialog, () -> {
                        // Floored to whole seconds: 1500 ms shows 00:01, and 125 s shows 02:05.
                        long seconds = (Long) countDown.getValue(this, props[0]) / 1000;
                        return String.format("%02d:%02d", seconds / 60, seconds % 60);
                    });
                }
                // Continue and Exit show for every status.
                picture(dialog, PICTURES + "Bt_Continue.png", "Continue");
                picture(dialog, PICTURES + "Bt_Exit.png", "Exit");
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        };
    }
}
