/*
 * A buffer base whose index check allows indices up to readableBytes(), inclusive.
 */
package bili;

public abstract class IndexCheckedBuffer implements Buffer2 {


    public final void checkIndex(int index) {
        // Only strictly greater indices throw, so with 8 readable bytes, 8 passes and 9 fails.
        if (readableBytes() < index) {
            throw new IndexOutOfBoundsException();
        }
    }
}
