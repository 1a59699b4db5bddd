// Stand-in for the page framework's keyboard event data (com.tencent.kuikly core): the keyboard's
// height and the duration of its animation.
package com.tencent.kuikly.core.views;

public final class KeyboardParams {
    public final float height;
    public final float duration;

    public KeyboardParams(float height, float duration) {
        this.height = height;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "KeyboardParams(height=" + height + ", duration=" + duration + ")";
    }
}
