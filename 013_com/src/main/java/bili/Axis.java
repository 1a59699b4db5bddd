/*
 * Four choices: all axes together, or the X, Y or Z axis alone.
 */
package bili;

public enum Axis {
        AxisAll,
        AxisX,
        AxisY,
        AxisZ
}
