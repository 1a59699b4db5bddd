/*
 * Holds a single mutable Size2 reference, which is null until assigned.
 */
package app.flex.style;

public final class SizeHolder {
  public Size2 size;
}
