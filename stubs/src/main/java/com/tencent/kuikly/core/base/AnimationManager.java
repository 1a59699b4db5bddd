// Stand-in for the page framework's animation bookkeeping of a page (com.tencent.kuikly core),
// written from its callers (app.core.util.ViewNode, which calls it the page's flexBase): the key of
// the animation being run and each view's frames under it.
package com.tencent.kuikly.core.base;

import java.util.HashMap;

import kotlin.Pair;

public final class AnimationManager {
    public String currentKey;
    private final HashMap<Pair<String, Integer>, AnimationState> states = new HashMap<>();

    public String getCurrentKey() {
        return currentKey;
    }

    public Pair<String, Integer> buildKey(String key, int viewId) {
        return new Pair<>(key, viewId);
    }

    public HashMap<Pair<String, Integer>, AnimationState> getStates() {
        return states;
    }

    public AnimationState getState(int viewId) {
        return currentKey == null ? null : states.get(buildKey(currentKey, viewId));
    }
}
