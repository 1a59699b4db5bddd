/*
 * Memberless marker interface that declares no methods.
 */
package app.page.url;

public interface Listener {
}
