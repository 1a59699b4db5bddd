/*
 * Declares no members; StyledNode implements it as a marker type.
 */
package app.view.node;

public interface PropsHolder {
}
