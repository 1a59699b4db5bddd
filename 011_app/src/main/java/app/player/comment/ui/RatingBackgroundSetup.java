/*
 * Stateless builder that applies RatingPanelBackground's attributes to the image it receives.
 * RatingDialog's panel body passes the single shared INSTANCE when it adds the panel's background
 * image.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingBackgroundSetup extends Lambda<Unit> implements Function1<ImageView, Unit> {
    public static final RatingBackgroundSetup INSTANCE = new RatingBackgroundSetup();

    public RatingBackgroundSetup() {
        // Arity 1, because the lambda takes one argument, the image view.
        super(1);
    }

    @Override
    public Unit invoke(ImageView image) {
        image.attr(RatingPanelBackground.INSTANCE);
        return Unit.INSTANCE;
    }
}
