package app.jalderel.view2;

import app.events.PluginEventView;

/**
 * Holds a scroll callback taking two floats, plus an enabled flag.
 */
public class ScrollConfig extends PluginEventView {
    public d.p.b.c_2<? super Float, ? super Float, d.m> onScroll;
    public boolean enabled;
}
