/*
 * Holds the state of a round-by-round battle page: a current round and two team names kept in
 * observable delegates, plus a MatchPageViewModel attribute object. pickRoundIcon and
 * pickRoundBackground turn one RoundInfo and a team into an icon asset and a background color. The
 * static helpers give nested view lambdas access to these members and to the team names. body
 * builds two conditional blocks followed by a feedback div, and the feedback schema is read from
 * the shared config on each call.
 */
package app.ui.match;

import app.jalderel.bridge3.ConfigInfo;
import app.jalderel.listview.ListViewComponent;
import app.model.BaseEventPager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import app.core.util.LazyUtil;
import app.page.url.AssetUrl;
import app.ui.plugin.ClickEventNode;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.base.ViewRef;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class BattleViewModel extends BaseEventPager {
    public static final KProperty[] properties;
    /**
     * Starts at 0; writes go through setCurrentRound, which pairs this delegate with
     * properties[0].
     */
    public final ReadWriteProperty currentRound$delegate = LazyUtil.observable(Integer.valueOf(0));
    public ViewRef<ListViewComponent> roundData;
    /**
     * Both names start empty, so until they are set getTeamA and getTeamB are equal, and
     * pickRoundIcon takes the team A branches for either name.
     */
    public final ReadWriteProperty teamAName$delegate = LazyUtil.observable("");
    public final ReadWriteProperty teamBName$delegate = LazyUtil.observable("");

    static {
        // The index order must match the accessors: 0 for the round, 1 for team A and 2 for team
        // B. Each delegate receives its reference as the property argument of getValue or
        // setValue.
        KProperty[] props = new KProperty[3];
        MutablePropertyReference1Impl currentRoundRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BattleViewModel.class), "currentRound", "getCurrentRound()I");
        Reflection.mutableProperty1(currentRoundRef);
        props[0] = currentRoundRef;
        MutablePropertyReference1Impl teamARef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BattleViewModel.class), "teamA", "getTeamA()Ljava/lang/String;");
        Reflection.mutableProperty1(teamARef);
        props[1] = teamARef;
        MutablePropertyReference1Impl teamBRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BattleViewModel.class), "teamB", "getTeamB()Ljava/lang/String;");
        Reflection.mutableProperty1(teamBRef);
        props[2] = teamBRef;
        properties = props;
    }

    public static final void setCurrentRound(BattleViewModel battleViewModel, int round) {
        battleViewModel.currentRound$delegate.setValue(battleViewModel, properties[0], Integer.valueOf(round));
    }

    public static final String teamAOf(BattleViewModel battleViewModel) {
        return battleViewModel.getTeamA();
    }

    public static final String teamBOf(BattleViewModel battleViewModel) {
        return battleViewModel.getTeamB();
    }

    public static final String feedbackSchemaOf(BattleViewModel battleViewModel) {
        return battleViewModel.getFeedbackSchema();
    }

    /**
     * The cast holds because createAttr returns a MatchPageViewModel.
     */
    public static final MatchPageViewModel getPageState(BattleViewModel battleViewModel) {
        return (MatchPageViewModel) battleViewModel.getAttr();
    }

    /**
     * Looks the key up in the ConfigInfo singleton on every call; nothing is cached here.
     */
    public final String getFeedbackSchema() {
        return ConfigInfo.companion.getInstance().getValue("feed_back_schema");
    }

    public final String getTeamA() {
        return (String) this.teamAName$delegate.getValue(this, properties[1]);
    }

    public final String getTeamB() {
        return (String) this.teamBName$delegate.getValue(this, properties[2]);
    }

    public final AssetUrl pickRoundIcon(RoundInfo round, String team) {
        // Any non-zero result reason decides the icon on its own: the bullet reason gives the
        // bullet icon, and every other non-zero reason gives an empty asset whatever the team.
        if (round.winReason != 0) {
            if (round.winReason == WinType.WIN_BULLET.value) {
                return AssetUrl.Companion.ofPage("tmes_round_bullet.png");
            }
            return AssetUrl.Companion.ofPage("");
        }
        // With reason 0 the icon depends on which name matches and on team A's side. Team B's
        // branches also test teamASide, so the two teams get opposite icons: for example,
        // teamASide 2 gives team A the flag and team B the shield.
        if (Intrinsics.areEqual((Object) team, (Object) getTeamA()) && round.teamASide == 2) {
            return AssetUrl.Companion.ofPage("tmes_round_flag.png");
        }
        if (Intrinsics.areEqual((Object) team, (Object) getTeamA()) && round.teamASide == 1) {
            return AssetUrl.Companion.ofPage("tmes_round_shield.png");
        }
        if (Intrinsics.areEqual((Object) team, (Object) getTeamB()) && round.teamASide == 2) {
            return AssetUrl.Companion.ofPage("tmes_round_shield.png");
        }
        if (Intrinsics.areEqual((Object) team, (Object) getTeamB()) && round.teamASide == 1) {
            return AssetUrl.Companion.ofPage("tmes_round_flag.png");
        }
        // Reached when the team matches neither name, or when teamASide is neither 1 nor 2.
        return AssetUrl.Companion.ofPage("");
    }

    // Tinted by side when the round went to this team or has result type -1; faint white otherwise.
    public final Color pickRoundBackground(RoundInfo round, String winner, int side) {
        // Side 2 is tested before side 1, and a won round whose side is any other value falls
        // through to faint white. A result type of -1 tints the cell even when winTeam names the
        // other team.
        if ((Intrinsics.areEqual((Object) round.winTeam, (Object) winner) && side == 2) || (round.winReason == -1 && side == 2)) {
            return new Color(12724264L, 0.4f);
        }
        // Example: winTeam equals winner and side is 1, so the first test fails and this one
        // returns 0x4A99FF at 40% alpha.
        if ((Intrinsics.areEqual((Object) round.winTeam, (Object) winner) && side == 1) || (round.winReason == -1 && side == 1)) {
            return new Color(4889087L, 0.4f);
        }
        return new Color(16777215L, 0.03f);
    }

    /**
     * Passes team A's own side, so team A's cell gets the tint for its own side.
     */
    public static final Color teamAStyleOf(BattleViewModel receiver, RoundInfo round) {
        return receiver.pickRoundBackground(round, receiver.getTeamA(), round.teamASide);
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new BattleListInit(this);
    }

    public static final class BattleListInit extends Lambda implements Function1 {
        public final BattleViewModel outer;

        @Override
        public Object invoke(Object obj) {
            ViewContainer receiver = (ViewContainer) obj;
            if (receiver != null) {
                // The same two lambda classes are built with index 0 and then 1, giving two
                // conditional blocks added in that order before the FeedbackSection div.
                ViewDsl.vif(receiver, new StringFieldAction(0, this), new CloseDaTask(0, this));
                ViewDsl.vif(receiver, new StringFieldAction(1, this), new CloseDaTask(1, this));
                receiver.addChild(new DivView(), new FeedbackSection(this));
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }

        public BattleListInit(BattleViewModel outer) {
            super(1);
            this.outer = outer;
        }
    }

    @Override
    public void created() {
        super.created();
    }

    @Override
    public ViewBase createAttr() {
        return new MatchPageViewModel();
    }

    @Override
    public ClickEventNode createEvent() {
        return new ComposeEvent();
    }

    @Override
    public void handleEvent(JSONObject data) {
        // Any non-null payload is accepted and ignored; null makes the Kotlin parameter check
        // throw.
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
    }

    /**
     * Mirrors teamAStyleOf, using team B's name and teamBSide.
     */
    public static final Color teamBStyleOf(BattleViewModel battleViewModel, RoundInfo round) {
        return battleViewModel.pickRoundBackground(round, battleViewModel.getTeamB(), round.teamBSide);
    }
}
