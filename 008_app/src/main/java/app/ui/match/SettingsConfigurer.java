/*
 * Casts the receiver to MatchPage2 and sets its attributes through a MatchScoreStyle built around
 * this configurer. That style can reach PageInitBuilder through host.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

/**
 * Binds a SettingsView by adding a SettingsItemBinder that keeps this configurer, and through it
 * PageInitBuilder.
 */
public final class SettingsConfigurer extends Lambda implements Function1 {
    public final PageInitBuilder host;

    public SettingsConfigurer(PageInitBuilder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object obj) {
        // Any receiver other than MatchPage2 fails the cast with ClassCastException.
        ViewNode receiver = (MatchPage2) obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(new MatchScoreStyle(this));
        return Unit.INSTANCE;
    }
}
