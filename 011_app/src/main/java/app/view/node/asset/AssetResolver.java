/*
 * Declares no members of its own and only extends PathSource.
 */
package app.view.node.asset;

public interface AssetResolver extends PathSource {
}
