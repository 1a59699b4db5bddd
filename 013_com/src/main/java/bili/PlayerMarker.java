/*
 * Marker interface with no methods.
 */
package bili;

public interface PlayerMarker {

}
