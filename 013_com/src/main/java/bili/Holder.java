/*
 * Exposes one static, mutable Holder reference and declares no abstract methods.
 */
package bili;

public abstract class Holder {
    public static Holder instance;
}
