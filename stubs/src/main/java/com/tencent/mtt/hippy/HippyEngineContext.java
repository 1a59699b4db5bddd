// Stand-in for the maker's page engine (Hippy): the engine as its native modules see it.
package com.tencent.mtt.hippy;

public class HippyEngineContext {
    final HippyEngine engine;

    HippyEngineContext(HippyEngine engine) {
        this.engine = engine;
    }
}
