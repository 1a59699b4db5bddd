/*
 * Shows one player comment and lets the user like it. createAttr supplies a PlayerCommentState and
 * createEvent a CommentActionState. body returns a ContentBuilder that styles the root and adds
 * the body and action bar, whose nested builders climb back to this view for state. likeComment
 * checks the network, posts the comment's identifiers and, on a zero result, marks the model liked
 * and raises its count.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ComposeAttr;
import com.tencent.kuikly.core.base.ComposeView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.views.ViewDsl;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import app.api.ErrorCodes;
import app.api.JalderelHttpManager;
import app.api.LogLevel;
import app.api.NativeBridge2;
import app.api.PageHelper;
import app.base.bridge.NetworkStatusMonitor;
import app.base.bridge.NetworkType;

public final class PlayerCommentView extends ComposeView {

    /**
     * Casts the page's generic state. This is valid only because createAttr() always creates a
     * PlayerCommentState.
     */
    public static final PlayerCommentState getState(PlayerCommentView view) {
        return (PlayerCommentState) view.getAttr();
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        // A new ContentBuilder is made per call and captures this view as this$0 for the builders
        // beneath it.
        return new ContentBuilder(this);
    }

    public static final class ContentBuilder extends Lambda implements Function1 {
            public final PlayerCommentView this$0;

            @Override
            public Object invoke(Object o) {
                // The container here is this view itself, which the next line casts back to apply
                // RootStyler, so this builder must only be run on a PlayerCommentView.
                ViewContainer root = (ViewContainer) o;
                ((PlayerCommentView) root).attr(RootStyler.INSTANCE);
                // The body is added before the action bar, which sets their order in the root.
                ViewDsl.view(root, new CommentBodyBuilder(this));
                ViewDsl.view(root, new CommentActionBarBuilder(this));
                return Unit.INSTANCE;
            }

            public ContentBuilder(PlayerCommentView view) {
                super(1);
                this$0 = view;
            }
    }

    @Override
    public ComposeEvent createEvent() {
        return new CommentActionState();
    }

    @Override
    public ComposeAttr createAttr() {
        return new PlayerCommentState();
    }

    // Sends a like for the current comment and bumps the local like count on success.
    public final void likeComment() {
        // Only UNAVAILABLE stops the request and shows a default toast; every other network type
        // goes on to send.
        if (NetworkStatusMonitor.companion.getInstance().getNetworkType() == NetworkType.UNAVAILABLE) {
            PageHelper.showToastDefault(PageHelper.INSTANCE, "网络异常，请检查网络", 0, 2);
        } else {
            JalderelHttpManager httpManager = JalderelHttpManager.INSTANCE;
            // All six fields come from the current attributes, read once when the request is
            // built.
            JSONObject requestData = new JSONObject();
            requestData.put("sourceid", ((PlayerCommentState) getAttr()).sourceId);
            requestData.put("match_battle_type", ((PlayerCommentState) getAttr()).matchBattleType);
            requestData.put("match_id", ((PlayerCommentState) getAttr()).matchId);
            requestData.put("seasonid", ((PlayerCommentState) getAttr()).seasonId);
            requestData.put("player_id", ((PlayerCommentState) getAttr()).playerId);
            requestData.put("comment_id", ((PlayerCommentState) getAttr()).getCommentModel().commentId);
            // Receives the response JSON, the transport success flag and an error message, in that
            // order, as untyped arguments that are cast below.
            final class LikeResultHandler extends Lambda implements Function3 {
                @Override
                public Object invoke(Object dataArg, Object successArg, Object errorArg) {
                    JSONObject data = (JSONObject) dataArg;
                    boolean success = (Boolean) successArg;
                    String errorMsg = (String) errorArg;
                    // A transport failure only logs, leaving both the liked flag and the count
                    // unchanged.
                    if (!success) {
                        String content = "request doLikeMatchPlayerComment failed:" + errorMsg;
                        NativeBridge2.INSTANCE.log("PlayerCommentView", LogLevel.ERROR, content);
                    } else {
                        int result = data.optInt("result");
                        // A result of 0 means the like was accepted; any other value goes to
                        // ErrorCodes for a toast and is logged together with the msg field.
                        if (result == 0) {
                            NativeBridge2.INSTANCE.log("PlayerCommentView", LogLevel.DEBUG, "doLikeMatchPlayerComment success");
                            // The liked flag is set before the count changes; for example, likes 5
                            // becomes 6 and liked turns true.
                            getState(PlayerCommentView.this).getCommentModel().setLiked(true);
                            CommentState model = getState(PlayerCommentView.this).getCommentModel();
                            model.setLikes(model.getLikes() + 1);
                        } else {
                            ErrorCodes.INSTANCE.showErrorToast(result);
                            String content = "doLikeMatchPlayerComment failed:" + result + "," + data.optString("msg");
                            NativeBridge2.INSTANCE.log("PlayerCommentView", LogLevel.ERROR, content);
                        }
                    }
                    return Unit.INSTANCE;
                }

                public LikeResultHandler() {
                    super(3);
                }
            }
            httpManager.sendRequest("doLikeMatchPlayerComment", requestData, new LikeResultHandler());
        }
    }
}
