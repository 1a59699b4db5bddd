package app.flex.style;

/**
 * The position attribute can be set to either
 * relative or absolute.
 **/
public enum PositionMode {
  /**
   * RELATIVE is the default given in Style.
   */
  RELATIVE,
  ABSOLUTE
}
