// Stand-in for the page framework's view animation (com.tencent.kuikly core), written from its
// callers (app.core.util.ViewNode): an animation is sent to the host as its text.
package com.tencent.kuikly.core.base;

public final class Animation {
    public final String spec;

    public Animation(String spec) {
        this.spec = spec;
    }

    @Override
    public String toString() {
        return spec;
    }
}
