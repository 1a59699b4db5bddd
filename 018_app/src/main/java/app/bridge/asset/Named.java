/*
 * Interface with no members; Locatable is the shown interface extending it.
 */
package app.bridge.asset;

public interface Named {

}
