package app.player.comment.ui;

import app.api.ErrorCodes;
import app.api.JalderelHttpManager;
import app.api.LogLevel;
import app.api.NativeBridge2;
import app.api.PageHelper;
import app.base.bridge.NetworkStatusMonitor;
import app.base.bridge.NetworkType;
import app.json.array.c;
import h.m;
import h.p.b.b;
import h.p.c.j;

/**
 * Page for one player comment. Its state is PlayerCommentState and its action state is
 * CommentActionState.
 */
public final class PlayerCommentView extends g.b.a.a.a.q {

    /**
     * Casts the page's generic state. This is valid only because g() always creates a
     * PlayerCommentState.
     */
    public static final PlayerCommentState getState(PlayerCommentView view) {
        return (PlayerCommentState) view.k();
    }

    /**
     * Builds the root: the root style first, then the comment body, then the action bar below it.
     */
    @Override
    public b<g.b.a.a.a.d0<?, ?>, m> G() {
        final class ContentBuilder extends j implements b {
            @Override
            public Object a(Object o) {
                g.b.a.a.a.d0 root = (g.b.a.a.a.d0) o;
                root.b(RootStyler.INSTANCE);
                g.b.a.a.a.j.f(root, new CommentBodyBuilder(this));
                g.b.a.a.a.j.f(root, new CommentActionBarBuilder(this));
                return m.a;
            }

            public ContentBuilder() {
                super(1);
            }
        }
        return new ContentBuilder();
    }

    @Override
    public g.b.a.a.a.h0.e h() {
        return new CommentActionState();
    }

    @Override
    public g.b.a.a.a.h_2 g() {
        return new PlayerCommentState();
    }

    // Sends a like for the current comment and bumps the local like count on success.
    public final void likeComment() {
        // Without a network the request is skipped and only a toast is shown, so the like state is
        // left unchanged.
        if (NetworkStatusMonitor.Companion.getInstance().getNetworkType() == NetworkType.UNAVAILABLE) {
            PageHelper.showToast(PageHelper.INSTANCE, "网络异常，请检查网络", 0, 2);
        } else {
            JalderelHttpManager httpManager = JalderelHttpManager.INSTANCE;
            // Request fields come from the page state at call time. Empty ids are sent as they
            // are.
            c requestData = new c();
            requestData.a("sourceid", (Object) ((PlayerCommentState) k()).sourceId);
            requestData.b("match_battle_type", ((PlayerCommentState) k()).matchBattleType);
            requestData.a("match_id", (Object) ((PlayerCommentState) k()).matchId);
            requestData.a("seasonid", (Object) ((PlayerCommentState) k()).seasonId);
            requestData.a("player_id", (Object) ((PlayerCommentState) k()).playerId);
            requestData.a("comment_id", (Object) ((PlayerCommentState) k()).getCommentModel().commentId);
            final class LikeResultHandler extends j implements h.p.b.d {
                @Override
                public Object a(Object o, Object o1, Object o2) {
                    c data = (c) o;
                    boolean success = (Boolean) o1;
                    String errorMsg = (String) o2;
                    if (!success) {
                        String content = "request doLikeMatchPlayerComment failed:" + errorMsg;
                        NativeBridge2.INSTANCE.log("PlayerCommentView", LogLevel.ERROR, content);
                    } else {
                        // A result of 0 is the only success. Any other value goes to ErrorCodes
                        // and is logged with the server message.
                        int result = data.d("result");
                        if (result == 0) {
                            NativeBridge2.INSTANCE.log("PlayerCommentView", LogLevel.DEBUG, "doLikeMatchPlayerComment success");
                            // The liked flag and the count are changed only after the server
                            // confirms. On a failure, nothing local is altered.
                            getState(PlayerCommentView.this).getCommentModel().setLiked(true);
                            PlayerCommentModel model = getState(PlayerCommentView.this).getCommentModel();
                            // This is a plain increment with no upper bound.
                            model.setLikeCount(model.getLikeCount() + 1);
                        } else {
                            ErrorCodes.INSTANCE.handleError(result);
                            String content = "doLikeMatchPlayerComment failed:" + result + "," + data.g("msg");
                            NativeBridge2.INSTANCE.log("PlayerCommentView", LogLevel.ERROR, content);
                        }
                    }
                    return m.a;
                }

                public LikeResultHandler() {
                    super(3);
                }
            }
            // The handler receives the response data, a success flag and an error message, in that
            // order.
            httpManager.request("doLikeMatchPlayerComment", requestData, new LikeResultHandler());
        }
    }
}
