/*
 * Supplies a new UIInfo on each call to a, used to build UIInfo's shared instance.
 */
package app.state2;

import m.p.c.i;

public final class UIInfoFactory extends i implements m.p.b.a<UIInfo> {
    public static final UIInfoFactory INSTANCE = new UIInfoFactory();

    public UIInfoFactory() {
        super(0);
    }

    @Override
    public UIInfo a() {
        return new UIInfo(null);
    }
}
