package com.pelronix.embedded.SubView.Canvas;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;

/** Reads the little-endian values of the engine's draw data. */
public class PxDrawUtil {

    /**
     * "& 0xff" stops a negative byte from sign-extending. Bytes FF 00 00 00 read as 255, and FF FF
     * FF FF read as -1.
     */
    public static int GetInt(byte[] data, int offset) {
        return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8
                | (data[offset + 2] & 0xff) << 16 | (data[offset + 3] & 0xff) << 24;
    }

    public static float GetFloat(byte[] data, int offset) {
        return Float.intBitsToFloat(GetInt(data, offset));
    }

    /** A colour from its blue, green, red and alpha bytes. */
    public static int GetColor(byte b, byte g, byte r, byte a) {
        // The bytes come in b, g, r, a order and are rearranged into ARGB.
        return Color.argb(a & 0xff, r & 0xff, g & 0xff, b & 0xff);
    }

    /** left, top, right, bottom: 4 ints. */
    public static void SetRect(Rect rect, byte[] data, int offset) {
        rect.set(GetInt(data, offset), GetInt(data, offset + 4), GetInt(data, offset + 8), GetInt(data, offset + 12));
    }

    /** An affine transform of 6 floats: scaleX, skewY, skewX, scaleY, translateX, translateY. */
    public static void SetMatrix(Matrix matrix, byte[] data, int offset) {
        float[] v = new float[6];
        for (int i = 0; i < 6; i++) {
            v[i] = GetFloat(data, offset + i * 4);
        }
        // setValues takes a row-major 3×3 matrix, so the six inputs are reordered. For example,
        // 2,0,0,2,10,5 gives scale 2 and translation (10, 5).
        matrix.setValues(new float[]{v[0], v[2], v[4], v[1], v[3], v[5], 0f, 0f, 1f});
    }
}
