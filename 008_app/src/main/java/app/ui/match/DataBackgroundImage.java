/*
 * Shared stateless image attribute block that pins the image to all four edges of its parent with
 * zero insets, taking it out of normal flow. The image therefore covers the parent as a
 * background; the block also centres its content and loads the tmes_data_bg.png page asset.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class DataBackgroundImage extends Lambda implements Function1 {
    public static final DataBackgroundImage INSTANCE = new DataBackgroundImage();

    public DataBackgroundImage() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        ImageAttr builder = (ImageAttr) value;
        builder.positionAbsolute();
        builder.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
        builder.allCenter();
        builder.src(AssetUrl.Companion.ofPage("tmes_data_bg.png"));
        return Unit.INSTANCE;
    }
}
