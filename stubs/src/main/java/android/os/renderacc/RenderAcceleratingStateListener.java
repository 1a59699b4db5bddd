package android.os.renderacc;

/**
 * Stand-in for the vendor ROM's render-acceleration (display chip) service API: receives the
 * chip's state reports.
 */
public interface RenderAcceleratingStateListener {
    void onStateReport(int state);
}
