/*
 * Alignment values that Style uses for alignItems, alignSelf and alignContent.
 */
package app.flex.style;

public enum Align {
  AUTO,
  FLEX_START,
  CENTER,
  FLEX_END,
  STRETCH
}
