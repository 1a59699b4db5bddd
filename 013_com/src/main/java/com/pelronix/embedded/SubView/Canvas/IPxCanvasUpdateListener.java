package com.pelronix.embedded.SubView.Canvas;

/** Told when a canvas has a new frame to draw. */
public interface IPxCanvasUpdateListener {
    void OnNeedUpdate();
}
