// Stand-in for the page framework's composed view (com.tencent.kuikly core), written from the pages'
// components: a view whose children come from its own body, built once its init block has set its
// attributes and events.
package com.tencent.kuikly.core.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ComposeView<A extends ComposeAttr, E extends ComposeEvent> extends ViewContainer<A, E> {
    public abstract Function1<ViewContainer<?, ?>, Unit> body();

    /** The view is set up (its init block has run), before its body is built. */
    public void created() {
    }

    /** The view is being taken off the page. */
    public void viewDidUnload() {
    }

    @Override
    public void unregister() {
        viewDidUnload();
        super.unregister();
    }

    @Override
    public String getViewName() {
        return "KRView";
    }

    @Override
    public void didInit() {
        created();
        body().invoke(this);
    }
}
