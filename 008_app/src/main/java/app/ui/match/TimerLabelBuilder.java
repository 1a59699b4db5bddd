/*
 * Sets up a 12.5 by 9 icon aligned to the end of its row with a 0.5 bottom margin. Its source is
 * the page asset for the mode icon of the current ban map item.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class TimerLabelBuilder extends Lambda<Unit> implements Function1<ImageAttr, Unit> {
  public final ContentBuilder owner;

  public TimerLabelBuilder(ContentBuilder contentBuilder) {
    super(1);
    this.owner = contentBuilder;
  }

  @Override
  public Unit invoke(ImageAttr receiver) {
    if (receiver != null) {
      receiver.marginRight(0.0f);
      receiver.marginBottom(0.5f);
      receiver.alignSelf(Align.FLEX_END);
      receiver.size(12.5f, 9.0f);
      AssetUrl.Companion companion = AssetUrl.Companion;
      BattleModeFragment modeHeader = this.owner.owner.owner.owner.outer;
      // The state comes from the BattleModeFragment reached four owner links up and may be null,
      // as may its ban map item.
      MatchPageData panelState = BattleModeFragment.getModeState(modeHeader);
      MatchInfoHolder matchInfoHolder;
      Integer mode;
      if (panelState != null && (matchInfoHolder = panelState.getBanMapItem()) != null) {
        // The mode number is the ban map item's game mode.
        mode = matchInfoHolder.gameMode;
      } else {
        mode = null;
      }
      // The icon for the mode number goes to AssetUrl.ofPage, which builds the image source.
      receiver.src(companion.ofPage(modeHeader.getModeIcon(mode.intValue())));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
