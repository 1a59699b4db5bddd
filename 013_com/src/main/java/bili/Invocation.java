/*
 * Single-method callback that runs some work and returns its result as an Object.
 */
package bili;

public interface Invocation {
    Object invoke();
}
