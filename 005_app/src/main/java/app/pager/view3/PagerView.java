/*
 * Subclass of ProtoWriter2 that forwards its constructor arguments and adds a hostName field.
 */
package app.pager.view3;

public final class PagerView extends ProtoWriter2 {
    public String hostName;

    public PagerView(String pagerId, int i, String viewName) {
        super(pagerId, i, viewName);
    }
}
