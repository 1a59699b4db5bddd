package app.scroll;

import app.layout2.b;
import app.layout2.i;
import s.b.a.a.j.t_2;
import s.b.a.a.m.g0;
import s.b.a.a.m.j0;
import s.b.a.a.m.o0;

/**
 * Picks the native view type for a scroll container from a flag on q() and the layout direction of
 * the node.
 */
public final class ScrollViewRenderer extends o0<g0, j0> {
    @Override
    public String u() {
        // When the flag is set, the view name depends on direction. Otherwise it falls back to the
        // base name.
        if (((t_2)q()).t_3.g) {
            i node = ((g0)n()).d_2;
            b direction = null;

            // A missing node leaves direction null, which counts as non-row and so yields the
            // simple vertical view.
            if (node != null) {
                direction = node.e();
            }
            // Row-oriented layouts get the horizontal list view
            return (direction != b.ROW && direction != b.ROW_REVERSE) ? "KRSimpleScrollView" : "KRSimpleHorListView";
        } else {
            // The superclass result is discarded, but the call still runs before the fixed name is
            // returned.
            super.u();
            return "KRScrollView";
        }
    }
}
