// Stand-in for the page framework's per-view animation frames (com.tencent.kuikly core), written
// from its callers (app.core.util.ViewNode).
package com.tencent.kuikly.core.base;

import java.util.ArrayList;
import java.util.List;

public final class AnimationState {
    public int index;
    public Integer currentIndex;
    public List<Animation> frames = new ArrayList<>();
    public final List<Animation> queue = new ArrayList<>();
}
