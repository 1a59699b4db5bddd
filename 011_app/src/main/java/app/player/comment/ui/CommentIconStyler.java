/*
 * Sets up a 20 by 20 image with 4 units of padding on every side. Its source is the page asset
 * tmes_comment.png, resolved against the page key in the image's bridge page data.
 */
package app.player.comment.ui;

import app.view.node.asset.AssetPath;
import kotlin.jvm.functions.Function1;
import com.tencent.kuikly.core.views.ImageAttr;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CommentIconStyler extends Lambda implements Function1 {
    public static final CommentIconStyler INSTANCE = new CommentIconStyler();

    public CommentIconStyler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr image = (ImageAttr) obj;
        if (image != null) {
            image.padding(4.0f, 4.0f, 4.0f, 4.0f);
            image.size(20.0f, 20.0f);
            image.src(AssetPath.Companion.ofPage("tmes_comment.png").resolvePage(image.getBridge().pageData.pageKey));
            return Unit.INSTANCE;
        }
        // A null receiver ends in a NullPointerException.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
