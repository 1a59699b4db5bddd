package app.ui.match;

/**
 * Binds a SettingsView by adding a SettingsItemBinder that keeps this configurer, and through it
 * QrConfigurerHost.
 */
public final class SettingsConfigurer extends t.p.c.k implements t.p.b.b {
    public final QrConfigurerHost host;

    public SettingsConfigurer(QrConfigurerHost host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.a.r receiver = (SettingsView) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.b(new SettingsItemBinder(this));
        return t.m.a;
    }
}
