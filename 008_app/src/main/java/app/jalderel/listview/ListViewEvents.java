package app.jalderel.listview;

import s.b.a.a.m.u;

/**
 * Event holder created by ListViewComponent.k; adds nothing to its base.
 */
public final class ListViewEvents extends u {
}
