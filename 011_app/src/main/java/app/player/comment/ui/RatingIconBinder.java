/*
 * Styles the like icon. It gets an 11 by 11 size and a right margin of 2.5. Its source depends on
 * the liked flag of the comment model, reached through four owner links, and is resolved against
 * the page key of the bridge's page data.
 */
package app.player.comment.ui;

import app.view.node.asset.AssetPath;
import com.tencent.kuikly.core.views.ImageAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingIconBinder extends Lambda implements Function1 {
    public final LikeIconBuilder owner;

    public RatingIconBinder(LikeIconBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr attr = (ImageAttr) obj;
        if (attr != null) {
            attr.size(11.0f, 11.0f);
            attr.marginRight(2.5f);
            AssetPath.Companion assetPath = AssetPath.Companion;
            CommentState likeModel = PlayerCommentView.getState(this.owner.owner.owner.owner.this$0).getCommentModel();
            // The liked flag is read from slot 2 of CommentState.properties, the same slot
            // LikeClickHandler checks before it likes a comment.
            boolean booleanValue = ((Boolean) likeModel.likedStore.getValue(likeModel, CommentState.properties[2])).booleanValue();
            // tmes_yizan.png is used when the flag is true and tmes_weizan.png when it is false.
            // Both are page assets, so the resolved path also depends on the current page key.
            attr.src(assetPath.ofPage(booleanValue ? "tmes_yizan.png" : "tmes_weizan.png").resolvePage(attr.getBridge().pageData.pageKey));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
