/*
 * A Dimensions subtype carrying one extra float; each Node holds one as spacing.
 */
package flexbox.layout;

public final class Measurement extends Dimensions {
  public float value = h.p.c.f.a;
}
