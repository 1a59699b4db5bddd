/*
 * Registers and removes notify callbacks through the module looked up as KRNotifyModule. A map
 * from each callback key to the numeric id sent with it lets removal send the same id.
 */
package app.jalderel.base;

import a.b.a.a.j.t;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class JalderelEventBridge extends a.b.a.a.a.h {
    public static final JalderelEventBridge instance = new JalderelEventBridge();

    public JalderelEventBridge() {
    }

    public final a.b.a.a.h.m getModule() {
        return (a.b.a.a.h.m) ((t) a.b.a.a.g.b_2.d.c(a.b.a.a.g.a_2.c.a())).b("KRNotifyModule");
    }

    /**
     * The module counter is bumped and its new value becomes the id, so 4 becomes "5". The key
     * returned by the call is mapped to that id and handed back, and that key must be passed to
     * removeNotify.
     */
    public final String addNotify(String str, boolean z, Function1<? super a.b.a.a.i.b.a.c, Unit> function1) {
        a.b.a.a.h.m module = getModule();
        module.c++;
        String strValueOf = String.valueOf(module.c);
        a.b.a.a.i.b.a.c cVar = new a.b.a.a.i.b.a.c();
        cVar.a("id", (Object) strValueOf);
        cVar.a_4.put("eventName", str);
        cVar.a_4.put("crossProcess", z);
        String str2 = a.b.a.a.h.h.a(module, true, "addNotify", cVar.toString(), function1, false, 16, null).a;
        if (str2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        module.b.put(str2, strValueOf);
        return str2;
    }

    public final void removeNotify(String str, String str2) {
        a.b.a.a.h.m module = getModule();
        // An unknown key sends an empty id.
        String str3 = module.b.remove(str2);
        a.b.a.a.i.b.a.c cVar = new a.b.a.a.i.b.a.c();
        if (str3 == null) {
            str3 = "";
        }
        cVar.a_4.put("id", str3);
        cVar.a_4.put("eventName", str);
        a.b.a.a.h.h.a(module, false, "removeNotify", cVar.toString(), null, false, 24, null);
        a.b.a.a.e.a_2.c.a(module.a_4, str2);
    }
}
