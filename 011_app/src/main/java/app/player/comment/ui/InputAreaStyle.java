package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The comment area: a column taking the page's free height.
 */
public final class InputAreaStyle extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final InputAreaStyle INSTANCE = new InputAreaStyle();

    public InputAreaStyle() {
        super(1);
    }

    @Override
    public Unit invoke(DivAttr attr) {
        // flex 1 takes the height the siblings leave, and the column stacks its children top to
        // bottom.
        attr.flex(1.0f);
        attr.flexDirectionColumn();
        return Unit.INSTANCE;
    }
}
