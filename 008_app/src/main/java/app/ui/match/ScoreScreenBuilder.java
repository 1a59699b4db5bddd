/*
 * Builds the list view. It stores a ref through RootViewAssigner and applies ColumnLayoutBuilder.
 * It repeats items from MatchStateSupplier with ListItemsInitializer, and adds
 * ScoreSettlementBlock only while TextPresenceCheck holds.
 */
package app.ui.match;

import app.jalderel.listview.ListViewComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ScoreScreenBuilder extends Lambda<Unit> implements Function1<ListViewComponent, Unit> {
  public final FeedbackScreenBuilder owner;

  public ScoreScreenBuilder(FeedbackScreenBuilder owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(ListViewComponent listViewComponent) {
    if (listViewComponent != null) {
      ViewDsl.ref(listViewComponent, new RootViewAssigner(this));
      listViewComponent.attr(ColumnLayoutBuilder.INSTANCE);
      // vfor takes the item source first and the per-item builder second.
      ViewDsl.vfor(listViewComponent, new MatchStateSupplier(this), new ListItemsInitializer(this));
      ViewDsl.vif(listViewComponent, new TextPresenceCheck(this), new ScoreSettlementBlock(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
