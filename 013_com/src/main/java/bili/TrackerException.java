/*
 * Unchecked exception that carries only a reason message.
 */
package bili;

public class TrackerException extends RuntimeException {
    public TrackerException(String reason) {
        super(reason);
    }
}
