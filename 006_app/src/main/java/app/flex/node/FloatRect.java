/*
 * Interface with no members; FlexNode stores one in its owner field.
 */
package app.flex.node;

public interface FloatRect {
}
