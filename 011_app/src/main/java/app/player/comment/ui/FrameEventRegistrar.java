/*
 * Attaches a FrameHeightHandler to the "FrameEvent" entry in the map returned by l() on the
 * received a1 node. When no entry exists, a new g_2 is created, initialised and stored under that
 * key, so later calls reuse it. Field d of the entry is then overwritten on each call, so the most
 * recently assigned handler is the one that remains.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FrameEventRegistrar extends Lambda implements Function1 {
    public final EventConfigurer owner;

    public FrameEventRegistrar(EventConfigurer eventConfigurer) {
        super(1);
        this.owner = eventConfigurer;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.a1 event = (g.b.a.a.m.a1) obj;
        if (event == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        // The handler is built before the lookup so that it gets assigned whether the entry was
        // found or just created.
        FrameHeightHandler handler = new FrameHeightHandler(this);
        // Reuse the registered frame event, creating it on first use
        g.b.a.a.a.h0.h_2 eventHandler = (g.b.a.a.a.h0.h_2) event.l().get("FrameEvent");
        if (eventHandler == null) {
            g.b.a.a.a.h0.g_2 frameEvent = new g.b.a.a.a.h0.g_2();
            eventHandler = frameEvent;
            // The new entry is initialised with the node's i() result and its b_2 field before it
            // is shared through the map.
            frameEvent.a(event.i(), event.b_2);
            if ("FrameEvent".length() > 0) {
                event.l().put("FrameEvent", eventHandler);
            }
        }
        ((g.b.a.a.a.h0.g_2) eventHandler).d = handler;
        return Unit.INSTANCE;
    }
}
