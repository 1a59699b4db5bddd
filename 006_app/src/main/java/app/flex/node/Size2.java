/*
 * Mutable width and height pair; both start at zero.
 */
package app.flex.node;

public final class Size2 {

  public float width;

  public float height;
}
