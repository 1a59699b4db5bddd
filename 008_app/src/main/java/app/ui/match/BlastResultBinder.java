/*
 * Fills a rich-text row with a bomb-explosion result. It first applies SettlementRowStyle, then
 * appends three TextSpans in order: prefix, team name, suffix. The order of the append calls is
 * the order on screen. Each span copies the row's c_2 tag before its text and colour are set. The
 * team span's text and colour both come from the match panel reached through the owner chain,
 * keyed by the text of the panel state's text holder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.RichTextAttr;
import com.tencent.kuikly.core.views.RichTextView;
import com.tencent.kuikly.core.views.TextSpan;

/**
 * 父类：Lambda<br></br>
 * 功能：炸弹爆炸结果文本<br></br>
 * 核心逻辑：<br></br>
 * 依次拼接前缀文本、队伍文本（带队伍颜色）和获胜文本
 */
public final class BlastResultBinder extends Lambda implements Function1
{
    /**
     * The enclosing builder; its owner chain is walked nine levels deep to reach the matchPanel
     * read for the team span.
     */
    public final ActionBinder2 owner;

    public BlastResultBinder(ActionBinder2 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        RichTextView $this$Row = (RichTextView)arg;
        if ($this$Row == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        $this$Row.attr(SettlementRowStyle.INSTANCE);

        TextSpan prefixSpan = new TextSpan();
        // Each span takes the row's c_2 value. A null here fails the setter check and throws, so
        // no span added after that point is appended.
        String rowTag = $this$Row.c_2;
        if (rowTag == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        prefixSpan.b_2 = rowTag;
        prefixSpan.b("\u70b8\u5f39\u7206\u70b8\uff0c");
        // The prefix and suffix share one fixed colour; only the team span's colour depends on the
        // panel.
        prefixSpan.b(new Color(4294962519L));
        ((RichTextAttr)$this$Row.getAttr()).a(prefixSpan);

        TextSpan teamSpan = new TextSpan();
        String teamRowTag = $this$Row.c_2;
        if (teamRowTag == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        teamSpan.b_2 = teamRowTag;
        MatchPanelView panel = this.owner.owner.owner.owner.owner.owner.owner.owner.owner.matchPanel;
        MatchPageViewModel state = MatchPanelView.getPanelState(panel);
        TextHolder holder;
        String teamText;
        // A missing state, holder or text falls back to "", which is then passed to the team-name
        // lookup.
        if (state == null || (holder = state.getTextHolder()) == null || (teamText = holder.text) == null) {
            teamText = "";
        }
        // The name shown is whatever teamNameOf returns for the key, including the empty-key case.
        teamSpan.b(MatchPanelView.teamNameOf(panel, teamText));
        MatchPanelView colorPanel = this.owner.owner.owner.owner.owner.owner.owner.owner.owner.matchPanel;
        MatchPageViewModel colorState = MatchPanelView.getPanelState(colorPanel);
        TextHolder colorHolder;
        String colorText;
        // The same fallback is read again separately for the colour lookup, so the name and the
        // colour use the same key.
        if (colorState == null || (colorHolder = colorState.getTextHolder()) == null || (colorText = colorHolder.text) == null) {
            colorText = "";
        }
        teamSpan.b(MatchPanelView.getTeamColor(colorPanel, colorText));
        ((RichTextAttr)$this$Row.getAttr()).a(teamSpan);

        TextSpan suffixSpan = new TextSpan();
        String suffixRowTag = $this$Row.c_2;
        if (suffixRowTag == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        suffixSpan.b_2 = suffixRowTag;
        suffixSpan.b("\u83b7\u80dc");
        suffixSpan.b(new Color(4294962519L));
        ((RichTextAttr)$this$Row.getAttr()).a(suffixSpan);
        return Unit.INSTANCE;
    }
}
