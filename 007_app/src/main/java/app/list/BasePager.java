package app.list;

import com.tencent.kuikly.core.views.ScrollerEvent;

/**
 * Pager type returned by EventCallback.createEvent (the list events). It adds no members.
 */
public final class BasePager extends ScrollerEvent {
}
