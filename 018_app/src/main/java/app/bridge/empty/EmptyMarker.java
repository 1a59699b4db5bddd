package app.bridge.empty;

/**
 * Empty class with no members.
 */
public final class EmptyMarker {
}
