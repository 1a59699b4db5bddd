package app.jalderel.listview;

import com.tencent.kuikly.core.views.ScrollerEvent;


/**
 * Event holder created by ListViewComponent.createEvent; adds nothing to its base.
 */
public final class ListViewEvents extends ScrollerEvent {
}
