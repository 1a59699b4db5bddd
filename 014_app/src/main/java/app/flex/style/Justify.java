package app.flex.style;

/**
 * Distribution choices held in Style.justifyContent, which starts at FLEX_START.
 */
public enum Justify {
  FLEX_START,
  CENTER,
  FLEX_END,
  SPACE_BETWEEN,
  SPACE_AROUND,
  SPACE_EVENLY
}
