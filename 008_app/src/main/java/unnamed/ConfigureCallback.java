/*
 * Applies one of five text-style singletons to the TextStyleTarget it receives. Mode 0 uses
 * ChoosePickerLabelBuilder, mode 1 KdaHeaderBuilder, mode 2 OccupyTimeLabel, mode 3 KdLabelSmall
 * and mode 4 BattleTitleStyler. The five shared constants carry those modes, so callers pick a
 * style by picking a constant.
 */
package unnamed;

import app.client.core.kit.dsl.StyleTarget;
import app.client.feature.match.style.text.TextStyleTarget;
import app.ui.match.ChoosePickerLabelBuilder;
import app.ui.match.KdaHeaderBuilder;
import app.ui.match.OccupyTimeLabel;
import app.ui.match.KdLabelSmall;
import app.ui.match.BattleTitleStyler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigureCallback extends Lambda implements Function1 {
    /**
     * The constants are declared out of order, but each one's mode matches its name: FIRST is 0,
     * SECOND 1, THIRD 2, FOURTH 3 and FIFTH 4. Adding a mode means a new case below and a new
     * constant with the next number.
     */
    public static final ConfigureCallback FIRST = new ConfigureCallback(0);
    public static final ConfigureCallback FIFTH = new ConfigureCallback(4);
    public static final ConfigureCallback FOURTH = new ConfigureCallback(3);
    public static final ConfigureCallback SECOND = new ConfigureCallback(1);
    public static final ConfigureCallback THIRD = new ConfigureCallback(2);
    // selects which variant invoke() runs
    public final int $kind;

    public ConfigureCallback(int kind) {
        super(1);
        this.$kind = kind;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.$kind) {
            case 0:
                // A receiver that is not a TextStyleTarget throws ClassCastException here. A null
                // receiver passes the cast and reaches the null check.
                StyleTarget $receiver = (TextStyleTarget) receiver;
                if ($receiver != null) {
                    $receiver.applyStyle(ChoosePickerLabelBuilder.INSTANCE);
                    return Unit.INSTANCE;
                }
                // A null receiver throws NullPointerException naming receiver$0, so no style is
                // applied.
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 1:
                StyleTarget $receiver2 = (TextStyleTarget) receiver;
                if ($receiver2 != null) {
                    $receiver2.applyStyle(KdaHeaderBuilder.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 2:
                StyleTarget $receiver3 = (TextStyleTarget) receiver;
                if ($receiver3 != null) {
                    $receiver3.applyStyle(OccupyTimeLabel.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 3:
                StyleTarget $receiver4 = (TextStyleTarget) receiver;
                if ($receiver4 != null) {
                    $receiver4.applyStyle(KdLabelSmall.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 4:
                StyleTarget $receiver5 = (TextStyleTarget) receiver;
                if ($receiver5 != null) {
                    // All five cases share one shape: check the target, apply a singleton, return
                    // Unit. Only the singleton passed to applyStyle differs.
                    $receiver5.applyStyle(BattleTitleStyler.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            default:
                // Any mode outside 0 to 4 throws NullPointerException.
                throw null;
        }
    }
}
