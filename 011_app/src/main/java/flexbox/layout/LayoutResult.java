/*
 * Wraps one computed Size2; the size field starts null.
 */
package flexbox.layout;

public final class LayoutResult {
  public Size2 size;
}
