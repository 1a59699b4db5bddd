/*
 * Sizes the image to 51 by 51 and sets its source to the common asset tmes_empty.png. The path is
 * resolved against the pageKey read from the attribute's bridge page data, so the block works on
 * whichever page uses it.
 */
package app.player.comment.ui;

import app.view.node.asset.AssetPath;
import com.tencent.kuikly.core.views.ImageAttr;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyImageAttrs extends Lambda implements Function1 {
    public static final EmptyImageAttrs INSTANCE = new EmptyImageAttrs();

    public EmptyImageAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ImageAttr attr = (ImageAttr) o;
        if (attr != null) {
            attr.size(51.0f, 51.0f);
            attr.src(AssetPath.Companion.ofCommon("tmes_empty.png").resolvePage(attr.getBridge().pageData.pageKey));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
