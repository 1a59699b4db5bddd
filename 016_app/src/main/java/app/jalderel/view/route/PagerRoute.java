/*
 * Route to a pager, built from a pager id, an int and a view name; a null id or view name ends in
 * a throw, checked only after the superclass constructor has run.
 */
package app.jalderel.view.route;

public final class PagerRoute extends PagerRouteBase {
    public String pageName;

    public PagerRoute(String str, int i2, String str2) {
        super(str, i2, str2);
        if (str == null) {
            d.p.c.h.a("pagerId");
            throw null;
        } else if (str2 == null) {
            d.p.c.h.a("viewName");
            throw null;
        }
    }
}
