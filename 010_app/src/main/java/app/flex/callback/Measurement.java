/*
 * Extends FlexBase with one public float for the last requested width.
 */
package app.flex.callback;

public final class Measurement extends FlexBase {

    public float lastRequestedWidth = b.p.c.f.a;

}
