/*
 * Holds four mutable float edges and copies them into a new Frame, passing left, top, right and
 * bottom in that order.
 */
package app.flex.node;

public final class Bounds {

  public float left;

  public float top;

  public float right;

  public float bottom;

  public Bounds(float left, float top, float right, float bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public final Frame toFrame() {
    return new Frame(this.left, this.top, this.right, this.bottom);
  }

}
