/*
 * Keeps one shared copy of the user's badge and title info, the broadcast badge info, the reward
 * claim status and the rank, and refreshes them from HttpRepos requests. Each fetch method first
 * checks the badge switch, replaces its cached field on success and then calls the caller's
 * callback. The broadcast and update methods snapshot the cached state before changing or
 * refetching it, so they can compare old against new. From that comparison they drive
 * LiveViewEvent entrance and panel updates and the congratulation toasts.
 */
package tencent.tmes.badge.bean

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import com.tencent.tga.liveplugin.base.util.DeviceUtils
import com.tencent.slugsdk.util.ImageLoaderUitl
import com.tencent.tga.liveplugin.base.util.ToastUtil
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.LivePlayerEvent
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tga.liveplugin.live.http.HttpRepos
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent
import com.tencent.tga.liveplugin.live.right.ChatUitl
import com.tencent.tga.livesdk.util.post
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.tencent.tme.log.TMELog
import org.json.JSONObject

object BadgeManager {
    const val TYPE_BADGE = 1 //战队徽章
    const val TYPE_TITLE = 2 //专属头衔
    const val TYPE_REWARD = 3 //宝箱奖励

    private var mUserAdornInfo = UserAdornInfo() //记录用户的 徽章、头衔信息
    private var mBroadcastUserAdornInfo = UserAdornInfo() //记录广播过来的 徽章信息
    /**
     * Replaced on each status fetch; recvBadgeRewardProxy also changes it in place by setting
     * is_recved, which stops the reward entrance flag from being raised again.
     */
    private var mBadgeRewardRecvInfo = BadgeRewardRecvInfo()
    private var mRankInfo = RankInfo()

    fun getUserAdornInfo(): UserAdornInfo {
        return mUserAdornInfo
    }

    fun getBroadcastUserAdornInfo(): UserAdornInfo {
        return mBroadcastUserAdornInfo
    }

    fun getBadgeRewardRecvInfo(): BadgeRewardRecvInfo {
        return mBadgeRewardRecvInfo
    }

    fun getRankInfo(): RankInfo {
        return mRankInfo
    }

    /**
     * When the switch is off this returns without a request, so the callback never runs. A
     * response that does not parse resets the cache to an empty UserAdornInfo, and the callback
     * then receives that cached instance.
     */
    fun getUserAdornInfoProxy(callback: ((UserAdornInfo) -> Unit)?) {
        if (!hasBadgeSwitch()) return
        HttpRepos.getUserAdornInfo().addJsonParam(
            "roomid", LiveInfo.mRoomId
        ).success { json: JSONObject? ->
            UserAdornInfo.fromJson(json)?.let {
                mUserAdornInfo = it
            } ?: let {
                mUserAdornInfo = UserAdornInfo()
            }
            callback?.invoke(mUserAdornInfo)
        }.post()
    }

    /**
     * Follows the same pattern as getUserAdornInfoProxy: a response that does not parse leaves an
     * empty BadgeRewardRecvInfo, not the previous one.
     */
    fun getBadgeRewardRecvInfoProxy(callback: ((BadgeRewardRecvInfo) -> Unit)?) {
        if (!hasBadgeSwitch()) return
        HttpRepos.getTeamBadgeRewardRecvStatus()
            .success { json: JSONObject? ->
                BadgeRewardRecvInfo.fromJson(json)?.let {
                    mBadgeRewardRecvInfo = it
                } ?: let {
                    mBadgeRewardRecvInfo = BadgeRewardRecvInfo()
                }
                callback?.invoke(mBadgeRewardRecvInfo)
            }
            .post()
    }

    /**
     * If the response carries a reward, the whole cached object is replaced. Otherwise only
     * has_reward is copied and the old reward is kept. In both cases is_recved becomes true. If
     * parsing fails, nothing changes and the callback is skipped.
     */
    fun recvBadgeRewardProxy(count: Int, id: String, callback: ((BadgeRewardRecvInfo) -> Unit)?) {
        if (!hasBadgeSwitch()) return
        HttpRepos.recvTeamBadgeRewardReward()
            .addJsonParam("count", count)
            .addJsonParam("item_id", id)
            .success { json: JSONObject? ->
                BadgeRewardRecvInfo.fromJson(json)?.let { info ->
                    info.reward?.let { mBadgeRewardRecvInfo = info } ?: run { mBadgeRewardRecvInfo.has_reward = info.has_reward }
                    mBadgeRewardRecvInfo.is_recved = true
                    callback?.invoke(mBadgeRewardRecvInfo)
                }
            }
            .post()
    }

    fun getBadgeRankProxy(callback: ((RankInfo) -> Unit)?) {
        if (!hasBadgeSwitch()) return
        HttpRepos.getTeamBadgeUserRank().success { json: JSONObject? ->
            RankInfo.fromJson(json)?.let {
                mRankInfo = it
            } ?: let {
                mRankInfo = RankInfo()
            }
            callback?.invoke(mRankInfo)
        }.post()
    }

    // 更新徽章和奖励信息，并刷新徽章入口
    fun updateBadgeAndRewardInfo(callback: ((UserAdornInfo) -> Unit)? = null) {
        if (!hasBadgeSwitch()) return
        // These values are captured before the refetch because getUserAdornInfoProxy replaces
        // mUserAdornInfo; the comparison in its callback needs the old values.
        val badgeId: String = mUserAdornInfo.getBadgeId()
        val badgeLevel: Int = mUserAdornInfo.getBadgeLevel()
        val badgeActId: String = mUserAdornInfo.getBadgeActId()
        // A non-zero result on the previous info counts as a change on its own, even if the id,
        // level and act id match afterwards.
        val isBadgeNull: Boolean = mUserAdornInfo.result != 0
        // The two requests are posted back to back, and nothing here orders their callbacks. The
        // entrance is reset first, and the panel opens only when hasUpdateBageInfo reports a
        // change.
        getUserAdornInfoProxy { info ->
            LiveViewEvent.updateBadgeEntrance(false)
            if (hasUpdateBageInfo(isBadgeNull, badgeId, badgeLevel, badgeActId, mUserAdornInfo)) {
                LiveViewEvent.showBadgePanel(true)
            }
            callback?.invoke(info)
        }
        // The reward entrance is raised only for a reward with a non-blank item_id that has not
        // been received yet.
        getBadgeRewardRecvInfoProxy { info ->
            info.reward?.takeUnless { it.item_id.isNullOrBlank() }
                ?.let {
                    LiveViewEvent.updateBadgeEntrance(
                        hasUpdateBageInfo(mBadgeRewardRecvInfo),
                        TYPE_REWARD
                    )
                }
        }
    }

    //接受战队徽章发生改变
    fun broadcastTeamBadgeInfo(teamBadgeInfo: TeamBadgeInfo) {
        if (!hasBadgeSwitch()) return
        // Old id and level are captured before the broadcast info is overwritten. An id change
        // counts only when the new id is non-blank. Example: cached level 2 and broadcast level 3
        // with the same id gives a level-up only.
        val badgeId: String = mUserAdornInfo.getBadgeId()
        val badgeLevel: Int = mUserAdornInfo.getBadgeLevel()
        mBroadcastUserAdornInfo.team_badge_info = teamBadgeInfo
        val isBadgeIdChange: Boolean = badgeId != mBroadcastUserAdornInfo.getBadgeId()
                && !mBroadcastUserAdornInfo.getBadgeId().isNullOrBlank()
        val isBadgeLevelUp = badgeLevel < mBroadcastUserAdornInfo.getBadgeLevel()
        TMELog.d(
            "badgeManager badgeId:" + badgeId
                    + ",badgeLevel:" + badgeLevel
                    + ",info.team_badge_info:" + mBroadcastUserAdornInfo.team_badge_info
        )
        if (isBadgeIdChange || isBadgeLevelUp) {
            // Resetting result to 0 stops the next updateBadgeAndRewardInfo from treating the
            // badge as missing.
            mUserAdornInfo?.result = 0
            if (teamBadgeInfo.is_adorn == true || teamBadgeInfo.is_first == true) {
                // The fields are copied into the existing team_badge_info. If that is null,
                // nothing is copied, but the entrance and panel events below still fire.
                mUserAdornInfo.team_badge_info?.let {
                    it?.badge_id = teamBadgeInfo.badge_id
                    it?.badge_level = teamBadgeInfo.badge_level
                    it?.team_name = teamBadgeInfo.team_name
                    it?.is_adorn = teamBadgeInfo.is_adorn
                    it?.is_first = teamBadgeInfo.is_first
                    it?.has_badge = true
                }
                TMELog.d("badgeManager mUserAdornInfo.team_badge_info:" + mUserAdornInfo.team_badge_info)
                LiveViewEvent.updateBadgeEntrance(true, TYPE_BADGE)
                LiveViewEvent.showBadgePanel(true, TYPE_BADGE, true, true)
            } else {
                LiveViewEvent.updateBadgeEntrance(true, TYPE_BADGE)
                LiveViewEvent.showBadgePanel(true, TYPE_BADGE, false, true)
            }

            // is_first takes precedence over the change flags. An id change with a level-up and a
            // level-up alone both produce the upgrade text; an id change alone produces the
            // obtained text.
            if (teamBadgeInfo.is_first == true) {
                showBadgeToast(
                    teamBadgeInfo.badge_id,
                    teamBadgeInfo.badge_level,
                    "恭喜获得" + teamBadgeInfo.team_name + teamBadgeInfo.badge_level + "级徽章，已自动佩戴~"
                )
            } else if (isBadgeIdChange && isBadgeLevelUp) {
                //战队id和等级都发生改变，展示徽章升级toast
                showBadgeToast(
                    teamBadgeInfo.badge_id,
                    teamBadgeInfo.badge_level,
                    "恭喜" + teamBadgeInfo.team_name + "徽章升级至" + teamBadgeInfo.badge_level + "级"
                )
            } else if (isBadgeIdChange && !isBadgeLevelUp) {
                showBadgeToast(
                    teamBadgeInfo.badge_id,
                    teamBadgeInfo.badge_level,
                    "恭喜获得" + teamBadgeInfo.team_name + teamBadgeInfo.badge_level + "级徽章"
                )
            } else if (!isBadgeIdChange && isBadgeLevelUp) {
                showBadgeToast(
                    teamBadgeInfo.badge_id,
                    teamBadgeInfo.badge_level,
                    "恭喜" + teamBadgeInfo.team_name + "徽章升级至" + teamBadgeInfo.badge_level + "级"
                )
            }
        }
    }

    //接收头衔身份发生改变
    fun broadcastBadgeTitle() {
        if (!hasBadgeSwitch()) return
        // The refresh runs first. The title entrance and panel are forced in its callback, after
        // the refresh has already reset the entrance.
        updateBadgeAndRewardInfo {
            LiveViewEvent.updateBadgeEntrance(true, TYPE_TITLE)
            LiveViewEvent.showBadgePanel(true, TYPE_TITLE, false, true)
        }
    }

    /**
     * The icon URL comes from the id and the level as a string. A failed load shows the plain
     * text. A completed load shows the text with a centered 20dp by 20dp icon. If the bitmap is
     * null or there is no live activity, no toast is shown.
     */
    private fun showBadgeToast(id: String, level: Int, content: String) {
        val iconUrl = ChatUitl.getInstance().getBadgeIconUrl(id, level.toString())
        var spanStr = SpannableStringBuilder(content)
        ImageLoaderUitl.loadimage(iconUrl, object : ImageLoadingListener {
            override fun onLoadingStarted(imageUri: String?, view: View?) {}

            override fun onLoadingFailed(
                imageUri: String?,
                view: View?,
                failReason: FailReason?
            ) {
                //徽章图标加载失败，显示无图标的toast
                post {
                    LivePlayerEvent.getLiveActivity()?.let {
                        ToastUtil.show(it, spanStr)
                    }
                }
            }

            override fun onLoadingComplete(imageUri: String?, view: View?, bitmap: Bitmap?) {
                //徽章图标加载成功，显示带图标的toast
                post {
                    LivePlayerEvent.getLiveActivity()?.let { activity ->
                        bitmap?.let {
                            val dr: Drawable = BitmapDrawable(bitmap)
                            spanStr = SpannableStringBuilder("  $content")
                            ChatUitl.getInstance().insertCenterImageSpan(
                                spanStr,
                                dr,
                                DeviceUtils.dip2px(activity, 20f),
                                DeviceUtils.dip2px(activity, 20f)
                            )
                            ToastUtil.show(activity, spanStr)
                        }
                    }
                }
            }

            override fun onLoadingCancelled(imageUri: String?, view: View?) {}
        })
    }


    // 判断用户徽章和头衔信息是否发生改变
    private fun hasUpdateBageInfo(isBadgeNull: Boolean, badgeId: String, badgeLevel: Int, titleId: String, updateUserAdornInfo: UserAdornInfo): Boolean {
        // Example: snapshot id "a" at level 2, and refreshed info with id "a" at level 3, gives a
        // badge change, so the result is true.
        val isBadgeInfoChange: Boolean = badgeId != updateUserAdornInfo.getBadgeId() || badgeLevel != updateUserAdornInfo.getBadgeLevel()
        val isTitleChange: Boolean = titleId != updateUserAdornInfo.getBadgeActId()
        val isHasChange: Boolean = isBadgeNull || isBadgeInfoChange || isTitleChange
        return isHasChange
    }

    private fun hasUpdateBageInfo(rewardRecvInfo: BadgeRewardRecvInfo): Boolean {
        // A null reward gives false.
        return rewardRecvInfo.reward?.let { !it.item_id.isNullOrBlank() && !rewardRecvInfo.is_recved } ?: false
    }

    /**
     * Every fetch, update and broadcast method returns early when this is false.
     */
    fun hasBadgeSwitch(): Boolean {
        return GlobalConfig.getBoolean("badge_switch")
    }

    /**
     * True only when both the team badge and the title are null.
     */
    fun isBadgeEmpty(): Boolean {
        return mUserAdornInfo.team_badge_info == null && mUserAdornInfo.title_info == null
    }

    /**
     * These URL getters read the named GlobalConfig keys with no fallback of their own.
     */
    fun getBadgeManagerUrl(): String {
        return GlobalConfig.getString("badge_manager_page")
    }

    fun getBadgeTitleManagerUrl(): String {
        return GlobalConfig.getString("badge_title_manager_page")
    }

    fun getBadgeGuideBgUrl(): String {
        return GlobalConfig.getString("badge_guide_background_url")
    }
}
