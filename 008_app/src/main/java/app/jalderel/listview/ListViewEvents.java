package app.jalderel.listview;

import app.jalderel.view2.ScrollConfig;


/**
 * Event holder created by ListViewComponent.createEvent; adds nothing to its base.
 */
public final class ListViewEvents extends ScrollConfig {
}
