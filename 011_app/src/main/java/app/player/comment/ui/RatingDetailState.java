/*
 * Screen attributes: an error flag, false by default, and a default error message.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeAttr;

public final class RatingDetailState extends ComposeAttr {
    public boolean isError;
    public String errorMessage = "网络异常，请稍后重试";
}
