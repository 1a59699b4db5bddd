// Stand-in for the page framework's vbind directive (com.tencent.kuikly core): a container whose body
// is built again whenever the value it is bound to changes.
package com.tencent.kuikly.core.views;

import app.reactive.DependencyTracker;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class BindView extends DivView {
    private Object value;
    private boolean built;

    void bind(final Function0<?> valueOf, final Function1<? super BindView, Unit> body) {
        DependencyTracker.Companion.observe(this, first -> {
            final Object current = valueOf.invoke();
            DependencyTracker.Companion.runTask(() -> {
                if (!built || !Objects.equals(current, value)) {
                    built = true;
                    value = current;
                    removeChildren();
                    body.invoke(this);
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
