/*
 * Interface with no methods. FlexNode stores one in measureFunction.
 */
package l.b.a.a.flexbox;

public interface MeasureFunction {
}
