package com.tencent.tme.tools;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Byte helpers of the long-connection frames: big-endian unsigned lengths, concatenation, zlib.
 */
public class ByteConvert {

    /** The low 4 bytes of n, big-endian. */
    public static byte[] uintToBytes(long n) {
        // For example, 300 gives 00 00 01 2C; bits above the low 32 are dropped.
        return new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n};
    }

    /** The low 2 bytes of n, big-endian. */
    public static byte[] uintToBytesS(int n) {
        // For example, 70000 (0x11170) gives 11 70; only the low 16 bits survive.
        return new byte[]{(byte) (n >> 8), (byte) n};
    }

    /**
     * A null array throws. With no rest, the result is a copy of first.
     */
    public static byte[] concatAll(byte[] first, byte[]... rest) {
        int length = first.length;
        for (byte[] array : rest) {
            length += array.length;
        }
        byte[] result = new byte[length];
        System.arraycopy(first, 0, result, 0, first.length);
        int offset = first.length;
        for (byte[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /** zlib-compresses data. */
    public static byte[] compress(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buf = new byte[1024];
        // Drains 1 KiB at a time until the deflater reports the stream finished.
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        // end frees the deflater's native memory right away instead of waiting for finalization.
        deflater.end();
        return out.toByteArray();
    }
}
