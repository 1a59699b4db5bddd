/*
 * Shows a row of five star cells and submits a chosen rating to the server. submitRating first
 * checks the network, then builds a JSON request from the screen's RatingSubmitState identifiers
 * plus the rating and sends it as addMatchPlayerRating. When the reply succeeds with result 0, the
 * callback stores the rating in the state, builds a RatingInfo from the reply, shows a toast and
 * hands the info to the RatingSubmitViewModel's onRated listener. Other outcomes are logged, and a
 * non-zero result also shows an error toast.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ComposeAttr;
import com.tencent.kuikly.core.base.ComposeView;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.views.ViewDsl;

import app.api.ErrorCodes;
import app.api.JalderelHttpManager;
import app.api.LogLevel;
import app.api.NativeBridge2;
import app.api.PageHelper;
import app.base.bridge.NetworkStatusMonitor;
import app.base.bridge.NetworkType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingSubmitScreen extends ComposeView {
    /**
     * Casts the attributes to RatingSubmitState, which holds because createAttr below always
     * returns that type.
     */
    public static final RatingSubmitState stateOf(RatingSubmitScreen screen) {
        return (RatingSubmitState) screen.getAttr();
    }

    /**
     * Body block that carries the screen, so each RatingStarBinder can reach it through its owner.
     */
    public static final class RatingSubmitInitializer extends Lambda<Unit> implements Function1<ViewContainer<?, ?>, Unit> {
        public final RatingSubmitScreen this$0;

        public RatingSubmitInitializer(RatingSubmitScreen screen) {
            super(1);
            this$0 = screen;
        }

        @Override
        public Unit invoke(ViewContainer<?, ?> root) {
            if (root == null) {
                Intrinsics.throwNpe("receiver$0");
                throw null;
            }
            ((RatingSubmitScreen) root).attr(ColumnRowStyler.INSTANCE);
            // Makes five cells with indices 0 to 4, added in that order.
            for (int index = 0; index < 5; index++) {
                ViewDsl.view(root, new RatingStarBinder(this, index));
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new RatingSubmitInitializer(this);
    }

    /**
     * The ids should be set on the state beforehand, because their empty-string defaults are sent
     * as they are. The rating is also sent unchecked: submitRating(8) sends 8 and, on success,
     * stores 8 as rateNum.
     */
    public final void submitRating(int rating) {
        // With no network, the method shows a toast and returns before any request is sent or
        // state is changed.
        if (NetworkStatusMonitor.companion.getInstance().getNetworkType() == NetworkType.UNAVAILABLE) {
            PageHelper.showToastDefault(PageHelper.INSTANCE, "网络异常，请检查网络", 0, 2);
            return;
        }
        JalderelHttpManager httpManager = JalderelHttpManager.INSTANCE;
        JSONObject json = new JSONObject();
        // Each field is read from the screen's state when the request is built, so later edits to
        // the state do not change a request already built.
        json.put("sourceid", ((RatingSubmitState) getAttr()).sourceId);
        json.put("match_battle_type", ((RatingSubmitState) getAttr()).matchBattleType);
        json.put("season_id", ((RatingSubmitState) getAttr()).seasonId);
        json.put("match_id", ((RatingSubmitState) getAttr()).matchId);
        json.put("player_id", ((RatingSubmitState) getAttr()).playerId);
        // the rating goes straight into the backing map
        json.values.put("rating", rating);
        // Local callback class that captures the rating and the screen, so it can update that
        // screen's state when the reply arrives.
        class RatingSubmitCallback extends Lambda<Unit> implements Function3<JSONObject, Boolean, String, Unit> {
            public RatingSubmitCallback() {
                super(3);
            }

            @Override
            public Unit invoke(JSONObject data, Boolean success, String errorMsg) {
                String content;
                boolean succeeded = success.booleanValue();
                // Null data or a null error message throws even when the request succeeded, so the
                // request layer must pass non-null values for both.
                if (data == null) {
                    Intrinsics.throwNpe("data");
                    throw null;
                } else if (errorMsg == null) {
                    Intrinsics.throwNpe("errorMsg");
                    throw null;
                } else {
                    // A failed request is only logged at error level; the user sees no toast and
                    // the state is left unchanged.
                    if (!succeeded) {
                        content = Intrinsics.stringPlus("request addMatchPlayerRating failed:", errorMsg);
                        if (content != null) {
                            NativeBridge2.INSTANCE.log("PlayerStarRatingView", LogLevel.ERROR, content);
                        } else {
                            Intrinsics.throwNpe("content");
                            throw null;
                        }
                    } else {
                        int result = data.optInt("result");
                        // Result 0 is the only success code. The state's rateNum is set before the
                        // RatingInfo is built and the toast shown.
                        if (result == 0) {
                            NativeBridge2.INSTANCE.log("PlayerStarRatingView", LogLevel.DEBUG, "addMatchPlayerRating success");
                            RatingSubmitScreen.stateOf(RatingSubmitScreen.this).setRateNum(rating);
                            RatingInfo info = new RatingInfo();
                            // The info carries the user's own rating plus the reply's average and
                            // the per-score counts for 2, 4, 6, 8 and 10.
                            info.setUserRating(rating);
                            info.setAvgRating(data.optString("avg_rating"));
                            info.setRatingNum(data.optInt("rating_num"));
                            info.setRating2(data.optInt("rating_2"));
                            info.setRating4(data.optInt("rating_4"));
                            info.setRating6(data.optInt("rating_6"));
                            info.setRating8(data.optInt("rating_8"));
                            info.setRating10(data.optInt("rating_10"));
                            PageHelper.showToastDefault(PageHelper.INSTANCE, "评分成功", 0, 2);
                            Function1<? super RatingInfo, Unit> callback = ((RatingSubmitViewModel) RatingSubmitScreen.this.getEvent()).onRated;
                            // With no listener registered, the info is built and dropped, but the
                            // state update and toast still happen.
                            if (callback != null) {
                                Unit unit = callback.invoke(info);
                            }
                        } else {
                            // Any non-zero result goes to the shared error toast and is logged
                            // together with the reply's message.
                            ErrorCodes.INSTANCE.showErrorToast(result);
                            content = "addMatchPlayerRating failed:" + result + "," + data.optString("msg");
                            if (content != null) {
                                NativeBridge2.INSTANCE.log("PlayerStarRatingView", LogLevel.ERROR, content);
                            } else {
                                Intrinsics.throwNpe("content");
                                throw null;
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        }
        // All handling that depends on the reply runs in the callback passed here.
        httpManager.sendRequest("addMatchPlayerRating", json, new RatingSubmitCallback());
    }

    @Override
    public ComposeAttr createAttr() {
        return new RatingSubmitState();
    }

    @Override
    public ComposeEvent createEvent() {
        return new RatingSubmitViewModel();
    }
}
