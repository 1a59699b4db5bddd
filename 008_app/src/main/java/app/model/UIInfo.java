package app.model;

import app.jalderel.bridge3.JalderelNativeBridge;
import app.jalderel.bridge3.LogLevel;
import t.p.c.t_2;

/* UI信息 */
public final class UIInfo {
    /**
     * Null until updateInfo runs, so readers must handle a missing value.
     */
    public s.b.a.a.i.b.a.c info;

    public static final Companion companion = new Companion(null);

    public static final t.c lazyInstance = s.b.a.a.a.i.a(t.e.SYNCHRONIZED, UIInfoFactory.INSTANCE);

    public UIInfo() {
    }

    public UIInfo(t.p.c.f marker) {
        this();
    }

    public final void updateInfo(s.b.a.a.i.b.a.c data) {
        if (data != null) {
            // Replaces the stored reference as a whole; nothing is merged with the previous info.
            this.info = data;
            // Only the fact of the update is logged, never the payload.
            JalderelNativeBridge.instance.log("UIInfo", LogLevel.DEBUG, "update ui info");
        } else {
            t.p.c.j.a("data");
            throw null;
        }
    }

    public static final class Companion {
        public static final t.s.h[] properties;

        static {
            t.s.h[] array = new t.s.h[1];
            t.p.c.q property = new t.p.c.q(t_2.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
            t_2.a.a(property);
            array[0] = property;
            properties = array;
        }

        public Companion() {
        }

        public Companion(t.p.c.f marker) {
            this();
        }

        public final UIInfo getInstance() {
            t.c lazy = UIInfo.lazyInstance;
            t.s.h property = properties[0];
            return (UIInfo) lazy.a();
        }
    }
}
