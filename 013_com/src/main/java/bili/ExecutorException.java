/*
 * An unchecked exception that wraps a checked cause under a fixed executor message.
 */
package bili;

public class ExecutorException extends RuntimeException {
    public ExecutorException(Exception cause) {
        super("An exception was thrown by an Executor", cause);
    }
}
