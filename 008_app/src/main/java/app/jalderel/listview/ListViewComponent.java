package app.jalderel.listview;

import kotlin.jvm.internal.Intrinsics;
import s.b.a.a.j.t_2;
import s.b.a.a.m.r;
import s.b.a.a.m.u;
import s.b.a.a.m.v;

public final class ListViewComponent extends v {
    @Override
    public String u() {
        s.b.a.a.f.b flexDirection;
        s.b.a.a.j.g pagerData = ((t_2) q()).t_3;
        String viewName = null;
        // When the pager flag is off, every list maps to the plain native list view, whatever its
        // direction.
        if (!pagerData.g) {
            return "KRListView";
        }
        s.b.a.a.f.i flexNode = ((ListViewAttributes) n()).d_2;
        // No flex node means no direction, which falls through to the vertical simple list.
        if (flexNode != null) {
            flexDirection = flexNode.e();
        } else {
            flexDirection = null;
        }
        // horizontal lists use their own native view
        if (flexDirection == s.b.a.a.f.b.ROW || flexDirection == s.b.a.a.f.b.ROW_REVERSE) {
            viewName = "KRSimpleHorListView";
        }
        // Picks the horizontal view name when one was set above, otherwise the vertical simple
        // list.
        return Intrinsics.areEqual((Object) viewName, (Object) null) ^ true ? viewName : "KRSimpleListView";
    }

    @Override
    public r j() {
        return new ListViewAttributes();
    }

    @Override
    public u k() {
        return new ListViewEvents();
    }
}
