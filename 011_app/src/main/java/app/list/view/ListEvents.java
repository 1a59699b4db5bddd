package app.list.view;

import app.kit.core.runtime.view.PageState;

/**
 * Event state for the list view, created by createEvents.
 */
public final class ListEvents extends PageState {
}
