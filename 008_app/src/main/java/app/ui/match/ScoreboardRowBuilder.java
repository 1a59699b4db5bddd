/*
 * Builds a rich-text row of two spans: the team name in that team's color, then a fixed hint in a
 * fixed color. Name and color both come from the event-tracking text in the panel state of the
 * MatchPanelView, reached nine owner links up. A missing state, tracking data or text gives an
 * empty string, which is still passed to both lookups.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.RichTextAttr;
import com.tencent.kuikly.core.views.RichTextView;
import com.tencent.kuikly.core.views.TextSpan;

public final class ScoreboardRowBuilder extends Lambda implements Function1 {
   public final ScoreSectionBuilder owner;

   public ScoreboardRowBuilder(ScoreSectionBuilder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object arg) {
      RichTextView row = (RichTextView) arg;
      if (row != null) {
         row.attr(BarLayoutStyler.INSTANCE);
         TextSpan teamSpan = new TextSpan();
         // Each span takes the row's key field. If the row has none, the setter's null check
         // throws before any span is added.
         String spanKey = row.c_2;
         if (spanKey == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
         }

         teamSpan.b_2 = spanKey;
         MatchPanelView panel = this.owner.owner.owner.owner.owner.owner.owner.owner.owner.this$0;
         PanelState panelState = MatchPanelView.getPanelState(panel);
         TextHolder holder;
         String text;
         // Any missing part of the panel state falls back to an empty text
         if (panelState == null || (holder = panelState.getEventTrackingData2()) == null || (text = holder.text) == null) {
            text = "";
         }

         // The team name is looked up from the tracking text, which may be empty.
         teamSpan.b(MatchPanelView.teamNameOf(panel, text));
         // The panel state is fetched again for the color instead of reusing the earlier text,
         // with the same empty-string fallback.
         MatchPanelView colorPanel = this.owner.owner.owner.owner.owner.owner.owner.owner.owner.this$0;
         PanelState colorState = MatchPanelView.getPanelState(colorPanel);
         TextHolder colorHolder;
         String colorText;
         if (colorState == null || (colorHolder = colorState.getEventTrackingData2()) == null || (colorText = colorHolder.text) == null) {
            colorText = "";
         }

         teamSpan.b(MatchPanelView.getTeamColor(colorPanel, colorText));
         ((RichTextAttr)row.getAttr()).a(teamSpan);
         // The hint span is added after the team span, so the team name always comes first in the
         // row.
         TextSpan hintSpan = new TextSpan();
         String hintKey = row.c_2;
         if (hintKey == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
         }

         hintSpan.b_2 = hintKey;
         // The hint means "defeat all enemies to win". It is fixed and never reads the panel
         // state.
         hintSpan.b("击败所有敌人获胜");
         hintSpan.b(new Color(4294962519L));
         ((RichTextAttr)row.getAttr()).a(hintSpan);
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
