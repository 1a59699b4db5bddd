/*
 * Declares no methods or constants; it serves only as a marker type.
 */
package app.view.node.asset;

public interface AssetSource {
}
