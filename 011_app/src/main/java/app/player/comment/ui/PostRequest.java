package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A comment item of the list: a column with room above and below.
 */
public final class PostRequest extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    /**
     * It captures nothing, so one shared instance serves every item.
     */
    public static final PostRequest INSTANCE = new PostRequest();

    public PostRequest() {
        super(1);
    }

    @Override
    public Unit invoke(DivAttr attr) {
        attr.flexDirectionColumn();
        // Kuikly takes padding as top, left, bottom, right, so this gives 6 above and 6 below with
        // nothing at the sides.
        attr.padding(6.0f, 0.0f, 6.0f, 0.0f);
        return Unit.INSTANCE;
    }
}
