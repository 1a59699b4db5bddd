/*
 * Byte-range helpers that check buffer bounds and compare byte slices.
 */
package bili;

import java.nio.charset.Charset;

public final class IoUtil {
    public static final Charset UTF_8;
    
    static {
        UTF_8 = Charset.forName("UTF-8");
    }
    
    public static void checkOffsetAndCount(final long size, final long offset, final long byteCount) {
        // ORing offset and byteCount is negative if either one is. Comparing size - offset avoids
        // overflow in offset + byteCount; size 10, offset 4, byteCount 7 throws.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }
    
    /**
     * Does no bounds checks; a count of zero returns true.
     */
    public static boolean rangeEquals(final byte[] array, final int offset, final byte[] other, final int otherOffset, final int count) {
        for (int i = 0; i < count; ++i) {
            if (array[i + offset] != other[i + otherOffset]) {
                return false;
            }
        }
        return true;
    }
}
