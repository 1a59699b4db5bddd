package bili;

/**
 * An empty marker interface with no methods.
 */
public interface Marker2 {}
