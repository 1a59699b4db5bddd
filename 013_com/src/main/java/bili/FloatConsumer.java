/*
 * Single-method callback that receives one float and returns nothing.
 */
package bili;

public interface FloatConsumer {
    public void accept(float value);
}
