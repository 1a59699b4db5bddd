/*
 * Declares no methods; Node stores one in measureFunction, null by default.
 */
package app.layout;

public interface MeasureFunction
{
}
