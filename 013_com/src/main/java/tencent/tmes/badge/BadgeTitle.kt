/*
 * A title bar for the badge panel that shows a title, a red dot and a manager label. The red dot's
 * state is saved per key through LiveShareUitl. Call setKey before setRedPot, or the state is
 * written under the key's initial value rather than the intended one. Taps on the red dot and on
 * the manager label go to the same listener, and repeated taps flagged by NoDoubleClickUtils are
 * dropped.
 */
package tencent.tmes.badge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils
import com.tencent.tga.liveplugin.live.LivePlayerEvent
import com.tencent.tga.liveplugin.live.common.util.LiveShareUitl
import com.tencent.tga.liveplugin.live.common.views.RedPotView
import com.tencent.tga.livesdk.R
import tencent.tmes.badge.bean.BadgeManager

class BadgeTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context,attrs, defStyleAttr) {

    private val titleView : TextView
    private val redPotView : RedPotView
    private val managerTextView: TextView

    private var key = ""


    init {
        // Inflating with this as the root attaches the layout's views to this FrameLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.tmes_badge_panel_title,this)
        titleView = findViewById(R.id.title_txt)
        redPotView = findViewById(R.id.redpot_img)
        managerTextView = findViewById(R.id.manager_txt)
    }

    fun setTitle(title: String){
        titleView.text = title
    }

    fun setKey(key: String){
        this.key = key
        // This only ever turns the dot on: a stored false or a disabled badge switch leaves the
        // dot as it already was.
        var isRedpot = LiveShareUitl.isShowBadgeTitleRedpot(LivePlayerEvent.getLiveActivity(), key)
        if(isRedpot && BadgeManager.hasBadgeSwitch()){
            redPotView.setTipOn(true)
        }
    }

    fun setRedPot(isShow: Boolean){
        // The badge switch only gates showing the dot; the else branch always saves false and
        // clears the dot, even when isShow was true but the switch is off.
        if(isShow && BadgeManager.hasBadgeSwitch()){
            LiveShareUitl.saveBadgeTitleRedpot(LivePlayerEvent.getLiveActivity(), key, true)
            redPotView.setTipOn(true)
        }else{
            LiveShareUitl.saveBadgeTitleRedpot(LivePlayerEvent.getLiveActivity(), key, false)
            redPotView.setTipOn(false)
        }
    }

    fun setOnClick(listener: ()->Unit){
        // Each tap first asks NoDoubleClickUtils; a tap it flags as a double click returns without
        // calling listener.
        redPotView.setOnClickListener {
            if(NoDoubleClickUtils.isDoubleClick()){
                return@setOnClickListener
            }
            listener()
        }
        managerTextView.setOnClickListener {
            if(NoDoubleClickUtils.isDoubleClick()){
                return@setOnClickListener
            }
            listener()
        }
    }

}
