/*
 * Provides three shared Function1 instances that each apply one fixed style object to a
 * ConfigBuilder receiver. FIRST, with kind 0, passes ShadowStyler2; SECOND, with kind 1, passes
 * StyleConfigurer; and outer, with kind 2, passes BorderStyle. The instances hold only their kind,
 * so one object can be reused for any number of receivers.
 */
package unnamed;

import app.player.ui.kit.dsl.ConfigScope;
import app.player.comment.ui.ShadowStyler2;
import app.player.comment.ui.StyleConfigurer;
import app.player.comment.ui.BorderStyle;
import app.player.ui.kit.widget.ConfigBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultHandler extends Lambda implements Function1 {
    public static final ResultHandler FIRST = new ResultHandler(0);
    public static final ResultHandler SECOND = new ResultHandler(1);
    public static final ResultHandler outer = new ResultHandler(2);
    public final int kind;

    public ResultHandler(int kind) {
        // Arity 1 tells the Lambda base that invoke takes one argument, the receiver.
        super(1);
        this.kind = kind;
    }

    // kind selects which style block is handed to the receiver
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // An argument that is not a ConfigBuilder fails this cast with a
                // ClassCastException before the null check runs.
                ConfigScope configScope = (ConfigBuilder) obj;
                if (configScope != null) {
                    configScope.configure(StyleConfigurer.INSTANCE);
                    return Unit.INSTANCE;
                }
                // A null receiver raises Kotlin's parameter-null exception, so configure is never
                // called on null.
                Intrinsics.throwParameterIsNullException("receiver$0");
                throw null;
            } else if (kind == 2) {
                ConfigScope configScope2 = (ConfigBuilder) obj;
                if (configScope2 != null) {
                    configScope2.configure(BorderStyle.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwParameterIsNullException("receiver$0");
                throw null;
            } else {
                // A kind outside 0 to 2, possible only through the public constructor, ends in
                // throw null and so raises a NullPointerException.
                throw null;
            }
        } else {
            ConfigScope configScope3 = (ConfigBuilder) obj;
            if (configScope3 != null) {
                // Kind 0 is handled last, in the outer else branch, yet it is the style used by
                // FIRST.
                configScope3.configure(ShadowStyler2.INSTANCE);
                return Unit.INSTANCE;
            }
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
    }
}
