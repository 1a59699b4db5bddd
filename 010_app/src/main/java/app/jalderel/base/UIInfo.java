/*
 * Shares one lazily created UIInfo whose uiInfo field holds the latest UI data passed in.
 * updateUiInfo replaces the field as a whole and logs that an update happened. The field is null
 * until the first update.
 */
package app.jalderel.base;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import b.p.c.n;
import b.p.c.q;

public final class UIInfo {

    public static final Companion Companion = new Companion(null);
    public static final b.c lazyInstance = a.b.a.a.a.i.a(b.e.SYNCHRONIZED, UIInfoFactory.INSTANCE);
    public a.b.a.a.h.b.a.c uiInfo;

    public UIInfo() {
    }

    /**
     * A null argument ends in an exception and leaves the previous value in place. A non-null one
     * replaces it without merging, and the log line leaves out the data.
     */
    public final void updateUiInfo(a.b.a.a.h.b.a.c data) {
        if (data == null) {
            b.p.c.h.a("data");
            throw null;
        }
        uiInfo = data;
        NativeBridge2.INSTANCE.log("UIInfo", LogLevel.DEBUG, "update ui info");
    }

    public UIInfo(b.p.c.e marker) {
    }

    public static final class Companion {
        public static final b.s.h[] properties;

        static {
            b.s.h[] hs = new b.s.h[1];
            n property = new n(q.a(Companion.class), "instance",
                    "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
            q.a.a(property);
            hs[0] = property;
            properties = hs;
        }

        public Companion() {
        }

        /**
         * Returns the object from lazyInstance, built by UIInfoFactory, so every caller reads and
         * updates the same uiInfo.
         */
        public final UIInfo getInstance() {
            b.c lazy = UIInfo.lazyInstance;
            b.s.h property = properties[0];
            return (UIInfo) lazy.a();
        }

        public Companion(b.p.c.e marker) {
        }
    }

}
