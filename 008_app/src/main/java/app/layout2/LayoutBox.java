/*
 * Holds one mutable LayoutPoint reference, which stays null until it is assigned.
 */
package app.layout2;

public final class LayoutBox {
    public LayoutPoint box;
}
