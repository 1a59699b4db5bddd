/*
 * Shared stateless image attribute block for an 11 by 8.5 icon, 9 units from the left and centred,
 * showing the tmes_data_vs.png page asset.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class VsIconImage extends Lambda implements Function1 {
    public static final VsIconImage INSTANCE = new VsIconImage();

    public VsIconImage() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        ImageAttr builder = (ImageAttr) value;
        builder.marginLeft(9.0f);
        builder.size(11.0f, 8.5f);
        builder.allCenter();
        builder.src(AssetUrl.Companion.ofPage("tmes_data_vs.png"));
        return Unit.INSTANCE;
    }
}
