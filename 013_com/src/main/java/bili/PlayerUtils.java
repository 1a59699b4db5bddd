/*
 * Declares a final class with no fields or methods.
 */
package bili;

public final class PlayerUtils {
}
