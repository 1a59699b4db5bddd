/*
 * Shared holder for the latest UI info object, reached through Companion.getInstance. The object
 * comes from a SYNCHRONIZED-mode holder built with UIInfoFactory. updateUiInfo replaces info
 * wholesale with the given object and logs a fixed message that does not include the content.
 */
package app.state2;

import app.net.LogLevel;
import app.net.Utils;
import l.b.a.a.i.b.a.c;
import m.p.c.h;
import m.p.c.q;

public final class UIInfo {

    public static final UIInfoCompanion Companion = new UIInfoCompanion((m.p.c.e) null);
    public static final m.c instance = l.b.a.a.a.i.a(m.e.SYNCHRONIZED, UIInfoFactory.INSTANCE);
    /**
     * Null until the first updateUiInfo. It holds the caller's object itself, so later changes
     * made through that reference show here.
     */
    public c info;
    public final void updateUiInfo(c data) {
        // A null data ends in an exception and leaves info unchanged.
        if (data == null) {
            h.a("data");
            throw null;
        }
        this.info = data;
        Utils.instance.log("UIInfo", LogLevel.DEBUG, "update ui info");
    }

    public static final class UIInfoCompanion {
        public static final m.s.h[] $$delegatedProperties;

        public UIInfoCompanion() {
        }

        public final UIInfo getInstance() {
            m.c lazy = UIInfo.instance;
            m.s.h property = $$delegatedProperties[0];
            return (UIInfo) lazy.a();
        }

        public /* synthetic */ UIInfoCompanion(m.p.c.e marker) {
        }

        static {
            m.s.h[] properties = new m.s.h[1];
            m.p.c.n property = new m.p.c.n(q.a(UIInfoCompanion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
            q.a.a(property);
            properties[0] = property;
            $$delegatedProperties = properties;
        }
    }

    public UIInfo() {
    }

    public /* synthetic */ UIInfo(m.p.c.e marker) {
    }

}
