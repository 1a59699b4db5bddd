/*
 * Supplies a condition: whether the ban-map item in the match page data has a non-blank map name.
 * It reads the page through the owner chain on every call, so the answer follows the current page
 * data.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class IsTeamNameNotEmpty extends Lambda implements Function0 {
  public final StatsSection owner;

  public IsTeamNameNotEmpty(StatsSection statsSection) {
    super(0);
    this.owner = statsSection;
  }

  @Override
  public Object invoke() {
    String mapName;
    Boolean notBlank;
    MatchPageData pageData = BattleModeFragment.getModeState(this.owner.owner.outer);
    MatchInfoHolder banMapItem = pageData != null ? pageData.getBanMapItem() : null;
    // A missing page, a missing ban-map item or a null map name all lead to the null branch.
    if (banMapItem == null || (mapName = banMapItem.mapName) == null) {
      notBlank = null;
    } else {
      // isBlank treats a whitespace-only name as empty, so a name of "  " gives false.
      notBlank = !StringsKt.isBlank(mapName);
    }
    return notBlank.booleanValue();
  }
}
