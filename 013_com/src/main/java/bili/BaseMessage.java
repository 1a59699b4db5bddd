/*
 * Declares an empty abstract subclass of AbstractMessage that adds no members of its own.
 */
package bili;

public abstract class BaseMessage extends AbstractMessage {}
