/*
 * Mutable holder for one LayoutSize, null until something assigns it.
 */
package app.flex.callback;

public final class LayoutHolder {
    public LayoutSize layout;
}
