package app.jalderel.style;

import app.bridge.plugin.c;
import d.b.a.a.a.g;
import d.b.a.a.scroll.b0;
import d.b.a.a.scroll.d0;

/**
 * Factory pairing BoldTextStyle with a b0 instance for this text component.
 */
public final class BoldTextProvider extends d0 {
    @Override
    public g f() {
        return new BoldTextStyle();
    }

    @Override
    public c g() {
        return new b0();
    }
}
