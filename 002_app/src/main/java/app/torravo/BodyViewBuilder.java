package app.torravo;

import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The card picture of the page's own assets (mainpage/card.png).
 */
public final class BodyViewBuilder extends Lambda implements Function1 {
    public final CardSetupInit owner;

    public BodyViewBuilder(CardSetupInit owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ((ImageView) obj).attr(attr -> {
            // The path is relative to the page's own assets, so renaming that file breaks this
            // picture.
            attr.src(AssetUrl.Companion.ofPage("mainpage/card.png"));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
