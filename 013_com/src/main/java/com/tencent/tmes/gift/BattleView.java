/*
 * Draws a two-team cheering bar with logos, names, scores and a split progress bar whose
 * proportions come from createNewScores. initView inflates the layout, wires six tap targets and
 * registers two listeners on GiftManager data. Each change re-runs updateUI on the UI thread,
 * which re-reads teams and scores from GiftManager rather than using the listener payload. Whether
 * the bar shows depends on setInPlayerController, the fullscreen state in PlayView and
 * GiftManager's usability flags. A tap opens the gift send panel for that side and reports the
 * click with an entrance code.
 */
package com.tencent.tmes.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.superplayer.utils.ThreadUtil;
import com.tencent.tga.common.widget.AsyncImageView;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.base.util.ViewUtils;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.operateCard.OperateCardEvent;
import com.tencent.tga.liveplugin.live.player.PlayView;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.LiveData;
import com.tencent.tga.livesdk.R;
import com.tencent.tga.livesdk.util.NumberUtils;
import com.tencent.tga.livesdk.util.TaskScheduler;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.gift.model.TeamCheckState;
import com.tencent.tmes.gift.service.GiftManager;

public class BattleView extends RelativeLayout {
    private static final String TAG = "zhuwei|BattleView";

    private ImageView leftTeamBg;
    private AsyncImageView leftTeamLogo;
    private ImageView leftTeamProgress;
    private ImageView leftTeamBullet;
    private TextView leftTeamName;
    private TextView leftTeamScore;
    private TextView leftTeamZhuwei;

    private ImageView rightTeamBg;
    private AsyncImageView rightTeamLogo;
    private ImageView rightTeamProgress;
    private ImageView rightTeamBullet;
    private TextView rightTeamName;
    private TextView rightTeamScore;
    private TextView rightTeamZhuwei;

    /**
     * Gate for updateVisible; while false, visibility calls are ignored entirely, so the host must
     * set it before fullscreen changes take effect.
     */
    private boolean isInPlayerController;

    /**
     * Ignores the new teams value; updateUI is posted through ThreadUtil.runOnUiThread because the
     * data may change off the UI thread and Android views must be touched on it.
     */
    private LiveData.OnDateChangeListener<GiftManager.BattleTeams> onBattleStateChangedListener = new LiveData.OnDateChangeListener<GiftManager.BattleTeams>() {
        @Override
        public void onChanged(GiftManager.BattleTeams data, long timestamp) {
            ThreadUtil.runOnUiThread(() -> updateUI());
        }
    };

    /**
     * Score changes carry no useful payload here; they only trigger the same full refresh as team
     * changes.
     */
    private LiveData.OnDateChangeListener<Object> onBattleScoreChanged = (LiveData.OnDateChangeListener<Object>) (data, timestamp) -> ThreadUtil.runOnUiThread(() -> updateUI());

    /**
     * Every constructor calls initView, so the view is wired whether it is created in code or
     * inflated from XML.
     */
    public BattleView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BattleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BattleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns without touching visibility when not in the player controller. Otherwise the battle
     * bar is VISIBLE only when the caller's flag, PlayView.isFullscreen() and
     * isGiftBattleViewUsable() all hold; in every other case it is GONE. OperateCardEvent receives
     * the current height or 0 to match.
     */
    public void updateVisible(boolean isFullScreen) {
        if (!isInPlayerController) {
            return;
        }

        if (isFullScreen && PlayView.isFullscreen() && GiftManager.getInstance().isGiftBattleViewUsable()) {
            setVisibility(VISIBLE);

            // The display report is queued under a tag so that the hide branch can cancel it with
            // removeTag if the bar goes away first.
            TaskScheduler.scheduleJustOnce("BattleView_FullScreen", () -> {
                GiftMainView.Companion.reportGiftBarDisplay("2", "1", false);
            });
            OperateCardEvent.giftBattleViewChange(getHeight());
        } else {
            setVisibility(GONE);
            TaskScheduler.removeTag("BattleView_FullScreen");
            OperateCardEvent.giftBattleViewChange(0);
        }

        // Independent of the battle bar: the gift entrance report depends on isGiftBarUsable() and
        // has its own tag, so one report can be pending while the other is cancelled.
        if (isFullScreen && PlayView.isFullscreen() && GiftManager.getInstance().isGiftBarUsable()) {
            TaskScheduler.scheduleJustOnce("GiftEntrance_FullScreen", () -> {
                GiftMainView.Companion.reportGiftBarDisplay("2", "2", true);
            });
        } else {
            TaskScheduler.removeTag("GiftEntrance_FullScreen");
        }
    }

    public void setInPlayerController(boolean inPlayerController) {
        isInPlayerController = inPlayerController;
    }

    private void initView() {
        TMELog.d(TAG, "initView");

        // attachToRoot is true, so the layout's children become children of this view; the
        // findViewById calls below rely on that.
        LayoutInflater.from(getContext()).inflate(R.layout.tmes_gift_battle_view, this, true);

        leftTeamBg = findViewById(R.id.left_team_bg);
        leftTeamLogo = findViewById(R.id.left_team_logo);
        leftTeamProgress = findViewById(R.id.left_team_progress);
        leftTeamBullet = findViewById(R.id.left_team_bullet);
        leftTeamName = findViewById(R.id.left_team_name);
        leftTeamScore = findViewById(R.id.left_team_score);
        leftTeamZhuwei = findViewById(R.id.left_team_zhuwei);

        rightTeamBg = findViewById(R.id.right_team_bg);
        rightTeamLogo = findViewById(R.id.right_team_logo);
        rightTeamProgress = findViewById(R.id.right_team_progress);
        rightTeamBullet = findViewById(R.id.right_team_bullet);
        rightTeamName = findViewById(R.id.right_team_name);
        rightTeamScore = findViewById(R.id.right_team_score);
        rightTeamZhuwei = findViewById(R.id.right_team_zhuwei);


        // Six tap targets share one pattern: a double-click guard, then the side (LEFT for host,
        // RIGHT for guest) and an entrance code that is passed unchanged to both the panel and the
        // click report. Left uses codes 2 to 4 and right uses 6 to 8.
        leftTeamLogo.setOnClickListener(v1 -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            showGiftSendPanel(TeamCheckState.LEFT, "2");
            reportZhuWeiEntranceClick("2");
        });
        leftTeamName.setOnClickListener(v1 -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            showGiftSendPanel(TeamCheckState.LEFT, "3");
            reportZhuWeiEntranceClick("3");
        });
        leftTeamZhuwei.setOnClickListener(v1 -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            showGiftSendPanel(TeamCheckState.LEFT, "4");
            reportZhuWeiEntranceClick("4");
        });

        rightTeamLogo.setOnClickListener(v1 -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            showGiftSendPanel(TeamCheckState.RIGHT, "6");
            reportZhuWeiEntranceClick("6");
        });
        rightTeamName.setOnClickListener(v1 -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            showGiftSendPanel(TeamCheckState.RIGHT, "7");
            reportZhuWeiEntranceClick("7");
        });
        rightTeamZhuwei.setOnClickListener(v1 -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            showGiftSendPanel(TeamCheckState.RIGHT, "8");
            reportZhuWeiEntranceClick("8");
        });

        // After registration, any later change in GiftManager's team or score data refreshes this
        // view.
        GiftManager.getInstance().battleTeamsLiveData.registerListener(onBattleStateChangedListener);
        GiftManager.getInstance().battleScoreFlag.registerListener(onBattleScoreChanged);
    }

    public void showGiftSendPanel(TeamCheckState checkState, String entrance) {
        showGiftSendPanel(getContext(), checkState, true, entrance);
    }

    /**
     * Opens the panel only while GiftManager reports a match in progress; otherwise it shows a
     * toast. A MultiClickProgressView still attached is dismissed before a new GiftSendPanelExpand
     * is created, and the last argument is "2" in fullscreen and "1" otherwise.
     */
    public static void showGiftSendPanel(Context context, TeamCheckState checkState, boolean animator, String entrance) {
        if (GiftManager.getInstance().isMatching()) {
            MultiClickProgressView.dismissAndConfirmIfAttached();
            GiftSendPanelExpand sendPanelExpand = new GiftSendPanelExpand(context);
            sendPanelExpand.showPanel(checkState, animator, entrance, PlayView.isFullscreen() ? "2" : "1");
        } else {
            ToastUtil.show(context, "助威仅在赛事直播期间开启");
        }
    }

    /**
     * Outside a match the bar is set INVISIBLE and nothing else is refreshed. Because the current
     * visibility is passed to updateVisible as its flag, a bar that is not already VISIBLE stays
     * hidden. Showing it again takes an outside call to updateVisible(true).
     */
    public void updateUI() {
        GiftManager.BattleTeams battleTeams = GiftManager.getInstance().getBattleTeams();
        if (!GiftManager.getInstance().isMatching()) {
            setVisibility(INVISIBLE);
            return;
        }

        updateVisible(getVisibility() == VISIBLE);

        // Each side is filled only when its team object exists; the progress bar below is updated
        // even when both are null.
        if (battleTeams != null && battleTeams.hostTeam != null) {
            leftTeamLogo.displayImage(battleTeams.hostTeam.teamLogoUrl);
            leftTeamName.setText(battleTeams.hostTeam.teamName);
            leftTeamScore.setText(NumberUtils.formatToString(GiftManager.getInstance().hostTeamScore));
        }
        if (battleTeams != null && battleTeams.guestTeam != null) {
            rightTeamLogo.displayImage(battleTeams.guestTeam.teamLogoUrl);
            rightTeamName.setText(battleTeams.guestTeam.teamName);
            rightTeamScore.setText(NumberUtils.formatToString(GiftManager.getInstance().guestTeamScore));
        }

        updateProgressViews(GiftManager.getInstance().hostTeamScore, GiftManager.getInstance().guestTeamScore);
    }

    /**
     * hostLevel and guestLevel always add up to 1 and, thanks to createNewScores, lie between 0.3
     * and 0.7, so neither side of the bar disappears. Each bullet margin is its level times the
     * maximum width minus 37dp. For example, a width of 300px with level 0.7 at density 2 gives
     * 210 - 74 = 136px.
     */
    private void updateProgressViews(long hostTeamScore, long guestTeamScore) {
        int parentWidth = ViewUtils.getDimensionPixelSize(getContext(), R.dimen.tmes_gift_battle_view_progress_max_width);
        int offset = ViewUtils.getDimensionPixelSize(getContext(), R.dimen.tmes_gift_battle_view_progress_offset);
        float[] newScores = createNewScores(hostTeamScore, guestTeamScore);
        float hostLevel = newScores[0] / (newScores[0] + newScores[1]);
        float guestLevel = newScores[1] / (newScores[0] + newScores[1]);
        ViewUtils.setImageClipLevel(leftTeamProgress, hostLevel);
        ViewUtils.setImageClipLevel(rightTeamProgress, guestLevel);
        int leftBulletMarginStart = (int) (hostLevel * parentWidth - DeviceUtils.dip2px(getContext(), 37));
        ViewUtils.setMarginStart(leftTeamBullet,leftBulletMarginStart);
        int rightBulletMarginEnd = (int) (guestLevel * parentWidth - DeviceUtils.dip2px(getContext(), 37));
        ViewUtils.setMarginEnd(rightTeamBullet, rightBulletMarginEnd);
    }

    /**
     * The report parameters are positional: show type, greet type, host id, guest id, match id,
     * entrance, then the fullscreen flag ("2" in fullscreen, "1" otherwise). Their order must
     * match what commonReportFun expects for "CheerEntryClick".
     */
    public static void reportZhuWeiEntranceClick(String entrance) {
        String showType = "1";
        String type = Globals.getGameBean().getGreetType();
        String hostTeamId = GiftManager.getInstance().getHostTeamId();
        String guestTeamId = GiftManager.getInstance().getGuestTeamId(); // 右侧队伍id
        String matchId = GiftManager.getInstance().getCurrentMatchId(); // 赛事id
        String fullScreen = PlayView.isFullscreen() ? "2" : "1";
        String[] params = {showType, type, hostTeamId, guestTeamId, matchId, entrance, fullScreen};
        ReportManager.getInstance().commonReportFun("CheerEntryClick", false, params);
    }


    /**
     * 创建用于显示的分数Array，用以区分真实分数和显示分数，规则如下：
     * 1. 左 = 右，显示 50-50
     * 2. 左 > 右，且右为0或左占比超过70%，显示 70-30，否则按真实分数显示
     * 3. 左 < 右，且左为0或左占比低于30%，显示 30-70，否则按真实分数显示
     */
    public static float[] createNewScores(long hostTeamScore, long guestTeamScore) {
        // The results are used only as a ratio. Host 80 vs guest 20 gives a share of 0.8, which is
        // over 0.7, so it becomes 7000/3000. Host 60 vs 40 has a share of 0.6 and is kept as
        // 60/40. Host 5 vs 0 becomes 7000/3000, and 20 vs 80 becomes 3000/7000.
        float[] newScore = new float[2];
        newScore[0] = hostTeamScore;
        newScore[1] = guestTeamScore;
        if (hostTeamScore > guestTeamScore) {
            if (guestTeamScore == 0 || hostTeamScore * 1.0f / (hostTeamScore + guestTeamScore) > 0.7) {
                newScore[0] = 7000;
                newScore[1] = 3000;
            }
        } else if (hostTeamScore < guestTeamScore) {
            if (hostTeamScore == 0 || hostTeamScore * 1.0f / (hostTeamScore + guestTeamScore) < 0.3) {
                newScore[0] = 3000;
                newScore[1] = 7000;
            }
        } else {
            // Equal scores, including 0 vs 0, become 5000/5000, so updateProgressViews never
            // divides by a zero total.
            newScore[0] = 5000;
            newScore[1] = 5000;
        }
        return newScore;
    }
}
