/*
 * Wrapping choices; the Style constructor starts every node at NOWRAP.
 */
package app.flex.style;

public enum Wrap {
  NOWRAP,
  WRAP
}
