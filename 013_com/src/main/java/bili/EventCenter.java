package bili;

/**
 * The event center of a player container.
 */
public final class EventCenter {
}
