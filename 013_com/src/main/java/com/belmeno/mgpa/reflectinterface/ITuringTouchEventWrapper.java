package com.belmeno.mgpa.reflectinterface;

/** Shaped like the shield SDK's touch wrapper, which it is bound to by name. */
public interface ITuringTouchEventWrapper {
    /**
     * Takes Object, so no type from the shield SDK is needed to compile.
     */
    boolean onTuringTouchListener(Object turingListener);
}
