/*
 * Declares no members; AssetResolver extends it.
 */
package app.view.node.asset;

public interface PathSource {
}
