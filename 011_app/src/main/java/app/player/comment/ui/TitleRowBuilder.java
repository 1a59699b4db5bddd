package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The title row above the comments.
 */
public final class TitleRowBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final InputAreaBuilder parent;

    public TitleRowBuilder(InputAreaBuilder inputAreaBuilder) {
        super(1);
        parent = inputAreaBuilder;
    }

    @Override
    public Unit invoke(DivView view) {
        view.attr(RowCenterStyle.INSTANCE);
        ViewDsl.text(view, new CommentInputBuilder(this));
        return Unit.INSTANCE;
    }
}
