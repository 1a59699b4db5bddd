package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A comment view: a column, its body above its action bar.
 */
public final class RootStyler extends Lambda<Unit> implements Function1<ComposeAttr, Unit> {
    public static final RootStyler INSTANCE = new RootStyler();

    public RootStyler() {
        super(1);
    }

    @Override
    public Unit invoke(ComposeAttr attr) {
        // Children stack top to bottom in the order they are added, so the body must be added
        // before the action bar.
        attr.flexDirectionColumn();
        return Unit.INSTANCE;
    }
}
