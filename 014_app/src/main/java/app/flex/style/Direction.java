/*
 * Layout direction choices; the Style constructor starts every node at INHERIT.
 */
package app.flex.style;

public enum Direction {
  INHERIT,
  LTR,
  RTL
}
