/*
 * Image attribute block for a player item's icon: 10 tall and 4 from the left. Its width is read
 * from the item's iconSize property, and resize is set to contain, so the picture keeps its
 * proportions inside that box.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ImageFitStyle extends Lambda implements Function1 {
    public final HttpClientProvider owner;

    public ImageFitStyle(HttpClientProvider owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        ImageAttr builder = (ImageAttr) value;
        builder.marginLeft(4.0f);
        builder.height(10.0f);
        PlayerItem item = owner.owner.owner.owner.owner.item;
        // iconSize is a delegate read with PlayerItem.properties[8]; any Number it holds works,
        // since it is converted to float.
        builder.width(((Number) item.iconSize.getValue(item, PlayerItem.properties[8])).floatValue());
        builder.setProp("resize", "contain");
        PlayerItemScope scope = owner.owner.owner.owner.owner;
        // The URL comes from TeamScoreView.getImageUrl, given the outer view reached through the
        // scope's owner chain and the item's icon.
        builder.src(TeamScoreView.getImageUrl(scope.owner.owner.owner.owner.owner.owner.this$0, scope.item.getIcon()));
        return Unit.INSTANCE;
    }
}
