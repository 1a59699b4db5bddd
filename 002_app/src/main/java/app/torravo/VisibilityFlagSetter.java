package app.torravo;

import app.http.PageBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VisibilityFlagSetter extends Lambda implements Function1 {
    public final StateListenerBinder owner;

    public VisibilityFlagSetter(StateListenerBinder stateListenerBinder) {
        super(1);
        this.owner = stateListenerBinder;
    }

    @Override
    public Object invoke(Object obj) {
        if ((c.b.a.a.a.b0.b) obj == null) {
            d.r.c.h.a("");
            throw null;
        }
        TorraVoPage page = this.owner.owner.owner.owner.owner.page;
        page.firstLoad = true;
        PageBridge.INSTANCE.closePage(page.m());
        return Unit.INSTANCE;
    }
}
