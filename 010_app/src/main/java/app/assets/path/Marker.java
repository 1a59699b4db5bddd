/*
 * Declares no members; it serves only as a type to implement.
 */
package app.assets.path;

public interface Marker {
}
