/*
 * Renders the top strip of the gift-sending panel: two per-team fan rank lists above a
 * head-to-head header with team logos, score texts, clipped progress bars and a bullet group
 * placed at the split point between the bars. Callers push data in through updateRank,
 * updateViewFace, updateTeamScoreView and updateProgressViews. The check state passed to the
 * latter two is kept in teamCheckState, which the multi-hit listener later reads to decide which
 * side's bullet to animate. Logo taps forward LEFT or RIGHT to the registered listener only after
 * setSingleTeam(true). Taps on a rank title or list open the configured rank schema, close the
 * expanded panel and send a click report.
 */
package com.tencent.tmes.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tga.common.widget.AsyncImageView;
import com.tencent.tga.liveplugin.base.util.SchemaDispatcher;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.base.util.ViewUtils;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.player.PlayView;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.LiveData;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tga.liveplugin.view.SafeClickListener;
import com.tencent.tga.livesdk.R;
import com.tencent.tga.livesdk.util.NumberUtils;
import com.tencent.tga.livesdk.util.TaskScheduler;
import com.tencent.tme.log.TMELog;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tmes.gift.model.TeamCheckState;
import com.tencent.tmes.gift.model.TeamCheckStateChangeListener;
import com.tencent.tmes.gift.service.GiftManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GiftSendPanelTopView extends FrameLayout {

    private static final String TAG = "GiftSendPanelTopView";

    private ViewGroup userRankView;
    private ViewGroup leftRankContainer;
    private ViewGroup rightRankContainer;

    private View leftRankTitle;
    private View rightRankTitle;

    private ViewGroup teamBattleHeaderView;
    private ImageView progressLeft;
    private ImageView progressRight;

    private AsyncImageView teamLogoLeft;
    private AsyncImageView teamLogoRight;

    private ViewGroup teamLogoBgLeft;
    private ViewGroup teamLogoBgRight;

    private ViewGroup bulletsGroup;
    private AsyncImageView bulletLeft;
    private AsyncImageView bulletRight;

    private TextView teamScoreLeft;
    private TextView teamScoreRight;

    private TeamCheckState teamCheckState;
    private TeamCheckStateChangeListener onTeamCheckStateChangeListener;

    private boolean isSingleTeam;

    /**
     * Host-side icons for rank positions 1 to 3, indexed by position. The array length (3) also
     * bounds the loop in updateUserRankView, so each container must hold at least three children.
     */
    private final int[] hostGradeIcon = {
            R.drawable.tmes_gift_top_user_grade_1_left,
            R.drawable.tmes_gift_top_user_grade_2_left,
            R.drawable.tmes_gift_top_user_grade_3_left};

    /**
     * Guest-side icons for positions 1 to 3. They are used with reversed child order, so position
     * 1 lands in the container's last child.
     */
    private final int[] guestGradeIcon = {
            R.drawable.tmes_gift_top_user_grade_1_right,
            R.drawable.tmes_gift_top_user_grade_2_right,
            R.drawable.tmes_gift_top_user_grade_3_right};

    public GiftSendPanelTopView(@NonNull Context context) {
        super(context);
        init();
    }

    public GiftSendPanelTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftSendPanelTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view, binds every child the update methods use and wires the
     * click handlers. All three constructors call it, so the fields are non-null once construction
     * returns.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.tmes_gift_send_panel_top, this, true);

        userRankView = findViewById(R.id.user_rank_layout);

        leftRankContainer = findViewById(R.id.left_rank_container);
        rightRankContainer = findViewById(R.id.right_rank_container);

        leftRankTitle = findViewById(R.id.left_ran_title);
        rightRankTitle = findViewById(R.id.right_rank_title);

        teamBattleHeaderView = findViewById(R.id.team_battle_header_view);
        progressLeft = findViewById(R.id.progress_left);
        // The progress images get their drawables here so that the clip-level calls in
        // updateProgressViews act on them.
        progressLeft.setImageResource(R.drawable.tmes_gift_progress_yellow_big_clip);
        progressRight = findViewById(R.id.progress_right);
        progressRight.setImageResource(R.drawable.tmes_gift_progress_blue_big_clip);
        teamLogoBgLeft = findViewById(R.id.team_logo_bg_left);
        teamLogoLeft = findViewById(R.id.team_logo_left);
        teamLogoBgRight = findViewById(R.id.team_logo_bg_right);
        teamLogoRight = findViewById(R.id.team_logo_right);

        bulletsGroup = findViewById(R.id.bullet_group);
        bulletLeft = findViewById(R.id.bullet_left);
        bulletRight = findViewById(R.id.bullet_right);

        teamScoreLeft = findViewById(R.id.team_score_left);
        teamScoreRight = findViewById(R.id.team_score_right);

        // Logo taps only report a side in single-team mode and only when a listener is set; in
        // two-team mode they are ignored.
        teamLogoBgLeft.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClicked(View v) {
                if (onTeamCheckStateChangeListener != null && isSingleTeam) {
                    onTeamCheckStateChangeListener.onCheckStateChanged(TeamCheckState.LEFT);
                }
            }
        });

        teamLogoBgRight.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClicked(View v) {
                if (onTeamCheckStateChangeListener != null && isSingleTeam) {
                    onTeamCheckStateChangeListener.onCheckStateChanged(TeamCheckState.RIGHT);
                }
            }
        });

        // A click listener makes the root clickable, so taps on empty parts of the strip stop here
        // instead of reaching views behind it. The handler itself only logs.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TMELog.d(TAG, "onclick");
            }
        });

        // All four rank handlers open the same schema. They differ only in the area string sent
        // with the click report: title or list, host or guest.
        leftRankTitle.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onClicked(View v) {
                openCurrentMatchRankSchema("HostTeamRankEntry");
            }
        });

        // 主队榜单
        leftRankContainer.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onClicked(View v) {
                openCurrentMatchRankSchema("HostTeamRankInfo");
            }
        });

        rightRankTitle.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onClicked(View v) {
                openCurrentMatchRankSchema("GuestTeamRankEntry");
            }
        });

        // 客队榜单
        rightRankContainer.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onClicked(View v) {
                openCurrentMatchRankSchema("GuestTeamRankInfo");
            }
        });

        // The multi-hit listener is registered here and again in onAttachedToWindow.
        // onDetachedFromWindow removes it.
        GiftManager.getInstance().multiHitState.registerListener(onMultiHitStateChangeListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GiftManager.getInstance().multiHitState.registerListener(onMultiHitStateChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GiftManager.getInstance().multiHitState.unregisterListener(onMultiHitStateChangeListener);
        // Cancels any display report that updateRank scheduled under the same tag, so it does not
        // run after the view has left the window.
        TaskScheduler.removeTag("reportCheerRankDisplay");
    }

    /**
     * The flag gates the logo click handlers and picks the panel-type value ("1" single, "2"
     * otherwise) in both reports.
     */
    public void setSingleTeam(boolean singleTeam) {
        isSingleTeam = singleTeam;
    }

    /**
     * When offline, only a toast is shown: no navigation, no panel dismissal and no report.
     * Otherwise the schema URL is read from global config, the expanded panel is dismissed and the
     * click is reported with the given area type.
     */
    private void openCurrentMatchRankSchema(String type) {
        if (!NetUtils.isNetworkAvailable(getContext())) {
            ToastUtil.show(getContext(), "网络异常，请检查网络");
        } else {
            SchemaDispatcher.dispatcherSchema(getContext(), GlobalConfig.getString("current_match_rank_schema"));
            GiftSendPanelExpand.dismiss();
            reportCheerRankClick(type);
        }
    }

    /**
     * Score texts come from GiftManager's hostTeamScore and guestTeamScore, not from a parameter.
     * The selected side's score sits 70dp from its outer edge and the other side 46dp. For
     * example, LEFT gives the left text a start margin of 70dp and the right text an end margin of
     * 46dp. Any other state uses 46dp on both. The state is also stored for the multi-hit
     * listener.
     */
    public void updateTeamScoreView(TeamCheckState checkState) {
        this.teamCheckState = checkState;
        final GiftManager giftManager = GiftManager.getInstance();
        teamScoreLeft.setText(NumberUtils.formatToString(giftManager.hostTeamScore));
        teamScoreRight.setText(NumberUtils.formatToString(giftManager.guestTeamScore));
        if (checkState == TeamCheckState.LEFT) {
            ViewUtils.setMarginStart(teamScoreLeft, DeviceUtils.dip2px(getContext(), 70));
            ViewUtils.setMarginEnd(teamScoreRight, DeviceUtils.dip2px(getContext(), 46));
        } else if (checkState == TeamCheckState.RIGHT) {
            ViewUtils.setMarginStart(teamScoreLeft, DeviceUtils.dip2px(getContext(), 46));
            ViewUtils.setMarginEnd(teamScoreRight, DeviceUtils.dip2px(getContext(), 70));
        } else {
            ViewUtils.setMarginStart(teamScoreLeft, DeviceUtils.dip2px(getContext(), 46));
            ViewUtils.setMarginEnd(teamScoreRight, DeviceUtils.dip2px(getContext(), 46));
        }
    }

    /**
     * The selected side gets the big logo background and a 40 by 40 logo; the other side gets the
     * small background and 24 by 24. With no selection, both are small. Padding and the -26 bottom
     * margin are the same in every branch. battleTeams and both of its teams are dereferenced
     * directly, so they must be non-null.
     */
    public void updateViewFace(TeamCheckState checkState, GiftManager.BattleTeams battleTeams) {
        this.teamCheckState = checkState;
        if (checkState == TeamCheckState.LEFT) {
            ViewUtils.setPadding(userRankView, 64, 0, 64, 0);
            teamLogoBgLeft.setBackgroundResource(R.drawable.tmes_gift_team_logo_bg_yellow_big);
            teamLogoBgRight.setBackgroundResource(R.drawable.tmes_gift_team_logo_bg_blue_small);
            ViewUtils.setViewSize(teamLogoLeft, 40, 40);
            ViewUtils.setViewSize(teamLogoRight, 24, 24);
            // While multi-hit is on, the bullet images are left as they are, so an animation
            // started by onMultiHitStateChangeListener is not replaced by a static drawable.
            if (!GiftManager.getInstance().multiHitState.getBooleanValue()) {
                bulletLeft.setImageResource(R.drawable.tmes_gift_bullet_yellow_big);
                bulletRight.setImageResource(R.drawable.tmes_gift_bullet_blue_small);
            }
            ViewUtils.setMargin(this, 0, 0, 0, -26);
        } else if (checkState == TeamCheckState.RIGHT) {
            ViewUtils.setPadding(userRankView, 64, 0, 64, 0);
            teamLogoBgLeft.setBackgroundResource(R.drawable.tmes_gift_team_logo_bg_yellow_small);
            teamLogoBgRight.setBackgroundResource(R.drawable.tmes_gift_team_logo_bg_blue_big);
            ViewUtils.setViewSize(teamLogoLeft, 24, 24);
            ViewUtils.setViewSize(teamLogoRight, 40, 40);
            if (!GiftManager.getInstance().multiHitState.getBooleanValue()) {
                bulletLeft.setImageResource(R.drawable.tmes_gift_bullet_yellow_small);
                bulletRight.setImageResource(R.drawable.tmes_gift_bullet_blue_big);
            }
            ViewUtils.setMargin(this, 0, 0, 0, -26);
        } else {
            ViewUtils.setPadding(userRankView, 64, 0, 64, 0);
            teamLogoBgLeft.setBackgroundResource(R.drawable.tmes_gift_team_logo_bg_yellow_small);
            teamLogoBgRight.setBackgroundResource(R.drawable.tmes_gift_team_logo_bg_blue_small);
            ViewUtils.setViewSize(teamLogoLeft, 24, 24);
            ViewUtils.setViewSize(teamLogoRight, 24, 24);
            if (!GiftManager.getInstance().multiHitState.getBooleanValue()) {
                bulletLeft.setImageResource(R.drawable.tmes_gift_bullet_yellow_small);
                bulletRight.setImageResource(R.drawable.tmes_gift_bullet_blue_small);
            }
            ViewUtils.setMargin(this, 0, 0, 0, -26);
        }
        teamLogoLeft.displayImage(battleTeams.hostTeam.teamLogoUrl);
        teamLogoRight.displayImage(battleTeams.guestTeam.teamLogoUrl);
    }

    /**
     * This depends on a completed measure pass, because the width comes from getMeasuredWidth().
     * If progressLeft's layout params carry no margins, nothing is changed. If getPercent returns
     * null, the bars and bullets keep their previous state.
     */
    public void updateProgressViews(long hostScore, long guestScore) {
        ViewGroup.LayoutParams lp = progressLeft.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
        final int margin = marginLayoutParams.getMarginStart() + marginLayoutParams.getMarginEnd();
        // Usable width is the measured width minus the left bar's start and end margins and a
        // further 20dp.
        final int totalWidth = getMeasuredWidth() - margin - DeviceUtils.dip2px(getContext(), 20);
        float[] percent = getPercent(hostScore, guestScore);
        if (percent != null && percent.length == 2) {
            ViewUtils.setImageClipLevel(progressLeft, percent[0]);
            ViewUtils.setImageClipLevel(progressRight, percent[1]);
            // The bullet group's start is placed at the left team's share of the usable width,
            // moved back 45dp. For example, a usable width of 900px, a left share of 0.6 and a
            // density of 3 (45dp = 135px) give 540 - 135 = 405px.
            final int dWidth = (int) (totalWidth * percent[0] - DeviceUtils.dip2px(getContext(), 45));
            ViewUtils.setMarginStart(bulletsGroup, dWidth);
        }
    }

    /**
     * Turns the two scores into fractions that sum to 1, using the pair that
     * BattleView.createNewScores returns. It returns null when that pair is missing or not of
     * length 2, or when its sum is 0, which avoids 0/0. For example, {3, 1} becomes {0.75, 0.25}.
     */
    private float[] getPercent(long hostScore, long guestScore) {
        float[] newScores = BattleView.createNewScores(hostScore, guestScore);
        if (newScores == null || newScores.length != 2) {
            return null;
        }
        float total = newScores[0] + newScores[1];
        if (total == 0) {
            return null;
        }
        return new float[]{newScores[0] / total, newScores[1] / total};
    }

    // 更新用户榜
    public void updateRank(GiftManager.BattleTeams battleTeams) {
        if (userRankView == null) {
            return;
        }
        // The rank lists are shown only when the "rank_switch" config is on and both rank lists
        // are non-null. When shown, the battle header gets a -16 top margin so it sits up against
        // the lists; when hidden, the margin is reset to 0.
        boolean rankSwitch = GlobalConfig.getBoolean("rank_switch");
        if (battleTeams != null &&
                battleTeams.hostRank != null &&
                battleTeams.guestRank != null &&
                rankSwitch) {
            userRankView.setVisibility(View.VISIBLE);
            ViewUtils.setMargin(teamBattleHeaderView, 0, -16, 0, 0);
            updateUserRankView(leftRankContainer, battleTeams.hostRank, hostGradeIcon, false);
            updateUserRankView(rightRankContainer, battleTeams.guestRank, guestGradeIcon, true);
            // Scheduled under a tag that onDetachedFromWindow removes.
            TaskScheduler.scheduleJustOnce("reportCheerRankDisplay", () -> reportCheerRankDisplay());
        } else {
            userRankView.setVisibility(View.GONE);
            ViewUtils.setMargin(teamBattleHeaderView, 0, 0, 0, 0);
        }
    }

    public boolean isUserRankViewVisible() {
        return userRankView != null && userRankView.getVisibility() == View.VISIBLE;
    }

    /**
     * Fills the container's first three children, each holding user_nick, grade_icon and
     * user_score views, from the score list. With reversedOrder, the children are filled last to
     * first. For example, two guest entries put rank 1 in child 2 and rank 2 in child 1, and hide
     * child 0. Entries beyond the third are ignored, and the whole container is hidden when the
     * list is null or empty.
     */
    private void updateUserRankView(ViewGroup container, List<GiftManager.UserRankScore> userScores, int[] gradeIcons, boolean reversedOrder) {
        final List<View> scoreItems = new ArrayList<>();
        scoreItems.add(container.getChildAt(0));
        scoreItems.add(container.getChildAt(1));
        scoreItems.add(container.getChildAt(2));
        if (reversedOrder) {
            Collections.reverse(scoreItems);
        }
        container.setVisibility(userScores == null || userScores.isEmpty() ? GONE : VISIBLE);
        for (int i = 0; i < gradeIcons.length; i++) {
            View scoreItem = scoreItems.get(i);
            if (userScores == null || i >= userScores.size()) {
                scoreItem.setVisibility(GONE);
                continue;
            }
            final TextView userNick = (TextView) scoreItem.findViewById(R.id.user_nick);
            final ImageView gradeIcon = (ImageView) scoreItem.findViewById(R.id.grade_icon);
            final TextView userScore = (TextView) scoreItem.findViewById(R.id.user_score);
            userNick.setText(userScores.get(i).nickname);
            userScore.setText(userScores.get(i).score);
            gradeIcon.setImageResource(gradeIcons[i]);
            scoreItem.setVisibility(VISIBLE);
        }
    }

    public void setOnTeamCheckStateChangeListener(TeamCheckStateChangeListener l) {
        this.onTeamCheckStateChangeListener = l;
    }

    /**
     * Only the selected side's bullet reacts. When multi-hit is true, the APNG asset plays; when
     * it is false or null, the static big drawable is restored. With neither LEFT nor RIGHT
     * stored, nothing changes. Both branches use the big variants, because only the selected side
     * has the big bullet.
     */
    private final LiveData.OnDateChangeListener<Boolean> onMultiHitStateChangeListener = new LiveData.OnDateChangeListener<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean hit, long seq) {
            TMELog.d(TAG, "onMultiHitStateChangeListener, isMultiHit=" + hit + " notifySeq=" + seq);
            if (teamCheckState == TeamCheckState.LEFT && bulletLeft != null) {
                if (hit != null && hit.booleanValue()) {
                    bulletLeft.displayApng("assets://tmes_gift_bullet_yellow_big.png");
                } else {
                    bulletLeft.setImageResource(R.drawable.tmes_gift_bullet_yellow_big);
                }
            } else if (teamCheckState == TeamCheckState.RIGHT && bulletRight != null) {
                if (hit != null && hit.booleanValue()) {
                    bulletRight.displayApng("assets://tmes_gift_bullet_blue_big.png");
                } else {
                    bulletRight.setImageResource(R.drawable.tmes_gift_bullet_blue_big);
                }
            }
        }
    };

    /**
     * Sent only while GiftManager reports a match. The arguments are host team id, guest team id,
     * match id, "2" for fullscreen or "1" otherwise, and the panel type ("1" for single team, "2"
     * otherwise).
     */
    private void reportCheerRankDisplay() {
        if (!GiftManager.getInstance().isMatching()) {
            return;
        }
        String[] args = {
                GiftManager.getInstance().getHostTeamId(),
                GiftManager.getInstance().getGuestTeamId(),
                GiftManager.getInstance().getCurrentMatchId(),
                PlayView.isFullscreen() ? "2" : "1", // 是否全屏
                isSingleTeam ? "1" : "2", // 应援浮层类型
        };
        ReportManager.getInstance().commonReportFun("CheerRankShow", false, args);
    }

    // type: HostTeamRankEntry | GuestTeamRankEntry | HostTeamRankInfo | GuestTeamRankInfo
    public void reportCheerRankClick(String type) {
        if (!GiftManager.getInstance().isMatching()) {
            return;
        }
        // Same arguments as the display report, with the clicked area type inserted before the
        // panel type.
        String[] args = {
                GiftManager.getInstance().getHostTeamId(),
                GiftManager.getInstance().getGuestTeamId(),
                GiftManager.getInstance().getCurrentMatchId(),
                PlayView.isFullscreen() ? "2" : "1", // 是否全屏
                type, // 点击区域
                isSingleTeam ? "1" : "2", // 应援浮层类型
        };
        ReportManager.getInstance().commonReportFun("CheerRankClick", false, args);
    }
}
