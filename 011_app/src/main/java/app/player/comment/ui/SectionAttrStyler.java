package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The rating section: a centred column.
 */
public final class SectionAttrStyler extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final SectionAttrStyler INSTANCE = new SectionAttrStyler();

    public SectionAttrStyler() {
        super(1);
    }

    @Override
    public Unit invoke(DivAttr attr) {
        attr.flexDirectionColumn();
        // In a column the cross axis is horizontal, so every child is centred left to right.
        attr.alignItemsCenter();
        return Unit.INSTANCE;
    }
}
