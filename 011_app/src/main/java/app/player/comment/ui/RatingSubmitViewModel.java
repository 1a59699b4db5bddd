/*
 * Carries the optional onRated listener that submitRating calls with the RatingInfo after a rating
 * is saved.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RatingSubmitViewModel extends ComposeEvent {
    public Function1<? super RatingInfo, Unit> onRated;
}
