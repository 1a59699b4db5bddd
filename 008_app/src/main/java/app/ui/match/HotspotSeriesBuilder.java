/*
 * Sets a MaskedScoreView's attributes through a new StateSyncBinder that holds this builder, and
 * through it the owning MatchSectionBuilder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HotspotSeriesBuilder extends Lambda<Unit> implements Function1<MaskedScoreView, Unit> {
  public final MatchSectionBuilder owner;

  public HotspotSeriesBuilder(MatchSectionBuilder matchSectionBuilder) {
    super(1);
    this.owner = matchSectionBuilder;
  }

  @Override
  public Unit invoke(MaskedScoreView seriesView) {
    if (seriesView != null) {
      // A new binder is made on each invoke, so each view gets its own.
      seriesView.attr(new StateSyncBinder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
