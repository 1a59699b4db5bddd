/*
 * Stateless DivAttr styler shared through INSTANCE. It sets a top margin of -11, size 150 by 25
 * and centered self-alignment.
 */
package app.ui.exit;

import app.flex.callback.Align;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Subtitle container (150x25), offset by -11.
 */
public final class SubtitleStyler extends Lambda<Unit> implements Function1<DivAttr, Unit> {

    public static final SubtitleStyler INSTANCE = new SubtitleStyler();

    public SubtitleStyler() {
        super(1);
    }

    @Override // Function1
    public final Unit invoke(DivAttr $this$Box) {
        DivAttr scope = $this$Box;
        if (scope != null) {
            // The negative margin moves the box 11 up, so it overlaps the sibling before it by
            // that amount.
            scope.marginTop(-11.0f);
            scope.size(150.0f, 25.0f);
            // alignSelf overrides the parent's alignItems for this box only.
            scope.alignSelf(Align.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
