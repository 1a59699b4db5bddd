package app.player.comment.ui;

import app.api.ErrorCodes;
import app.api.JalderelHttpManager;
import app.api.LogLevel;
import app.api.NativeBridge2;
import app.api.PageHelper;
import app.base.bridge.NetworkStatusMonitor;
import app.base.bridge.NetworkType;
import app.util.Strings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Star-rating submit screen that builds five star rows and posts the chosen score to
 * addMatchPlayerRating.
 */
public final class RatingSubmitScreen extends g.b.a.a.a.q {
    public static final RatingSubmitState stateOf(RatingSubmitScreen screen) {
        return (RatingSubmitState) screen.k();
    }

    public final class RatingSubmitInitializer extends Lambda implements Function1<g.b.a.a.a.d0<?, ?>, Unit> {
        public RatingSubmitInitializer() {
            super(1);
        }

        @Override
        public Unit invoke(g.b.a.a.a.d0<?, ?> root) {
            if (root == null) {
                Intrinsics.a("receiver$0");
                throw null;
            }
            root.b(ColumnRowStyler.INSTANCE);
            // Exactly five stars, indexed 0 to 4, each bound to its own RatingStarBinder.
            for (int index = 0; index < 5; index++) {
                g.b.a.a.a.j.f(root, new RatingStarBinder(this, index));
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public Function1<g.b.a.a.a.d0<?, ?>, Unit> G() {
        return new RatingSubmitInitializer();
    }

    /**
     * Sends rating to the server; when the network is unavailable it only shows a toast and sends
     * nothing.
     */
    public final void submitRating(int rating) {
        if (NetworkStatusMonitor.companion.getInstance().getNetworkType() == NetworkType.UNAVAILABLE) {
            PageHelper.showToast(PageHelper.INSTANCE, "网络异常，请检查网络", 0, 2);
            return;
        }
        JalderelHttpManager httpManager = JalderelHttpManager.INSTANCE;
        // Request body: identifiers come from the current state, while match_battle_type goes in
        // through b() as an int.
        g.b.a.a.i.b.a.c json = new g.b.a.a.i.b.a.c();
        json.a("sourceid", (Object) ((RatingSubmitState) k()).sourceId);
        json.b("match_battle_type", ((RatingSubmitState) k()).matchBattleType);
        json.a("season_id", (Object) ((RatingSubmitState) k()).seasonId);
        json.a("match_id", (Object) ((RatingSubmitState) k()).matchId);
        json.a("player_id", (Object) ((RatingSubmitState) k()).playerId);
        // the rating goes straight into the backing map
        json.a_3.put("rating", rating);
        class RatingSubmitCallback extends Lambda implements Function3<g.b.a.a.i.b.a.c, Boolean, String, Unit> {
            public RatingSubmitCallback() {
                super(3);
            }

            @Override
            public Unit invoke(g.b.a.a.i.b.a.c data, Boolean success, String errorMsg) {
                String content;
                boolean succeeded = success.booleanValue();
                if (data == null) {
                    Intrinsics.a("data");
                    throw null;
                } else if (errorMsg == null) {
                    Intrinsics.a("errorMsg");
                    throw null;
                } else {
                    // A transport failure is only logged, so the state and the onRated callback
                    // stay unchanged.
                    if (!succeeded) {
                        content = Strings.concat("request addMatchPlayerRating failed:", errorMsg);
                        if (content != null) {
                            NativeBridge2.INSTANCE.log("PlayerStarRatingView", LogLevel.ERROR, content);
                        } else {
                            Intrinsics.a("content");
                            throw null;
                        }
                    } else {
                        int result = data.d("result");
                        // A result of 0 means success; any other code shows the error toast and
                        // logs the code together with msg.
                        if (result == 0) {
                            NativeBridge2.INSTANCE.log("PlayerStarRatingView", LogLevel.DEBUG, "addMatchPlayerRating success");
                            // The local rate number is updated only after the server accepts the
                            // rating.
                            RatingSubmitScreen.stateOf(RatingSubmitScreen.this).setRateNum(rating);
                            RatingInfo info = new RatingInfo();
                            info.setUserRating(rating);
                            info.setAvgRating(data.g("avg_rating"));
                            info.setRatingNum(data.d("rating_num"));
                            info.setRating2(data.d("rating_2"));
                            info.setRating4(data.d("rating_4"));
                            info.setRating6(data.d("rating_6"));
                            info.setRating8(data.d("rating_8"));
                            info.setRating10(data.d("rating_10"));
                            PageHelper.showToast(PageHelper.INSTANCE, "评分成功", 0, 2);
                            // onRated may be unset; when it is null the refreshed RatingInfo is
                            // simply dropped.
                            Function1<? super RatingInfo, Unit> callback = ((RatingSubmitViewModel) RatingSubmitScreen.this.l()).onRated;
                            if (callback != null) {
                                Unit unit = callback.invoke(info);
                            }
                        } else {
                            ErrorCodes.INSTANCE.showErrorToast(result);
                            content = "addMatchPlayerRating failed:" + result + "," + data.g("msg");
                            if (content != null) {
                                NativeBridge2.INSTANCE.log("PlayerStarRatingView", LogLevel.ERROR, content);
                            } else {
                                Intrinsics.a("content");
                                throw null;
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        }
        httpManager.sendRequest("addMatchPlayerRating", json, new RatingSubmitCallback());
    }

    @Override
    public g.b.a.a.a.h_2 g() {
        return new RatingSubmitState();
    }

    @Override
    public g.b.a.a.a.h0.e h() {
        return new RatingSubmitViewModel();
    }
}
