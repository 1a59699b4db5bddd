// Stand-in for the page framework's vif / velse directive (com.tencent.kuikly core): a container
// whose body is built while its condition holds and taken down when it stops holding; an else
// view shows while the condition before it does not hold.
package com.tencent.kuikly.core.views;

import app.reactive.DependencyTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ConditionView extends DivView {
    private Function1<? super ConditionView, Unit> body;
    private Boolean shown;
    ConditionView elseView;

    void bind(final Function0<?> condition, Function1<? super ConditionView, Unit> body) {
        this.body = body;
        DependencyTracker.Companion.observe(this, first -> {
            Object value = condition.invoke();
            final boolean holds = value instanceof Boolean ? (Boolean) value : value != null;
            DependencyTracker.Companion.runTask(() -> {
                update(holds);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    void update(boolean holds) {
        if (shown == null || shown != holds) {
            shown = holds;
            removeChildren();
            if (holds) {
                body.invoke(this);
            }
        }
        if (elseView != null) {
            elseView.update(!holds);
        }
    }

    void showElse(ConditionView elseView, Function1<? super ConditionView, Unit> body) {
        elseView.body = body;
        this.elseView = elseView;
        elseView.update(shown == null || !shown);
    }
}
