/*
 * A Runnable whose run method does nothing at all.
 */
package bili;

public class EmptyRunnable implements Runnable {
    @Override
    public void run() {
    }
}
