/*
 * Mutable width-and-height pair; both fields start at zero.
 */
package flexbox.layout;

public final class Size2 {
  public float height;
  public float width;
}
