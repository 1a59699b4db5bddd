package app.player.comment.ui;

import app.flex.callback.Align;
import app.view.node.asset.AssetPath;
import com.tencent.kuikly.core.views.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendIconBuilder extends Lambda<Unit> implements Function1<ImageAttr, Unit> {
  public static final SendIconBuilder INSTANCE = new SendIconBuilder();

  public SendIconBuilder() {
    super(1);
  }

  /**
   * The send icon is 43x32, aligned to the end, with no bottom margin. It is shared as a single
   * instance.
   */
  @Override
  public Unit invoke(ImageAttr $this$invoke) {
    $this$invoke.alignSelf(Align.FLEX_END);
    $this$invoke.marginBottom(0.0F);
    $this$invoke.size(43.0F, 32.0F);
    $this$invoke.src(AssetPath.Companion.ofPage("tmes_send.png").resolvePage($this$invoke.getBridge().pageData.pageKey));
    return Unit.INSTANCE;
  }
}
