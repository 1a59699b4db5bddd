// Stand-in for the page framework's animation step (com.tencent.kuikly core), written from its
// caller (app.core.util.ViewNode): applying a frame sets it as the view's animation.
package com.tencent.kuikly.core.base;

public final class AnimationApplier {
    public final ViewBase target;

    public AnimationApplier(ViewBase target) {
        this.target = target;
    }

    public void apply(Animation frame) {
        target.setProp("animation", frame.toString());
    }
}
