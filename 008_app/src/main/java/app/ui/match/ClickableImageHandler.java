package app.ui.match;

import app.bridge2.NativeBridge2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on the web entry: opens the match data web page (config key h5_match_data_schema).
 */
public final class ClickableImageHandler extends Lambda implements Function1 {
    public final ClickableImageEvent owner;

    public ClickableImageHandler(ClickableImageEvent owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object it) {
        // The schema is read at tap time, so a config loaded later is still used.
        ScoreController page = this.owner.owner.owner.owner.owner.this$0;
        NativeBridge2.INSTANCE.routeSchema(page.h5Schema);
        return Unit.INSTANCE;
    }
}
