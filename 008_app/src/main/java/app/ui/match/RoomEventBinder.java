package app.ui.match;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The tab bar: team data, score data and settlement, side by side.
 */
public final class RoomEventBinder extends Lambda implements Function1 {
    public final PageInitBuilder owner;

    public RoomEventBinder(PageInitBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        DivView bar = (DivView) obj;
        bar.attr(attr -> {
            attr.flexDirectionRow();
            return Unit.INSTANCE;
        });
        bar.addChild(new ImageView(), new BindingsBinder(this));
        bar.addChild(new ImageView(), new PairedCallbacks(this));
        bar.addChild(new DivView(), new ViewInitializer(this));
        return Unit.INSTANCE;
    }
}
