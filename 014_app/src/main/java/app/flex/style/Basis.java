/*
 * Extends Dimensions with one float value, initialised from f.a; each FlexNode keeps one Basis.
 */
package app.flex.style;

public final class Basis extends Dimensions {
  public float value = b.p.c.f.a;
}
