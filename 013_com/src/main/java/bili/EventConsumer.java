package bili;

/**
 * One event handed to each listener of an ObserverList: accept receives the listener.
 */
public interface EventConsumer {
    /**
     * The listener comes as Object; implementations cast it to the type they expect.
     */
    void accept(Object listener);
}
