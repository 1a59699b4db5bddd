/*
 * Provides three shared Function1 instances that each apply one fixed style object to a
 * ConfigBuilder receiver. The kind chosen at construction picks the style: PostStrategy for kind
 * 0, ShadowStyler for kind 1 and RatingDefaultStyle for kind 2. Because the instances hold no
 * per-call state, the same object can be reused for every receiver.
 */
package unnamed;

import app.player.ui.kit.dsl.ConfigScope;
import app.player.comment.panel.rating.ui.PostStrategy;
import app.player.comment.ui.ShadowStyler;
import app.player.comment.ui.RatingDefaultStyle;
import app.player.ui.kit.widget.ConfigBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplyViewStateLambda extends Lambda implements Function1 {
    /**
     * The three constants cover every kind that invoke accepts, so callers can reuse them instead
     * of allocating new instances.
     */
    public static final ApplyViewStateLambda owner = new ApplyViewStateLambda(0);
    public static final ApplyViewStateLambda kind2 = new ApplyViewStateLambda(1);
    public static final ApplyViewStateLambda outer = new ApplyViewStateLambda(2);
    public final int kind;

    /**
     * Arity 1 tells the Lambda base that invoke takes one argument, the receiver.
     */
    public ApplyViewStateLambda(int kind) {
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
                    configScope.configure(ShadowStyler.INSTANCE);
                    return Unit.INSTANCE;
                }
                // A null receiver raises Kotlin's parameter-null exception instead of reaching
                // configure.
                Intrinsics.throwParameterIsNullException("receiver$0");
                throw null;
            } else if (kind == 2) {
                ConfigScope configScope2 = (ConfigBuilder) obj;
                if (configScope2 != null) {
                    configScope2.configure(RatingDefaultStyle.INSTANCE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwParameterIsNullException("receiver$0");
                throw null;
            } else {
                // A kind outside 0 to 2, which only a directly constructed instance can have, ends
                // in throw null and so raises a NullPointerException.
                throw null;
            }
        } else {
            ConfigScope configScope3 = (ConfigBuilder) obj;
            if (configScope3 != null) {
                configScope3.configure(PostStrategy.INSTANCE);
                return Unit.INSTANCE;
            }
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
    }
}
