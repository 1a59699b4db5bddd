package app.player.comment.ui;

import app.api.LogLevel;
import app.api.NativeBridge2;
import app.api.PageHelper;
import app.api.ErrorCodes;

/**
 * Handles the reply to a comment post. Arguments: reply data, transport success, error text.
 */
public final class CommentSubmitHandler extends h.p.c.j implements h.p.b.d {
    public final PlayerRatingDetailPage owner;

    public CommentSubmitHandler(PlayerRatingDetailPage playerRatingDetailPage) {
        super(3);
        this.owner = playerRatingDetailPage;
    }

    @Override
    public Object a(Object obj, Object obj2, Object obj3) {
        g.b.a.a.i.b.a.c data = (g.b.a.a.i.b.a.c) obj;
        boolean success = (Boolean) obj2;
        String errorMsg = (String) obj3;
        // Data and errorMsg must both be non-null, even on success.
        if (data == null) {
            h.p.c.i.a("data");
            throw null;
        } else if (errorMsg == null) {
            h.p.c.i.a("errorMsg");
            throw null;
        } else if (!success) {
            String content = "request addMatchPlayerComment failed:" + errorMsg;
            if (content != null) {
                NativeBridge2.INSTANCE.log("PlayerRatingDetailPage", LogLevel.ERROR, content);
                return h.m.a;
            }
            h.p.c.i.a("content");
            throw null;
        } else {
            int resultCode = data.d("result");
            // Result 0 is success: build the new comment from the reply and put it at the top.
            if (resultCode == 0) {
                NativeBridge2.INSTANCE.log("PlayerRatingDetailPage", LogLevel.DEBUG, "addMatchPlayerComment success");
                CommentState commentState = new CommentState();
                commentState.setCommentId(data.g("comment_id"));
                commentState.setBadgeId(data.g("badge_id"));
                commentState.setBadgeLevel(data.d("badge_lv"));
                commentState.setNickname(data.g("nickname"));
                commentState.setRating(data.d("rating"));
                commentState.setContent(data.g("content"));
                commentState.setLikes(data.d("likes"));
                commentState.setLiked(data.b("is_like"));
                // The server sends seconds; times 1000 gives millis, e.g. 1700000000 becomes
                // 1700000000000.
                commentState.setCreateTime(data.f("create_time") * 1000);
                // Insert at index 0 so the newest comment shows first; its id is also recorded.
                PlayerRatingDetailPage.getCommentList(this.owner).add(0, commentState);
                PlayerRatingDetailPage.getCommentIds(this.owner).add(commentState.getCommentId());
                // The input is closed before the success toast.
                PlayerRatingDetailPage.closeCommentInput(this.owner);
                PageHelper.showToast(PageHelper.INSTANCE, "评论成功", 0, 2);
                return h.m.a;
            }
            // 11012: the comment was rejected for its content
            if (resultCode == 11012) {
                // Only this code closes the input; other codes leave it open for another try.
                PlayerRatingDetailPage.closeCommentInput(this.owner);
                PageHelper.showToast(PageHelper.INSTANCE, "评论内容包含违规信息，发布失败", 0, 2);
            } else {
                // Other nonzero codes go to the shared handler; every failure is still logged
                // below.
                ErrorCodes.handle(resultCode);
            }
            String content2 = "addMatchPlayerComment failed:" + resultCode + "," + data.g("msg");
            if (content2 != null) {
                NativeBridge2.INSTANCE.log("PlayerRatingDetailPage", LogLevel.ERROR, content2);
                return h.m.a;
            }
            h.p.c.i.a("content");
            throw null;
        }
    }
}
