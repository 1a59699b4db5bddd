/*
 * Mutable width and height pair with plain setters; SizeHolder keeps one as a reference.
 */
package app.flex.style;

public final class Size2 {
  public final void setHeight(float height) {
    this.height = height;
  }

  public final void setWidth(float width) {
    this.width = width;
  }

  public float height;

  public float width;
}
