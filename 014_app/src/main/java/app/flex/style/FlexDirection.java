/*
 * Axis choices for a node's children; the Style constructor defaults to COLUMN.
 */
package app.flex.style;

public enum FlexDirection {
  COLUMN,
  COLUMN_REVERSE,
  ROW,
  ROW_REVERSE
}
