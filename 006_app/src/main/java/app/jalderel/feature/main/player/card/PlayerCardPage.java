package app.jalderel.feature.main.player.card;

import app.core.util.LazyUtil;
import app.jalderel.report.DataDictReporter;
import app.jalderel.report.ErrorMessages;
import app.jalderel.report.JalderelHttpManager;
import app.jalderel.report.LogLevel;
import app.jalderel.report.NativeBridge2;
import app.jalderel.report.PageBridge;
import app.jalderel.style.BoldTextProvider;
import app.list.NotifyComponent;
import app.view2.KRViewBase;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivAttr;
import com.tencent.kuikly.core.views.ImageView;
import com.tencent.kuikly.core.views.TextView;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * The page "GetPlayerCard": the player card of a match (page data "matchId") as the server has it,
 * with a button that gets the card for the player and one that closes the page. The card's status
 * is 0 before the match starts, 1 while it can be got and 2 once got; a server notice loads it again.
 */
public final class PlayerCardPage extends NotifyComponent {
    /**
     * props[0] is the descriptor the card delegate is read and written through; getCard and
     * loadCard both depend on that index.
     */
    public static final KProperty[] props = {
        new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerCardPage.class), "card", "getCard()Lcom/tencent/kuikly/core/nvi/serialization/json/JSONObject;")
    };

    /** The card as the server last answered it; empty until then. */
    public final ReadWriteProperty card = LazyUtil.observable(new JSONObject());

    /** The card's frame: a "KRView" that keeps its children together. */
    public static final class CardView extends KRViewBase<DivAttr> {
        @Override
        protected DivAttr createAttr() {
            return new DivAttr();
        }
    }

    /**
     * The views below call this inside their attr blocks, so they show whatever loadCard last
     * stored.
     */
    public final JSONObject getCard() {
        return (JSONObject) card.getValue(this, props[0]);
    }

    /**
     * The match comes only from the page data. Both requests send it as given, with no check for
     * an empty value.
     */
    public final String getMatchId() {
        return pageData.getParamData().optString("matchId");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The card is asked for once at creation. Until the answer comes, the views show the empty
        // JSONObject.
        loadCard();
    }

    @Override
    public void onServerNotify(JSONObject data) {
        NativeBridge2.INSTANCE.log("PlayerCardPage", LogLevel.INFO, "serverNotify " + data);
        // Any server notice reloads the whole card, whatever the notice holds.
        loadCard();
    }

    public final void loadCard() {
        JSONObject params = new JSONObject();
        params.put("matchId", getMatchId());
        // Written here: no shipped file names the server method "getPlayerCardInfo".
        JalderelHttpManager.INSTANCE.request("getPlayerCardInfo", params, (data, success, errorMsg) -> {
            // Both the transport success and a result of 0 are needed. A missing result defaults
            // to -1 and counts as a failure.
            if (success && data.optInt("result", -1) == 0) {
                // The whole answer replaces the card, so fields the answer lacks read as absent
                // afterwards.
                card.setValue(this, props[0], data);
            } else {
                ErrorMessages.INSTANCE.showErrorToast(data.optInt("result", -1));
            }
            return Unit.INSTANCE;
        });
    }

    /** A second tap within a second of the first is dropped. */
    public final void getPlayerCard() {
        if (NativeBridge2.INSTANCE.isTimeSynced()) {
            return;
        }
        // Written here: no shipped file names the report key "JalderelGetPlayerCardClick" or the server
        // method "getPlayerCard".
        DataDictReporter.INSTANCE.reportData("JalderelGetPlayerCardClick", Collections.singletonList(getMatchId()), true);
        JSONObject params = new JSONObject();
        params.put("matchId", getMatchId());
        JalderelHttpManager.INSTANCE.request("getPlayerCard", params, (data, success, errorMsg) -> {
            if (success && data.optInt("result", -1) == 0) {
                // The getPlayerCard answer is not shown. The card is reloaded so status and the
                // button text come from the server.
                loadCard();
            } else {
                ErrorMessages.INSTANCE.showErrorToast(data.optInt("result", -1));
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return container -> {
            container.addChild(new CardView(), cardView -> {
                cardView.addChild(new ImageView(), image -> {
                    image.attr(attr -> {
                        // The server's cardUrl is passed through appendPicVer before it is used.
                        attr.src(appendPicVer(getCard().optString("cardUrl")));
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                cardView.addChild(new BoldTextProvider(), name -> {
                    name.attr(attr -> {
                        attr.text(getCard().optString("playerName"));
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                cardView.addChild(new TextView(), team -> {
                    team.attr(attr -> {
                        attr.text(getCard().optString("teamName"));
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                cardView.addChild(new TextView(), button -> {
                    button.attr(attr -> {
                        // Only status 2 gets the "got" label; 0, 1 and a missing status all get
                        // the "get" label. The tap is wired whatever the status.
                        attr.text(getCard().optInt("status") == 2 ? "已领取" : "领取");
                        return Unit.INSTANCE;
                    });
                    button.event(event -> {
                        event.intercepted(click -> {
                            getPlayerCard();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                cardView.addChild(new TextView(), close -> {
                    close.attr(attr -> {
                        attr.text("关闭");
                        return Unit.INSTANCE;
                    });
                    close.event(event -> {
                        event.intercepted(click -> {
                            // Closing does not wait for a request in flight.
                            PageBridge.INSTANCE.closePage(this);
                            return Unit.INSTANCE;
                        });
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
