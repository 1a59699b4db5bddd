/*
 * Adapts a raw event callback: each call parses its argument into AnimationCompletionParams,
 * passes that to the wrapped handler and returns Unit.
 */
package app.ui.plugins;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AnimationCompletionHandler extends Lambda implements Function1 {
    public final Function1 handler;

    public AnimationCompletionHandler(Function1 handler) {
        super(1);
        this.handler = handler;
    }

    @Override
    public Object invoke(Object obj) {
        this.handler.invoke(AnimationCompletionParams.Companion.parse(obj));
        return Unit.INSTANCE;
    }
}
