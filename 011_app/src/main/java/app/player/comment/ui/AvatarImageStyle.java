/*
 * Styles the avatar image on the player rating page. It sets a left margin and a 49 by 49 size,
 * and points the image at the avatar of the page's player model. It also sets a bundled asset as
 * the placeholder and gives the image a fixed background color. ImageBuilder hands this block to
 * ImageView.attr. The owner chain climbs six owner hops and then outer to reach the page object.
 */
package app.player.comment.ui;

import app.main.framework.dsl.core.Color;
import app.main.framework.dsl.core.FloatArrays;
import app.main.framework.dsl.core.ViewNode;
import app.main.framework.dsl.core.image.AssetImage;
import app.main.framework.dsl.pager.Pager;
import app.main.framework.dsl.view.ImageAttr;
import app.main.framework.dsl.view.ImageEvent;
import app.main.framework.dsl.view.ImageLoadHandler;
import app.main.framework.dsl.view.ImageView;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AvatarImageStyle extends Lambda<Unit> implements Function1<ImageAttr, Unit> {
    /**
     * Enclosing image builder; its nested owner fields lead up to the page whose player model
     * supplies the avatar URL.
     */
    public final ImageBuilder owner;

    public AvatarImageStyle(ImageBuilder imageBuilder) {
        super(1);
        this.owner = imageBuilder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ImageAttr imageAttr) {
        apply(imageAttr);
        return Unit.INSTANCE;
    }

    public final void apply(ImageAttr imageAttr) {
        if (imageAttr != null) {
            imageAttr.marginLeft(17.5f);
            imageAttr.size(49.0f, 49.0f);
            // The avatar URL is read from the page's player model at the moment this block runs,
            // through the fixed owner nesting.
            FloatArrays.src$default(imageAttr, PlayerRatingDetailPage.getPlayerModel2(this.owner.owner.owner.owner.owner.owner.outer).avatar, false, 2, null);
            // The asset is turned into a URL against the pager's asset context, so the view's
            // pager must be a Pager for the cast to hold.
            String placeholder = AssetImage.Companion.fromAsset("tmes_avatar.png").toUrl(((Pager) imageAttr.getPager()).assetContext);
            if (placeholder != null) {
                imageAttr.setProp("placeholder", placeholder);
                imageAttr.hasPlaceholder = true;
                // Register a load-success handler once so the placeholder gets replaced
                ViewNode view = imageAttr.getView();
                // When the attr's view is not an ImageView, the handler step is skipped and only
                // the props set above remain.
                if (!(view instanceof ImageView)) {
                    view = null;
                }
                ImageView imageView = (ImageView) view;
                if (imageView != null) {
                    // Checking for an existing loadSuccess handler keeps repeated attr passes from
                    // stacking more than one handler on the same view.
                    if (((ImageEvent) imageView.getEvent()).getHandler("loadSuccess") == null) {
                        ((ImageEvent) imageView.getEvent()).onLoadSuccess(new ImageLoadHandler(imageView));
                    }
                }
            } else {
                // A null placeholder URL ends the call with an exception instead of leaving the
                // placeholder prop unset.
                i.a("placeholder");
                throw null;
            }
            imageAttr.backgroundColor(new Color(4290624448L));
            return;
        }
        i.a("receiver$0");
        throw null;
    }
}
