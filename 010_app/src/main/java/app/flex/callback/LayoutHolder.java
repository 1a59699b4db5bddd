/*
 * Empty final class with no fields, constructors or methods.
 */
package app.flex.callback;

public final class LayoutHolder {

}
