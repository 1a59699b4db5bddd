/*
 * Declares no methods; FlexNode only stores an instance in its measureFunction field.
 */
package app.flex.style;

public interface MeasureFunction {

}
