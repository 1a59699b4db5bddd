/*
 * Styles the back icon image with absolute placement, a fixed 26 by 26 size at left 10.5 and top
 * 14, and a source resolved against the current page key. It holds no state, so one shared
 * INSTANCE serves every use.
 */
package app.player.comment.ui;

import app.view.node.asset.AssetPath;
import kotlin.jvm.functions.Function1;
import com.tencent.kuikly.core.views.ImageAttr;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;


public final class BackIconBuilder extends Lambda<Unit> implements Function1<ImageAttr, Unit> {
  public static final BackIconBuilder INSTANCE = new BackIconBuilder();

  public BackIconBuilder() {
    super(1);
  }

  @Override
  public Unit invoke(ImageAttr $this$invoke) {
    $this$invoke.positionAbsolute();
    $this$invoke.size(26.0F, 26.0F);
    $this$invoke.left(10.5F);
    $this$invoke.top(14.0F);
    $this$invoke.src(AssetPath.Companion.ofPage("tmes_back.png").resolvePage($this$invoke.getBridge().pageData.pageKey));
    return Unit.INSTANCE;
  }
}
