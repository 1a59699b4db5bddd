/*
 * Enumerates eight direction constants: four toward sides, four toward corners.
 */
package app.view.node;

public enum GradientDirection {

  TO_TOP,
  TO_BOTTOM,
  TO_LEFT,
  TO_RIGHT,
  TO_TOP_LEFT,
  TO_TOP_RIGHT,
  TO_BOTTOM_LEFT,
  TO_BOTTOM_RIGHT
}
