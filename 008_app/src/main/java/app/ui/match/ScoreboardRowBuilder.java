package app.ui.match;

/**
 * Builds a scoreboard row as two text spans: the team span first, then the fixed hint span.
 */
public final class ScoreboardRowBuilder extends t.p.c.k implements t.p.b.b {
   public final ScoreSectionBuilder owner;

   public ScoreboardRowBuilder(ScoreSectionBuilder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.c0 row = (s.b.a.a.m.c0) arg;
      if (row != null) {
         row.b(BarLayoutStyler.INSTANCE);
         s.b.a.a.m.s0 teamSpan = new s.b.a.a.m.s0();
         // Each span needs the row key; a null key throws before the span is attached.
         String spanKey = row.c_2;
         if (spanKey == null) {
            t.p.c.j.a("<set-?>");
            throw null;
         }

         teamSpan.b_2 = spanKey;
         // Walks nine owner links up to the panel view; each link in that chain must stay in
         // place.
         MatchPanelView panel = this.owner.owner.owner.owner.owner.owner.owner.owner.owner.this$0;
         PanelState panelState = MatchPanelView.getPanelState(panel);
         TextHolder holder;
         String text;
         // Any missing part of the panel state falls back to an empty text
         if (panelState == null || (holder = panelState.getEventTrackingData2()) == null || (text = holder.text) == null) {
            text = "";
         }

         // The logo is looked up from the tracking text, which may be empty.
         teamSpan.b(MatchPanelView.getLogoUrl(panel, text));
         MatchPanelView colorPanel = this.owner.owner.owner.owner.owner.owner.owner.owner.owner.this$0;
         PanelState colorState = MatchPanelView.getPanelState(colorPanel);
         TextHolder colorHolder;
         String colorText;
         // Same fallback as above so the colour lookup never gets null text.
         if (colorState == null || (colorHolder = colorState.getEventTrackingData2()) == null || (colorText = colorHolder.text) == null) {
            colorText = "";
         }

         teamSpan.b(MatchPanelView.getTeamColor(colorPanel, colorText));
         ((s.b.a.a.m.y)row.n()).a(teamSpan);
         s.b.a.a.m.s0 hintSpan = new s.b.a.a.m.s0();
         String hintKey = row.c_2;
         if (hintKey == null) {
            t.p.c.j.a("<set-?>");
            throw null;
         }

         hintSpan.b_2 = hintKey;
         // Fixed hint text with a fixed colour, independent of the panel state.
         hintSpan.b("击败所有敌人获胜");
         hintSpan.b(new s.b.a.a.a.l(4294962519L));
         ((s.b.a.a.m.y)row.n()).a(hintSpan);
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
