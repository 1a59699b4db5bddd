// Stand-in for the page framework's view attributes (com.tencent.kuikly core), written from its
// callers (app.core.util.ViewNode and the pages); the attribute store itself is the pages' own
// app.core.util.PropertyNode.
package com.tencent.kuikly.core.base;

import app.core.util.PropertyNode;
import app.flex.callback.LayoutNode;
import app.reactive.DependencyTracker;

import java.util.HashMap;

public class ViewBase extends PropertyNode {
    public HashMap<String, Animation> animations;
    public boolean animationApplied;
    public boolean animationDeferred;
    public LayoutNode layoutNode;

    /** The view is gone: its attribute bindings stop. */
    public void destroy() {
        DependencyTracker.Companion.clearObservers(this);
    }
}
