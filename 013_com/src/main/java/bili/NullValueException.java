/*
 * NullPointerException subtype with no message that can be caught by its own type.
 */
package bili;

public class NullValueException extends NullPointerException {
    public NullValueException() {
    }
}
