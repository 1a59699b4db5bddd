package app.ui.match;

import app.scroll.ScrollViewRenderer;

/**
 * Applies the layout style first, then registers start and end loading handlers, then the loading
 * style. Both handlers keep this configurer.
 */
public final class LoadingConfigurer extends t.p.c.k implements t.p.b.b {
    public final LoadingViewBuilder host;

    public LoadingConfigurer(LoadingViewBuilder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        ScrollViewRenderer receiver = (ScrollViewRenderer) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.b(LoadingLayoutStyle.INSTANCE);
        s.b.a.a.a.i.b(receiver, new LoadingStartHandler(this), new LoadingEndHandler(this));
        s.b.a.a.a.i.l(receiver, LoadingStyle.INSTANCE);
        return t.m.a;
    }
}
