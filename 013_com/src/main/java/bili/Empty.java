package bili;

/**
 * Offers one shared instance of its only concrete subclass, EmptyImpl.
 */
public abstract class Empty {
  public static final EmptyImpl EMPTY = new EmptyImpl();

  public static final class EmptyImpl extends Empty {}
}
