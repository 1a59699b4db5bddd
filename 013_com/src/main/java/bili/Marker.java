package bili;

/**
 * Marker interface with no members; it is used only to tag types.
 */
public interface Marker {
}
