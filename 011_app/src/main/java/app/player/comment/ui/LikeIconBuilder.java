package app.player.comment.ui;

import com.tencent.kuikly.core.views.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The like button's icon, liked or not.
 */
public final class LikeIconBuilder extends Lambda<Unit> implements Function1<ImageView, Unit> {
    public final SheetContentBuilder owner;

    public LikeIconBuilder(SheetContentBuilder sheetContentBuilder) {
        super(1);
        this.owner = sheetContentBuilder;
    }

    @Override
    public Unit invoke(ImageView image) {
        // RatingIconBinder is built anew on each invoke and given this lambda to reach the sheet
        // content.
        image.attr(new RatingIconBinder(this));
        return Unit.INSTANCE;
    }
}
