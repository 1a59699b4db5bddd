package app.torravo;

import com.tencent.kuikly.core.views.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The panel's background picture, as the day's status names it (background_cdn_url).
 */
public final class HeaderViewBuilder extends Lambda implements Function1 {
    public final CardSetupInit owner;

    public HeaderViewBuilder(CardSetupInit owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        // Three owner steps lead up to the page, so this chain must change if the nesting does.
        TorraVoPage page = this.owner.owner.owner.parent;
        ((ImageView) obj).attr(attr -> {
            // The URL is read inside attr, so the picture follows a later background_cdn_url.
            attr.src(page.appendPicVer(page.getBackgroundCDNUrl()));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
