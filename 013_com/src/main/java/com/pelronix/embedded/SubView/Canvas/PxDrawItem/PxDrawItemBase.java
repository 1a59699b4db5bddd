package com.pelronix.embedded.SubView.Canvas.PxDrawItem;

import android.graphics.Canvas;

/** One draw command of a frame: reads its payload, then draws itself. */
public abstract class PxDrawItemBase extends PxDrawBase {

    /** The command code (PxCanvas.EPxDrawCMD_*). */
    public abstract int Type();

    /** Reads the payload that starts at offset. */
    public abstract void UpdateData(byte[] data, int offset);

    /**
     * Draws from the fields the last UpdateData parsed.
     */
    public abstract void OnDraw(Canvas canvas);
}
