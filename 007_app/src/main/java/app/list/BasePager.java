package app.list;

import app.jalderel.view2.ScrollConfig;

/**
 * Pager type returned by EventCallback.createEvent (the list events). It adds no members.
 */
public final class BasePager extends ScrollConfig {
}
