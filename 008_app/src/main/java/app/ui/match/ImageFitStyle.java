package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Player icon image, sized from that player's iconSize and scaled with "contain" so the whole
 * image fits inside its box.
 */
public final class ImageFitStyle extends Lambda implements Function1 {
    public final HttpClientProvider owner;

    public ImageFitStyle(HttpClientProvider owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.m.n builder = (s.b.a.a.m.n) value;
        builder.e(4.0f);
        builder.b(10.0f);
        PlayerItem item = owner.owner.owner.owner.owner.item;
        // Index 8 must be the slot for iconSize in PlayerItem.properties; the value is read as a
        // Number and turned into a float.
        builder.j(((Number) item.iconSize.getValue(item, PlayerItem.properties[8])).floatValue());
        builder.c("resize", "contain");
        PlayerItemScope scope = owner.owner.owner.owner.owner;
        // The icon URL is resolved through TeamScoreView from the item's icon value.
        s.b.a.a.a.i.a(builder, TeamScoreView.getImageUrl(scope.owner.owner.owner.owner.owner.owner.this$0, scope.item.getIcon()), false, 2, null);
        return Unit.INSTANCE;
    }
}
