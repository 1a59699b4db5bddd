package app.jalderel.listview;

import s.b.a.a.m.r;

/**
 * Attribute holder created by ListViewComponent.j; adds nothing to its base.
 */
public final class ListViewAttributes extends r {
}
