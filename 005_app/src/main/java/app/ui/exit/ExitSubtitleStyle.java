/*
 * Configures a 46 by 46 image whose source is the imageUrl of the detail item found two owner
 * levels up.
 */
package app.ui.exit;

import app.dsl.core.ViewDsl;
import app.dsl.view.SpacerScope;
import app.ui.model.RewardItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitSubtitleStyle extends Lambda implements Function1 {
    public final ExitSubtitleOwner owner;

    @Override
    public Object invoke(Object obj) {
        SpacerScope spacerScope = (SpacerScope) obj;
        spacerScope.size(46.0f, 46.0f);
        // detail may be null, and so may its imageUrl; either case yields an empty string instead
        // of null, so src always receives a String.
        RewardItem rewardItem = this.owner.owner.detail;
        String str;
        ViewDsl.src$default(spacerScope, (rewardItem == null || (str = rewardItem.imageUrl) == null) ? "" : str, false, 2, null);
        return Unit.INSTANCE;
    }

    public ExitSubtitleStyle(ExitSubtitleOwner exitSubtitleOwner) {
        super(1);
        this.owner = exitSubtitleOwner;
    }
}
