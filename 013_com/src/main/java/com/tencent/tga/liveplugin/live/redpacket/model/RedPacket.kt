/*
 * Holds one red packet's counts, amounts and start and end times, filled from a JSON object by
 * parse, and derives display values from them. The current state comes from the packet's group,
 * passed the shared timer offset on RedPacketManager, and falls back to waiting when no group is
 * set. The icon, label and text colour are each chosen from that state. Countdowns measure from
 * the group's server time plus that offset to mStartTime, using 0 as the server time when no group
 * is set.
 */
package com.tencent.tga.liveplugin.live.redpacket.model

import com.tencent.tga.liveplugin.base.util.timeMillis2String
import com.tencent.tga.livesdk.R
import org.json.JSONObject

/**
 * 红包
 *
 */
class RedPacket
{
	/**
	 * 红包ID
	 *
	 */
 var mRedPacketId = ""

	/**
	 * 分组
	 *
	 */
	var mGroup: RedPacketGroup? = null

	/**
	 * 红包数量
	 *
	 */
	var mCount = 0

	/**
	 * 剩余红包数量
	 *
	 */
	var mAvailableCount = 0

	/**
	 * 红包总金额
	 *
	 */
	var mTotalAmount = 0L

	/**
	 * 抢到红包金额
	 *
	 */
	var mWinAmount = 0L

	/**
	 * 开始可抢时间
	 *
	 */
	var mStartTime = 0L

	/**
	 * 红包过期时间 / 结束时间
	 *
	 */
	var mEndTime = 0L

	/**
	 * 暴击级别
	 *
	 */
	var mCriticalLevel = CriticalLevel.kMiddleCritial

	/**
	 * 根据剩余数量和抢到金额得出的抢红包结果状态
	 *
	 */
	val wineState: Int
		get()
		{
			// With no packets left, any positive win amount counts as caught, while zero or the
			// failure marker both mean they ran out.
			if (mAvailableCount == 0)
			{
				return if (mWinAmount == 0L || mWinAmount == WIN_TYPE_FAILED)
				{
					STATE_WENT_OUT
				}
				else
				{
					STATE_CAUGHT
				}
			}
			else
			{
				// While packets remain, zero means the grab is still pending. For example,
				// mWinAmount 0 with 3 left gives STATE_CATCHING.
				if (mWinAmount == WIN_TYPE_GRAB)
				{
					return STATE_CATCHING
				}
				else if (mWinAmount == WIN_TYPE_FAILED)
				{
					return STATE_WENT_OUT
				}
				else
				{
					return STATE_CAUGHT
				}
			}
		}

	/**
	 * 是否抢到了红包
	 *
	 */
	val isWine: Boolean
		get() = mWinAmount > 0

	/**
	 * 红包当前的 State
	 *
	 */
	val state: Int
		get()
		{
			val timerOffset = RedPacketManager.mTimerOffset
			val group = mGroup
			// The group decides the timer, catching or other state using its own server time.
			val state = group?.getRedPacketState(this, timerOffset)
			return state ?: STATE_WAITING
		}

	val iconRes: Int
		get() = when (state)
		{
			STATE_TIMER -> R.drawable.tga_redpacket_cover_timer
			STATE_CATCHING -> R.drawable.tga_redpacket_cover_catching
			STATE_CAUGHT -> R.drawable.tga_redpacket_cover_caught
			STATE_WENT_OUT -> R.drawable.tga_redpacket_cover_went_out
			else -> R.drawable.tga_redpacket_cover_waiting
		}

	val stateText: String
		get()
		{
			val state = state
			return when (state)
			{
				STATE_TIMER ->
				{
					// For example, 125 seconds left gives min 2 and sec 5, shown as 02:05.
					val timerSeconds: Long = getTimerSeconds()
					val min = timerSeconds / 60
					val sec = timerSeconds % 60

					// Values above 99 minutes simply print more digits.
					val minText: String = if (min > 9) min.toString() else "0$min"
					val secText: String = if (sec > 9) sec.toString() else "0$sec"

					"$minText:$secText"
				}
				STATE_CATCHING -> "正在抢"
				STATE_CAUGHT -> "已抢到"
				STATE_WENT_OUT -> "抢完了"
				STATE_WAITING -> "等待中"
				else -> ""
			}
		}

	val counterSeconds: Long
		get()
		{
			val state = state
			if (state == STATE_TIMER)
			{
				val timerOffset = RedPacketManager.mTimerOffset
				// Unlike getTimerSeconds, this is not clamped, so a start time already passed
				// gives a negative count.
				val now = timerOffset + (mGroup?.mServerCurrentTime ?: 0L)
				return (mStartTime - now) / 1000
			}
			return 0
		}

	fun getTimerSeconds(timerOffset: Long = RedPacketManager.mTimerOffset): Long
	{
		val now = timerOffset + (mGroup?.mServerCurrentTime ?: 0L)
		// Clamped at zero, and integer division drops partial seconds, so 1999 ms left gives 1.
		return maxOf((mStartTime - now) / 1000, 0L)
	}

	val stateTextColorRes: Int
		get()
		{
			val time = RedPacketManager.mTimerOffset

			return when (state)
			{
				STATE_TIMER -> R.color.tga_white
				STATE_CATCHING -> R.color.tga_redpacket_text_yellow
				else -> R.color.tga_redpacket_text_gray
			}
		}

	override fun toString(): String
	{
		return "RedPacket[${hashCode()}](" +
			"mRedPacketId='$mRedPacketId', " +
			"mCount=$mCount, " +
			"mAvailableCount=$mAvailableCount, " +
			"mTotalAmount=$mTotalAmount, " +
			"mWinAmount=$mWinAmount, " +
			"mStartTime=${mStartTime.timeMillis2String()}, " +
			"mEndTime=${mEndTime.timeMillis2String()}," +
			" )"
	}

	fun setCriticalLevel(level: Int) {
		// Unknown codes fall back to kNoCritical; for example, 7 gives kNoCritical, while 1 and 2
		// give middle and high.
		mCriticalLevel = if (level == CriticalLevel.kHighCritial.value) {
			CriticalLevel.kHighCritial
		} else if (level == CriticalLevel.kMiddleCritial.value) {
			CriticalLevel.kMiddleCritial
		} else {
			CriticalLevel.kNoCritical
		}
	}

	companion object
	{
		// Read by wineState as a grab not yet resolved while packets remain.
		const val WIN_TYPE_GRAB = 0L

		/**
		 * 抢红包失败
		 *
		 */
		const val WIN_TYPE_FAILED = -1L

		/**
		 * 计时中
		 *
		 */
		const val STATE_TIMER = 1

		/**
		 * 抢红包领取中
		 *
		 */
		const val STATE_CATCHING = 2

		/**
		 * 抢到红包
		 *
		 */
		const val STATE_CAUGHT = 3

		/**
		 * 红包领完了
		 *
		 */
		const val STATE_WENT_OUT = 4

		/**
		 * 等待中
		 *
		 */
		const val STATE_WAITING = 5

		fun parse(json: JSONObject): RedPacket?
		{
			// Always builds a new object, and missing keys take the opt defaults of empty string
			// or 0. mGroup, mEndTime and the critical level are not read here.
			return RedPacket().apply {
				mRedPacketId = json.optString("hongbao_activity_id")
				mCount = json.optInt("hongbao_cnt")
				mAvailableCount = json.optInt("available_amount")
				mTotalAmount = json.optLong("hongbao_amount")
				mWinAmount = json.optLong("zhongjiang_amount")

				mStartTime = json.optLong("available_time")
			}
		}
	}
}
