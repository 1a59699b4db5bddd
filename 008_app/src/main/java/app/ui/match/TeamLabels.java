/*
 * Plain mutable holder of three label strings that start out as empty strings rather than null.
 */
package app.ui.match;

public final class TeamLabels {
    public String first = "";
    public String second = "";
    public String third = "";
}
