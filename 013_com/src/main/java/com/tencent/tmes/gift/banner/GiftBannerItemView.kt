/*
 * Shows one gift banner row: showBanner either slides a hidden banner in, updates the combo count
 * in place when the same hit id repeats, or plays the exit animation and then re-enters with the
 * new gift. Each show or combo schedules a delayed message on BannerDismissHandler. When it fires,
 * the exit animation plays, then clear() cancels timers, pushes null into the bound LiveData and
 * hides the view. The combo digits are image resources, and NumAnim pulses them. lastHitId,
 * giftBean, isOutAnimRunning and the single inAnim/outAnim instances are the state shared across
 * these paths.
 */
package com.tencent.tmes.gift.banner

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.tga.common.widget.AsyncImageView
import com.tencent.tga.liveplugin.base.util.DeviceUtils
import com.tencent.slugsdk.util.ImageLoaderUitl
import com.tencent.tga.liveplugin.base.util.isVisible
import com.tencent.tga.liveplugin.live.common.util.AnimationUtil
import com.tencent.tga.liveplugin.util.LiveData
import com.tencent.tga.livesdk.R
import com.tencent.tme.SystemConfig
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.tencent.tme.log.TMELog
import com.tencent.tmes.gift.banner.interpolator.GiftIntInterpolator
import com.tencent.tmes.gift.banner.interpolator.GiftOutInterpolator
import com.tencent.tmes.gift.model.GiftBean

import java.lang.ref.WeakReference

class GiftBannerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val teamLogo: AsyncImageView
    private val teamLogoBg: AsyncImageView
    private val bgView: AsyncImageView
    /**
     * One instance of each animation is reused for every transition, and its listener is replaced
     * each time, so only the most recently set listener fires.
     */
    private val inAnim: Animation = AnimationUtil.giftRightIn(context)
    private val outAnim: Animation = AnimationUtil.giftLeftOut(context)
    private val userName: TextView
    private val giftMsg: TextView
    private val giftGradeLevelContainer: ViewGroup
    private val multiX: ImageView
    private val multiNums: ViewGroup
    /**
     * A second set of combo digits, drawn at half alpha, that NumAnim scales from 1.5 to 1.0 and
     * then hides.
     */
    private val multiNumsCopy: ViewGroup
    private val userFace: ImageView
    private val giftRes: AsyncImageView
    private val multiNumsImages: Array<ImageView>
    private val multiNumsImagesCopy: Array<ImageView>
    /**
     * Runs the staggered combo-number steps on the main thread; updateUIForMultiClick empties it
     * before posting new steps.
     */
    private val multiClickAnimationHandler: Handler
    /**
     * Set true only by BannerDismissHandler when it starts the dismiss exit; a combo arriving
     * during that exit checks it to cancel the exit.
     */
    private var isOutAnimRunning: Boolean = false
    /**
     * Within this class it is only read in log messages.
     */
    var bannerIndex: Int = 0
    /**
     * Compared with the next bean's hitId; a null or blank value never counts as a combo.
     */
    var lastHitId: String? = ""
    private var giftBean: GiftBean? = null
    /**
     * Set by bindLiveData; clear() writes null into it.
     */
    private var liveData: LiveData<GiftBean>? = null
    /**
     * Holds the single pending dismiss message; rescheduling removes the earlier one.
     */
    private val bannerDismissHandler: BannerDismissHandler
    private val imageOptions: DisplayImageOptions
    private val giftNumAnim: NumAnim
    //标记出场动画是否被取消
    private var isCancelAnim = false

    init {
        imageOptions =
            DisplayImageOptions.Builder().showImageOnFail(R.drawable.tmes_gift_hengfu_default_avatar)
                .showImageForEmptyUri(R.drawable.tmes_gift_hengfu_default_avatar)
                .showImageOnLoading(R.drawable.tmes_gift_hengfu_default_avatar).cacheInMemory(true)
                .cacheOnDisk(true)
                .build()
        // On SDK 22 and above, the custom interpolators replace whatever AnimationUtil configured;
        // below that, the defaults stay.
        if (SystemConfig.SDK_INT >= 22) {
            outAnim.interpolator = GiftOutInterpolator()
            inAnim.interpolator = GiftIntInterpolator()
        }
        // Initialises the global image loader once, before any child view loads an image, if
        // nothing else has done so.
        if (!ImageLoader.getInstance().isInited) {
            TMELog.d(TAG, "init ImageLoader")
            ImageLoaderUitl.getInstance().init(context)
        }
        giftNumAnim = NumAnim()
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.tmes_gift_hengfu_item, this, true)
        teamLogo = findViewById(R.id.team_logo)
        teamLogoBg = findViewById(R.id.team_logo_bg)
        bgView = findViewById(R.id.background)
        userName = findViewById(R.id.user_name)
        giftMsg = findViewById(R.id.gift_msg)
        giftGradeLevelContainer = findViewById(R.id.gift_grade_level_container)
        multiX = findViewById(R.id.gift_x)
        multiNums = findViewById(R.id.mulit_click_number_container)
        multiNumsCopy = findViewById(R.id.mulit_click_number_container_copy)
        // Half alpha makes the pulsing copy read as a fading ghost over the real digits.
        multiNumsCopy.alpha = 0.5f
        userFace = findViewById(R.id.user_face)
        giftRes = findViewById(R.id.gift_res)

        // Only three digit slots exist, so at most three digits after the "x" can be shown; the !!
        // throws if the layout lacks one.
        multiNumsImages = arrayOf(
            findViewById<ImageView>(R.id.mulit_click_number_0)!!,
            findViewById<ImageView>(R.id.mulit_click_number_1)!!,
            findViewById<ImageView>(R.id.mulit_click_number_2)!!
        )
        multiNumsImagesCopy = arrayOf(
            findViewById<ImageView>(R.id.mulit_click_number_copy_0)!!,
            findViewById<ImageView>(R.id.mulit_click_number_copy_1)!!,
            findViewById<ImageView>(R.id.mulit_click_number_copy_2)!!
        )
        // The weak reference lets a pending delayed message outlive the view without keeping it in
        // memory; handleMessage skips a collected view.
        bannerDismissHandler = BannerDismissHandler(WeakReference(this))
        multiClickAnimationHandler = Handler(Looper.getMainLooper())

    }

    fun bindLiveData(liveData: LiveData<GiftBean>) {
        this.liveData = liveData
    }

    /**
     * A visible banner whose previous hit id matches is treated as a combo and never re-animates;
     * any other bean on a visible banner forces an exit and re-entry.
     */
    fun showBanner(bean: GiftBean?) {
        // Hides at once, without cancelling a pending dismiss or a running animation.
        if (bean == null) {
            this.visibility = RelativeLayout.GONE
            return
        }
        // Example: lastHitId "a" with bean.hitId "a" gives true; lastHitId "" gives false even if
        // hitId is also "", because of the blank check.
        val isMultiClick = !lastHitId.isNullOrBlank() && lastHitId == bean.hitId
        TMELog.d(TAG, "oldHitId:${lastHitId} newHitId:${bean.hitId}")
        // Stored before branching, so the next call compares against this bean.
        giftBean = bean
        lastHitId = bean.hitId
        if (!this.isVisible()) {
            TMELog.d(
                TAG,
                "空banner=$bannerIndex，${
                    " 更新UI, " + " 开始出场动画..."
                }"
            )

            // Data is filled in before the view becomes visible, so the slide-in never shows the
            // previous content.
            updateAllUI(bean)
            this.visibility = RelativeLayout.VISIBLE
            inAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    TMELog.d(
                        TAG,
                        "空banner=$bannerIndex，${" 更新UI, " + " 开始出场动画 end..."}"
                    )
                }

                override fun onAnimationStart(animation: Animation) {}
            })
            this.startAnimation(inAnim)
            handlerBannerDismiss(bean)
        } else if (isMultiClick) {
            if (isOutAnimRunning) {
                // The listener is removed before clearAnimation, so the dismiss listener's
                // clear-and-hide steps cannot run for this interrupted exit and the banner stays
                // up.
                outAnim.setAnimationListener(null)
                clearAnimation()
                isOutAnimRunning = false
                isCancelAnim = true
            }
            // Handles a repeated hit on a banner that is still showing.
            updateUIForMultiClick(bean)
            TMELog.d(
                TAG,
                "复用banner=$bannerIndex，${"连击，" + " 更新连击数字, " + " 无出场动画..."}"
            )
            // Each combo restarts the full showTimeMs countdown.
            handlerBannerDismiss(bean)
        } else {
            TMELog.d(
                TAG,
                "复用banner=$bannerIndex，${
                    "非连击，" + " banner出场动画..."
                }"
            )
            // Cancels the old gift's dismissal so its timer cannot start a second exit in the
            // middle of the swap.
            bannerDismissHandler.removeCallbacksAndMessages(null)
            // This exit is not flagged as a dismissal, so a combo arriving during it will not
            // cancel it.
            isOutAnimRunning = false
            // The listener is attached after startAnimation; this is fine because a view animation
            // starts on the next drawn frame.
            this.startAnimation(outAnim)
            outAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    TMELog.d(
                        TAG,
                        "复用banner=$bannerIndex，${"非连击，" + " banner出场动画 end..."}"
                    )
                    //出场动画结束后，内部会做实际的UI清理工作
                    TMELog.d(
                        TAG,
                        "复用banner=$bannerIndex，${
                            "非连击，" + "更新UI，" + " banner入场动画 ..."
                        }"
                    )
                    // Uses the captured bean. If another different-gift call arrives during the
                    // exit, outAnim restarts with a new listener, so only the latest bean gets
                    // shown.
                    updateAllUI(bean)
                    startAnimation(inAnim)
                    inAnim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationRepeat(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            TMELog.d(
                                TAG,
                                "复用banner=$bannerIndex，${
                                    "非连击，" + "更新UI，" + " banner入场动画end ..."
                                }"
                            )
                        }

                    })
                    handlerBannerDismiss(bean)
                }

            })
        }
    }

    /**
     * Full refresh used on entry; the digits jump straight to endHitSeq with no pulse.
     */
    fun updateAllUI(bean: GiftBean) {
        clearChildViews()
        // The same default background, chosen by isHost, is passed for both fallback arguments.
        val defaultBgRes = BannerResUitl.getDefaultBannerBg(bean.isHost)
        bgView.displayImage(bean.bannerBgUrl, defaultBgRes, defaultBgRes)
        userName.text = bean.userNick
        // The gift name is prefixed with 送.
        giftMsg.text = "送${bean.giftItemName}"
        setTeamLogoImage(bean)
        loadGiftImage(bean)
        setLevel(bean)
        setMultiClickNumbers(bean, bean.endHitSeq)
        loadUserAvatar(bean)
    }

    /**
     * Leaves name, avatar, team logo and gift image as they are, because a combo keeps the same
     * sender and gift; only background, level and digits change.
     */
    private fun updateUIForMultiClick(bean: GiftBean) {
        val defaultBgRes = BannerResUitl.getDefaultBannerBg(bean.isHost)
        bgView.displayImage(bean.bannerBgUrl, defaultBgRes, defaultBgRes)
        setLevel(bean)
        // Drops steps still pending from an earlier combo so that two sequences cannot interleave
        // their digits.
        multiClickAnimationHandler.removeCallbacksAndMessages(null)
        // Local data jumps straight to the final count with one pulse; remote data replays every
        // step.
        if (bean.isLocalData) {
            setMultiClickNumbers(bean, bean.endHitSeq)
            giftNumAnim.start(multiX, multiNums, multiNumsCopy)
        } else {
            // 按连击序号依次播放数字动画，每个间隔 200ms
            var multiClickLevel = 0
            // Example: beginHitSeq 3 and endHitSeq 5 show 3 at 0 ms, 4 at 200 ms and 5 at 400 ms,
            // each step restarting the pulse. If begin is greater than end, nothing is posted and
            // the old digits stay.
            for (hit in bean.beginHitSeq..bean.endHitSeq) {
                multiClickAnimationHandler.postDelayed({
                    if (multiX != null && giftNumAnim != null) {
                        setMultiClickNumbers(bean, hit)
                        giftNumAnim.start(multiX, multiNums, multiNumsCopy)
                    }
                }, multiClickLevel * 200L)
                multiClickLevel++
            }
        }
    }

    /**
     * Uses only a drawable already carried by the bean; there is no network load here.
     */
    private fun loadUserAvatar(bean: GiftBean) {
        if (bean.avatarDrawable != null) {
            userFace.setImageDrawable(bean.avatarDrawable)
        } else {
            userFace.setImageResource(R.drawable.tmes_gift_hengfu_default_avatar)
        }
    }

    /**
     * The logo URL is null when teamBean is null; the logo background depends only on isHost.
     */
    private fun setTeamLogoImage(bean: GiftBean) {
        teamLogo.displayImage(
            bean.teamBean?.teamLogoUrl
        )
        teamLogoBg.setImageResource(BannerResUitl.getTeamBGResId(bean.isHost))
    }

    /**
     * Any earlier dismissal is cancelled, so the banner stays for showTimeMs after the latest show
     * or combo. The message carries msgId and the hit id, but handleMessage only checks that the
     * message is non-null.
     */
    fun handlerBannerDismiss(bean: GiftBean) {
        bannerDismissHandler.removeCallbacksAndMessages(null)
        val msg = bannerDismissHandler.obtainMessage()
        msg.what = bean.msgId
        val bundle = Bundle()
        bundle.putString("hitid", bean.hitId)
        msg.obj = bundle
        bannerDismissHandler.removeMessages(bean.msgId)
        bannerDismissHandler.sendMessageDelayed(msg, bean.showTimeMs)
        // Clears the flag that the combo branch sets when it interrupts an exit.
        isCancelAnim = false

    }

    /**
     * The resource array's first entry is the "x" image and the rest are digits. Example: three
     * entries give "x" plus two digits, with the third slot hidden and cleared. Fewer than two
     * entries change nothing, so the previous digits stay; digits beyond three are dropped.
     */
    private fun setMultiClickNumbers(giftBean: GiftBean, value: Int) {
        var numberArray = BannerResUitl.getMultiClickRes(
            giftBean.isHost,
            value,
            giftBean.isHighMultiClick
        )
        if (numberArray.size >= 2) {
            multiX.setImageResource(numberArray[0])
            numberArray = numberArray.copyOfRange(1, numberArray.size)
            for ((index, textView) in multiNumsImages.withIndex()) {
                if (index < numberArray.size) {
                    multiNumsImages[index].isVisible(true)
                    multiNumsImages[index].setImageResource(numberArray[index])
                } else {
                    multiNumsImages[index].isVisible(false)
                    multiNumsImages[index].setImageResource(0)
                }
            }
            setMultiClickNumbersCopy(numberArray)
        }

    }

    /**
     * Mirrors the same digit resources into the ghost copy so the pulse overlays matching images.
     */
    private fun setMultiClickNumbersCopy(numberArray: IntArray) {
        for ((index, textView) in multiNumsImagesCopy.withIndex()) {
            if (index < numberArray.size) {
                multiNumsImagesCopy[index].isVisible(true)
                multiNumsImagesCopy[index].setImageResource(numberArray[index])
            } else {
                multiNumsImagesCopy[index].isVisible(false)
                multiNumsImagesCopy[index].setImageResource(0)
            }
        }
    }

    /**
     * Rebuilds the grade icons on every call; a level of 0 or below leaves the container empty.
     * Each icon is 7×11 dp.
     */
    private fun setLevel(giftBean: GiftBean) {
        giftGradeLevelContainer.removeAllViews()
        if (giftBean.gradeLevel > 0) {
            for (i in BannerResUitl.getGradeRes(
                giftBean.isHost,
                giftBean.gradeLevel
            )) {
                val imageView = ImageView(context)
                val params = ViewGroup.LayoutParams(
                    DeviceUtils.dip2px(context, 7f),
                    DeviceUtils.dip2px(context, 11f)
                )
                imageView.setImageResource(i)
                giftGradeLevelContainer.addView(
                    imageView,
                    params
                )
            }
        }

    }

    private fun loadGiftImage(giftBean: GiftBean) {
        giftRes.displayApng(
            giftBean.iconUrlForBanner
        )
    }

    /**
     * Removes only the grade icons; the other views keep their last content until the next
     * updateAllUI.
     */
    fun clearChildViews() {
        giftGradeLevelContainer.removeAllViews()
    }

    /**
     * With no LiveData bound, this only cancels the pending dismissal.
     */
    fun clear() {
        this.bannerDismissHandler.removeCallbacksAndMessages(null)
        this.liveData?.setData(null)
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view.
     */
    class BannerDismissHandler(private val bannerViewRef: WeakReference<GiftBannerItemView>?) :
        Handler() {
        /**
         * Does nothing if the view was collected or is already hidden. Otherwise it plays the exit
         * animation and hides the banner when it ends.
         */
        override fun handleMessage(msg: Message?) {
            if (bannerViewRef != null && msg != null) {
                bannerViewRef.get()?.let { bannerView ->
                    TMELog.d(
                        TAG,
                        "dismiss banner: hitId=%s",
                        bannerView.giftBean?.hitId
                    )
                    if (bannerView.isVisible()) {
                        bannerView.outAnim.setAnimationListener(object :
                            Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {}

                            override fun onAnimationRepeat(animation: Animation?) {}

                            override fun onAnimationEnd(animation: Animation?) {
                                // The cleanup order is: drop the exit flag, cancel timers and null
                                // the LiveData, remove grade icons, then hide.
                                bannerView.isOutAnimRunning = false
                                bannerView.clear()
                                bannerView.clearChildViews()
                                bannerView.isVisible(false)
                            }

                        })
                        // Set before starting, so a combo arriving during the exit can detect and
                        // cancel it.
                        bannerView.isOutAnimRunning = true
                        bannerView.startAnimation(bannerView.outAnim)
                        super.handleMessage(msg)
                    }
                }
            }
        }
    }

    /**
     * Inner class so it can reach GONE from the enclosing view.
     */
    inner class NumAnim {
        /**
         * Kept so the next pulse can stop the previous one before starting.
         */
        private var lastAnimator: Animator? = null

        fun start(
            xView: View,
            numberContainer: View,
            numberContainerCopy: View,
            duration: Long = 600L
        ) {
            // Listeners are removed before end(), so the old end callback cannot hide the copy
            // container that this call shows again; end() snaps translation and scale to their
            // final values.
            lastAnimator?.removeAllListeners()
            lastAnimator?.end()
            lastAnimator?.cancel()

            // The copy shrinks from 1.5× to 1×, while the digits and "x" bob up 2 dp and back, all
            // over 600 ms by default; the copy is hidden when the set ends.
            numberContainerCopy.isVisible(true)
            val scaleXAnnmitor =
                ObjectAnimator.ofFloat(numberContainerCopy, "scaleX", 1.5f, 1.0f)
            val scaleYAnnmitor =
                ObjectAnimator.ofFloat(numberContainerCopy, "scaleY", 1.5f, 1.0f)
            // The negative value moves the views up.
            val translateY =
                -DeviceUtils.dip2px(xView.context, 2f).toFloat()

            val containerTanslate =
                ObjectAnimator.ofFloat(
                    numberContainer,
                    "translationY", 0f, translateY, 0f
                )
            val xViewTanslate =
                ObjectAnimator.ofFloat(
                    xView,
                    "translationY", 0f, translateY, 0f
                )
            lastAnimator = AnimatorSet().apply {
                addListener(object : Animator.AnimatorListener {

                    override fun onAnimationRepeat(animation: Animator?) {}
                    override fun onAnimationEnd(animation: Animator?) {
                        numberContainerCopy.visibility = GONE
                    }

                    override fun onAnimationCancel(animation: Animator?) {}
                    override fun onAnimationStart(animation: Animator?) {
                    }

                })
                setDuration(duration)
                // The overshoot makes the scale and translation briefly pass their end values
                // before settling.
                interpolator = OvershootInterpolator()
                playTogether(scaleXAnnmitor, scaleYAnnmitor, containerTanslate, xViewTanslate)
                start()
            }
        }
    }

    companion object {
        private const val TAG = "jdoe|GiftBannerItemView"
    }
}
