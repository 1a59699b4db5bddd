// Stand-in for the page framework's vfor directive (com.tencent.kuikly core): a container holding one
// item view per element of a reactive list, built again whenever the list changes.
package com.tencent.kuikly.core.views;

import app.reactive.DependencyTracker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class LoopView<T> extends DivView {
    void bind(final Function0<? extends List<? extends T>> items, final Function2<? super LoopView<T>, ? super T, Unit> itemBuilder) {
        DependencyTracker.Companion.observe(this, first -> {
            final List<T> elements = new ArrayList<>(items.invoke());
            DependencyTracker.Companion.runTask(() -> {
                removeChildren();
                for (T element : elements) {
                    itemBuilder.invoke(this, element);
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
