/*
 * Applies one of four text-style singletons to the TextStyleTarget it receives. Mode 0 uses
 * ChooseHandLabelBuilder, mode 1 KdaHeader, mode 2 KdLabel and mode 3 BattleScoreTitleStyler. The
 * four shared constants carry those modes.
 */
package unnamed;

import app.client.core.kit.dsl.StyleTarget;
import app.client.feature.match.style.text.TextStyleTarget;
import app.ui.match.BattleScoreTitleStyler;
import app.ui.match.ChooseHandLabelBuilder;
import app.ui.match.KdaHeader;
import app.ui.match.KdLabel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseE3Task extends Lambda implements Function1 {
    /**
     * The constants are declared out of order, but each one's mode still matches its name. FIRST
     * is 0, SECOND 1, THIRD 2 and FOURTH 3, so reordering the declarations changes nothing.
     */
    public static final CloseE3Task FIRST = new CloseE3Task(0);
    public static final CloseE3Task FOURTH = new CloseE3Task(3);
    public static final CloseE3Task SECOND = new CloseE3Task(1);
    public static final CloseE3Task THIRD = new CloseE3Task(2);
    // selects which variant invoke() runs
    public final int $mode;

    public CloseE3Task(int mode) {
        super(1);
        this.$mode = mode;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.$mode) {
            case 0:
                // The receiver is cast to TextStyleTarget and then used only as a StyleTarget. A
                // receiver of the wrong type throws ClassCastException here, while null passes the
                // cast.
                StyleTarget $receiver = (TextStyleTarget) receiver;
                if ($receiver != null) {
                    $receiver.applyStyle(ChooseHandLabelBuilder.INSTANCE);
                    return Unit.INSTANCE;
                }
                // A null receiver throws NullPointerException naming receiver$0, so no style is
                // applied.
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 1:
                StyleTarget $receiver2 = (TextStyleTarget) receiver;
                if ($receiver2 != null) {
                    $receiver2.applyStyle(KdaHeader.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 2:
                StyleTarget $receiver3 = (TextStyleTarget) receiver;
                if ($receiver3 != null) {
                    $receiver3.applyStyle(KdLabel.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 3:
                StyleTarget $receiver4 = (TextStyleTarget) receiver;
                if ($receiver4 != null) {
                    // Every case follows the same pattern: check the target for null, apply one
                    // singleton, return Unit. Only the singleton differs.
                    $receiver4.applyStyle(BattleScoreTitleStyler.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            default:
                // Any mode outside 0 to 3 throws NullPointerException.
                throw null;
        }
    }
}
