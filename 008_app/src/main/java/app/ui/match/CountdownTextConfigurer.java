package app.ui.match;

import app.jalderel.bridge3.JalderelNativeBridge;

/**
 * Countdown text that is 30 wide with size 9. It shows the delegated countdownTime formatted by
 * the native bridge as minutes and seconds.
 */
public final class CountdownTextConfigurer extends t.p.c.k implements t.p.b.b {
    public final CountdownRowBuilder host;

    public CountdownTextConfigurer(CountdownRowBuilder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.m.q0 receiver = (s.b.a.a.m.q0) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.j(30.0f);
        s.b.a.a.a.i.a(receiver);
        receiver.k(9.0f);
        receiver.b(new s.b.a.a.a.l(4288062131L));
        JalderelNativeBridge jalderelNativeBridge = JalderelNativeBridge.instance;
        CountdownState countdown = this.host.host.countdown;
        // Slot 0 of delegatedProperties belongs to countdownTime. Reading it through the delegate
        // keeps any change observation the delegate provides.
        receiver.b(jalderelNativeBridge.formatTime(((Number) countdown.countdownTime.a(countdown, CountdownState.delegatedProperties[0])).longValue(), "mm:ss"));
        return t.m.a;
    }
}
