/*
 * Styles a header text in the number font at size 9, indented 4 from the left, with the subtitle
 * read from the header data.
 */
package app.ui.match;

import app.core.util.LazyUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class HeaderTextStyler extends Lambda implements Function1 {
    public final HeaderConfigurer headerOwner;

    @Override
    public Object invoke(Object o) {
        TextAttr receiver$0 = (TextAttr) o;
        if (receiver$0 == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // The number font is applied first; the size, margin and color that follow are then set on
        // top of it.
        LazyUtil.applyNumberFont(receiver$0);
        receiver$0.fontSize(9.0f);
        receiver$0.marginLeft(4.0f);
        // An ARGB value whose top byte is FF, so the text is fully opaque; the white labels
        // elsewhere pass a 24-bit value with a separate alpha instead.
        receiver$0.color(new Color(4288062131L));
        HeaderData headerData = this.headerOwner.host.host.headerData;
        // Reads slot 6 of HeaderData.properties through the subtitle delegate, so the text is
        // taken when this block runs.
        receiver$0.text((String) headerData.subtitle$delegate.getValue(headerData, HeaderData.properties[6]));
        return Unit.INSTANCE;
    }

    public HeaderTextStyler(HeaderConfigurer headerConfigurer) {
        super(1);
        this.headerOwner = headerConfigurer;
    }
}
