/*
 * Final class with no fields or methods beyond the default constructor.
 */
package app.bridge.asset;

public final class EmptyMarker {
}
