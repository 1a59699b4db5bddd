/*
 * Event holder for RatingDetailScreen; it adds no members of its own.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeEvent;

public final class RatingDetailViewModel extends ComposeEvent {
}
