/*
 * Entry that keeps an extra tag object alongside the base entry's int and value; the source
 * argument is not stored.
 */
package bili;

public final class TaggedValue extends BaseEntry {
  public final Object tag;

  public TaggedValue(Value.Source source, Object object, int n, Object object2) {
    super(n, object2);
    this.tag = object;
  }
}
