/*
 * Declares an empty final class with no fields or methods.
 */
package app.flex.node;

public final class DimensionsHolder {
}
