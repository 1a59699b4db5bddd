/*
 * Handles the response to addMatchPlayerComment, taking the response JSON, a success flag and an
 * error message. A request failure is only logged. On result 0 it builds a CommentState from the
 * response fields, puts it first in the store's comment list, records its id, clears the input and
 * shows a success toast. Any other result shows a toast and is logged, and code 11012 also clears
 * the input.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.api.LogLevel;
import app.api.NativeBridge2;
import app.api.PageHelper;
import app.api.ErrorCodes;

public final class CommentSubmitHandler extends Lambda implements Function3 {
    /**
     * The store whose comment list, id list and input this callback updates.
     */
    public final RatingCommentStore owner;

    public CommentSubmitHandler(RatingCommentStore playerRatingDetailPage) {
        super(3);
        this.owner = playerRatingDetailPage;
    }

    @Override
    public Object invoke(Object dataArg, Object successArg, Object errorArg) {
        JSONObject data = (JSONObject) dataArg;
        // Unboxing throws a NullPointerException if the success flag is null.
        boolean success = (Boolean) successArg;
        String errorMsg = (String) errorArg;
        // data and errorMsg must be non-null even when the request failed; a null for either
        // throws before anything is logged.
        if (data == null) {
            Intrinsics.throwNpe("data");
            throw null;
        } else if (errorMsg == null) {
            Intrinsics.throwNpe("errorMsg");
            throw null;
        } else if (!success) {
            String content = "request addMatchPlayerComment failed:" + errorMsg;
            // content is built by concatenation and can never be null, so this branch always logs
            // and returns.
            if (content != null) {
                NativeBridge2.INSTANCE.log("RatingCommentStore", LogLevel.ERROR, content);
                return Unit.INSTANCE;
            }
            Intrinsics.throwNpe("content");
            throw null;
        } else {
            int resultCode = data.optInt("result");
            if (resultCode == 0) {
                NativeBridge2.INSTANCE.log("RatingCommentStore", LogLevel.DEBUG, "addMatchPlayerComment success");
                CommentState commentState = new CommentState();
                commentState.setCommentId(data.optString("comment_id"));
                commentState.setBadgeId(data.optString("badge_id"));
                commentState.setBadgeLv(data.optInt("badge_lv"));
                commentState.setNickname(data.optString("nickname"));
                commentState.setRating(data.optInt("rating"));
                commentState.setContent(data.optString("content"));
                commentState.setLikes(data.optInt("likes"));
                commentState.setLiked(data.optBoolean("is_like"));
                // create_time is multiplied by 1000, so it is read as seconds and stored as
                // milliseconds; for example 1234 becomes 1234000. TimeLabelStyler later formats
                // createTime as HH:mm.
                commentState.setCreateTime(data.optLong("create_time") * 1000);
                // Inserting at index 0 shows the new comment first, while its id is appended to
                // the end of the id list.
                RatingCommentStore.access$getMyCommentList$p(this.owner).add(0, commentState);
                RatingCommentStore.access$getCommentIdList$p(this.owner).add(commentState.getCommentId());
                // The input is cleared only after the new comment is stored, so a failure in the
                // steps above leaves the typed text in place.
                RatingCommentStore.access$clearInput(this.owner);
                PageHelper.showToastDefault(PageHelper.INSTANCE, "评论成功", 0, 2);
                return Unit.INSTANCE;
            }
            // 11012: the comment was rejected for its content
            if (resultCode == 11012) {
                RatingCommentStore.access$clearInput(this.owner);
                PageHelper.showToastDefault(PageHelper.INSTANCE, "评论内容包含违规信息，发布失败", 0, 2);
            } else {
                // Other nonzero codes get the shared error toast keyed by the code, then fall
                // through to the same error log as 11012.
                ErrorCodes.INSTANCE.showErrorToast(resultCode);
            }
            // The log line carries the code and the response msg, for example 11012 followed by a
            // comma and the message text.
            String content = "addMatchPlayerComment failed:" + resultCode + "," + data.optString("msg");
            if (content != null) {
                NativeBridge2.INSTANCE.log("RatingCommentStore", LogLevel.ERROR, content);
                return Unit.INSTANCE;
            }
            Intrinsics.throwNpe("content");
            throw null;
        }
    }
}
