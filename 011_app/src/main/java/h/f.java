/*
 * Unchecked exception with no fields or methods of its own, only the implicit no-argument
 * constructor.
 */
package h;

public class f extends RuntimeException {
}
