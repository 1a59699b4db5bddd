package jalderel.exitdetainment

/**
 * The server's retain-task timeline ("getRetainTaskTimeline"): today's watch time, the switch, the
 * least watch time before the page holds a leaving player, and the tasks along the watch time.
 */
class RetainTaskTimeline {
    var dayWatchTime = 0
    var switch = false
    /**
     * 20 seconds until the server sends a value.
     */
    var minWatchTime = 20
    var isMatchDay = false
    var restLotteryChance = 0
    val tasks = mutableListOf<RetainTask>()

    /**
     * The same number as minWatchTime; both are in seconds.
     */
    fun minWatchSeconds(): Int = minWatchTime

    /** The lottery runs on match days only. */
    fun isLotteryEnabled(): Boolean = isMatchDay

    /** The watch time the lottery clock started from, in seconds. */
    fun lotteryEnterTime(): Int = dayWatchTime
}

/** A task at a point of the watch time (seconds), counted down over its span before it. */
class RetainTask {
    var id = ""
    var priority = 0
    /**
     * timePoint 300 with countSpanSeconds 60 counts down from 240 s of watch time.
     */
    var timePoint = 0
    var countSpanSeconds = 0
    var isReceived = false
    var type = ""
    val gifts = mutableListOf<RetainGift>()

    fun isClaimed(): Boolean = isReceived
}

class RetainGift {
    var name = ""
    var pic = ""
    var num = 0
    var level = 0
}
