/*
 * Holds a single mutable RectSpec, size, which stays null until assigned.
 */
package app.layout;

public final class LayoutHolder {
    
  public RectSpec size;
}
