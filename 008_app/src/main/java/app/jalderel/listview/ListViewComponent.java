/*
 * Chooses the native view name for a list from the platform and the list's flex direction, and
 * creates the list's attribute and event holders. On Android, ROW and ROW_REVERSE layouts get a
 * horizontal view name and every other direction gets the simple vertical one.
 */
package app.jalderel.listview;

import kotlin.jvm.internal.Intrinsics;
import app.flex.callback.FlexDirection;
import app.flex.callback.LayoutNode;
import app.layout3.PageConfig;
import com.tencent.kuikly.core.views.ListView;
import app.jalderel.view2.ScrollConfig;

public final class ListViewComponent extends ListView<ListViewAttributes, ListViewEvents> {
    @Override
    public String getViewName() {
        FlexDirection flexDirection;
        PageConfig pagerData = getBridge().pageData;
        String viewName = null;
        // Off Android, every list maps to the plain native list view, whatever its
        // direction.
        if (!pagerData.isAndroid) {
            return "KRListView";
        }
        // A missing layout node leaves the direction null, which falls through to the vertical
        // view name.
        LayoutNode flexNode = getAttr().layoutNode;
        if (flexNode != null) {
            flexDirection = flexNode.getFlexDirection();
        } else {
            flexDirection = null;
        }
        // horizontal lists use their own native view
        if (flexDirection == FlexDirection.ROW || flexDirection == FlexDirection.ROW_REVERSE) {
            viewName = "KRSimpleHorListView";
        }
        // A null viewName means no horizontal direction matched. For example, COLUMN yields
        // KRSimpleListView, while ROW keeps KRSimpleHorListView.
        return Intrinsics.areEqual((Object) viewName, (Object) null) ^ true ? viewName : "KRSimpleListView";
    }

    @Override
    public ListViewAttributes createAttr() {
        return new ListViewAttributes();
    }

    @Override
    public ListViewEvents createEvent() {
        return new ListViewEvents();
    }
}
