/*
 * Callback that receives a new playback rate together with a long signature value.
 */
package bili;

public interface RateChangeListener {
    void onRateUpdate(float rate, long signature);
}
