/*
 * Shows up to three gift banners, each backed by a static LiveData slot (GIFT_1, GIFT_2, GIFT_3)
 * that all instances share. A push enters through onReceiveGiftBannerPush, which preloads the
 * banner images and, once the avatar load completes or fails, picks a slot in showGiftBanner.
 * Assigning a slot's data notifies the listener registered in init, which forwards the value to
 * the matching GiftBannerItemView.showBanner. hideAllBanners sets every slot to null, which clears
 * the banners through the same listeners.
 */
package com.tencent.tmes.gift.banner

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.tga.cod.common.sApplicationContext
import com.tencent.tga.liveplugin.base.TMESLinearLayout
import com.tencent.slugsdk.util.ImageLoaderUitl
import com.tencent.tga.liveplugin.base.util.SafeAPNGLoader
import com.tencent.tga.liveplugin.live.common.util.LiveShareUitl
import com.tencent.tga.liveplugin.util.LiveData
import com.tencent.tga.livesdk.R
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.tencent.tme.log.TMELog
import com.tencent.tmes.gift.model.GiftBean

class GiftBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TMESLinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "zhuwei|GiftBannerView"
        val GIFT_1 = LiveData<GiftBean>()
        val GIFT_2 = LiveData<GiftBean>()
        val GIFT_3 = LiveData<GiftBean>()

        fun onReceiveGiftBannerPush(bean: GiftBean) {
            // Only bannerType values above 1 are handled; a push with 0 or 1 is ignored before any
            // preloading.
            if (bean.bannerType <= 1)
                return
            ImageLoaderUitl.loadimage(bean.bannerBgUrl, SimpleImageLoadingListener())
            //预加载icon
            ImageLoaderUitl.loadimage(bean.iconUrlForBanner, SimpleImageLoadingListener())
            //预加载战队logo
            ImageLoaderUitl.loadimage(
                bean.teamBean?.teamLogoUrl,
                SimpleImageLoadingListener()
            )
            //预加载连击动画
            SafeAPNGLoader.loadImage(bean.iconUrlForBanner, null)

            //预加载头像
            ImageLoaderUitl.loadimage(bean.avatar, object : SimpleImageLoadingListener() {
                override fun onLoadingComplete(
                    imageUri: String?,
                    view: View?,
                    loadedImage: Bitmap?
                ) {
                    super.onLoadingComplete(imageUri, view, loadedImage)
                    // The avatar is wrapped as a circular drawable. showGiftBanner is called from
                    // both the success and the failure callback, so the banner still appears when
                    // the avatar cannot be loaded.
                    bean.avatarDrawable =
                        CircleBitmapDisplayer.CircleDrawable(loadedImage, 0, 2f)
                    showGiftBanner(bean)
                }

                override fun onLoadingFailed(
                    imageUri: String?,
                    view: View?,
                    failReason: FailReason?
                ) {
                    super.onLoadingFailed(imageUri, view, failReason)
                    showGiftBanner(bean)
                }
            })
        }

        private fun showGiftBanner(giftBean: GiftBean) {
            // When the banner setting is off, no slot is assigned, so the preloaded images are
            // simply cached.
            if (!LiveShareUitl.isGiftBannerState(sApplicationContext)) {
                TMELog.d(TAG, "onReceiveGiftBannerProcess isBannerEnable=false，不处理弹幕，直接return")
                return
            }
            TMELog.d(TAG, "onReceiveGiftBannerPush $giftBean")
            // For the viewer's own gifts, the slot already showing the same openId is reused,
            // otherwise the first empty slot is used. If all slots are taken by other senders,
            // GIFT_1 is overwritten regardless of price.
            if (giftBean.isSelf) {
                var giftData = findBySenderUserId(giftBean)
                if (giftData == null) {
                    giftData = findFirstEmptyBanner()
                }
                (giftData ?: GIFT_1).data = giftBean
            } else {
                // For other senders, the slot with the same hitId is updated first, then an empty
                // slot is used. Otherwise the cheapest slot is replaced only when the new gift is
                // worth more, and if not, the push is dropped.
                val giftData = findByHitId(giftBean)
                if (giftData != null) {
                    giftData.data = giftBean
                } else {
                    var giftData = findFirstEmptyBanner()
                    if (giftData != null) {
                        giftData.data = giftBean
                    } else {
                        giftData = findCheaperBanner(giftBean)
                        if (giftData != null) {
                            giftData.data = giftBean
                        }
                    }
                }
            }
        }

        private fun findByHitId(giftBean: GiftBean): LiveData<GiftBean>? {
            var giftData: LiveData<GiftBean>? = null
            if (giftBean.hitId?.isBlank() == true) return null
            // Slots are compared in order 1, 2, 3, so the first match wins.
            if (giftBean.hitId == GIFT_1.data?.hitId) {
                giftData = GIFT_1
            } else if (giftBean.hitId == GIFT_2.data?.hitId) {
                giftData = GIFT_2
            } else if (giftBean.hitId == GIFT_3.data?.hitId) {
                giftData = GIFT_3
            }
            return giftData
        }

        /**
         * 根据openId返回已经显示的大横幅
         */
        private fun findBySenderUserId(giftBean: GiftBean): LiveData<GiftBean>? {
            var giftData: LiveData<GiftBean>? = null
            if (giftBean.openId?.isBlank() == true) return null
            if (giftBean.openId == GIFT_1.data?.openId) {
                giftData = GIFT_1
            } else if (giftBean.openId == GIFT_2.data?.openId) {
                giftData = GIFT_2
            } else if (giftBean.openId == GIFT_3.data?.openId) {
                giftData = GIFT_3
            }
            return giftData
        }

        private fun findFirstEmptyBanner(): LiveData<GiftBean>? {
            return when {
                GIFT_1.data == null -> GIFT_1
                GIFT_2.data == null -> GIFT_2
                GIFT_3.data == null -> GIFT_3
                else -> null
            }
        }

        //取价格最低的横幅，新礼物更贵时才替换
        private fun findCheaperBanner(giftBean: GiftBean): LiveData<GiftBean>? {
            // An empty slot would count as value 0, but this only runs after findFirstEmptyBanner
            // returned null, so all slots are filled. Example: with values 10, 5 and 30, a new
            // gift worth 8 replaces slot 2, while a gift worth 5 gives 5 < 5, which is false, so
            // null is returned.
            val cheapestGift =
                listOf(GIFT_1, GIFT_2, GIFT_3).minByOrNull { if (it.data == null) 0 else it.data!!.value }
            val cheapestVlue = cheapestGift?.data?.value ?: 0
            return if (cheapestVlue < giftBean.value) cheapestGift else null
        }

    }

    /**
     * Each listener forwards its own slot's value to one item view, including null when the slot
     * is cleared.
     */
    private val bannerListener1 = object : LiveData.OnDateChangeListener<GiftBean> {
        override fun onChanged(data: GiftBean?, delta: Long) {
            mGiftBannerView1.showBanner(data)
        }
    }

    private val bannerListener2 = object : LiveData.OnDateChangeListener<GiftBean> {
        override fun onChanged(data: GiftBean?, delta: Long) {
            mGiftBannerView2.showBanner(data)
        }
    }

    private val bannerListener3 = object : LiveData.OnDateChangeListener<GiftBean> {
        override fun onChanged(data: GiftBean?, delta: Long) {
            mGiftBannerView3.showBanner(data)
        }
    }

    private lateinit var mGiftBannerView1: GiftBannerItemView
    private lateinit var mGiftBannerView2: GiftBannerItemView
    private lateinit var mGiftBannerView3: GiftBannerItemView

    init {
        LayoutInflater.from(context).inflate(R.layout.tmes_gift_hengfu_view, this)

        mGiftBannerView1 = findViewById(R.id.gift_banner_1)
        mGiftBannerView2 = findViewById(R.id.gift_banner_2)
        mGiftBannerView3 = findViewById(R.id.gift_banner_3)
        // Binding and bannerIndex tell each item view which slot and position it represents.
        mGiftBannerView1.bindLiveData(GIFT_1)
        mGiftBannerView2.bindLiveData(GIFT_2)
        mGiftBannerView3.bindLiveData(GIFT_3)
        mGiftBannerView1.bannerIndex = 1
        mGiftBannerView2.bannerIndex = 2
        mGiftBannerView3.bannerIndex = 3

        // Listeners are registered only after the three lateinit views are assigned above, so a
        // callback cannot reach an uninitialized view. From here on, any assignment to a slot's
        // data updates this view.
        GIFT_1.registerListener(bannerListener1)
        GIFT_2.registerListener(bannerListener2)
        GIFT_3.registerListener(bannerListener3)
    }

    fun hideAllBanners() {
        // Each null assignment notifies its listener, so the item views are told to show nothing.
        GIFT_1.data = null
        GIFT_2.data = null
        GIFT_3.data = null
    }
}
