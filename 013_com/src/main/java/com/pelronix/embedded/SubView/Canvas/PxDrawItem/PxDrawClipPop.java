package com.pelronix.embedded.SubView.Canvas.PxDrawItem;

import android.graphics.Canvas;

import com.pelronix.embedded.SubView.Canvas.PxCanvas;

/** Ends the clip of the matching ClipPush. No payload. */
public class PxDrawClipPop extends PxDrawItemBase {

    @Override
    public int Type() {
        return PxCanvas.EPxDrawCMD_ClipPop;
    }

    @Override
    public void UpdateData(byte[] data, int offset) {
        // Reset still runs with no payload to read.
        Reset(offset);
    }

    @Override
    public void OnDraw(Canvas canvas) {
        // Undoes the save() of the matching ClipPush; more pops than pushes make Canvas throw.
        canvas.restore();
    }
}
