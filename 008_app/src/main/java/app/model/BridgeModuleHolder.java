/*
 * Looks up the module registered as "TMESKRBridgeModule", the same name BridgeModule.a returns,
 * and casts the result to BridgeModule.
 */
package app.model;

import s.b.a.a.j.t_2;

public final class BridgeModuleHolder extends s.b.a.a.a.h {
    public static final BridgeModuleHolder INSTANCE = new BridgeModuleHolder();

    public final BridgeModule getBridgeModule() {
        return (BridgeModule) ((t_2) s.b.a.a.g.b.d.c(s.b.a.a.g.a.c.a())).b("TMESKRBridgeModule");
    }
}
