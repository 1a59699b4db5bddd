/*
 * Declares nothing of its own; it only extends the empty Named interface.
 */
package app.bridge.asset;

public interface Locatable extends Named {

}
