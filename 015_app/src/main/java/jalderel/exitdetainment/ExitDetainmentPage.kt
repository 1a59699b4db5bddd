/*
 * A headless Kuikly page decides whether to hold a viewer who is leaving the live room, and how.
 * On creation it starts the room timer, requests the retain-task timeline, and watches for room or
 * live-state changes that trigger a new request. A successful response replaces the timeline and
 * restarts a watch clock that is used for lottery tasks. Native notifications and the card event
 * fill per-task state maps. When the "exitTV" action arrives, handleExitTv runs a chain of checks
 * and either sends a "leave" decision or routes native to a dialog with URL-encoded parameters, so
 * the timeline should have arrived before the viewer exits.
 */
package jalderel.exitdetainment

import app.json.model.JsonArray
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.timer.CountdownTimer
import app.jalderel.base.JalderelEventBridge
import app.jalderel.base.Network2
import app.jalderel.base.NetworkType
import app.jalderel.base.NotifyPage
import app.jalderel.base.RoomInfo
import app.jalderel.base.RoomTimeCounter
import app.jalderel.base.StatisticalTime
import app.jalderel.base.TimeCounter
import app.jalderel.base.TreasureBoxData
import app.bridge2.CardStatusStore
import app.bridge2.HttpManager
import app.bridge2.NativeBridge2
import app.bridge2.LogLevel
import app.core.util.observable

/**
 * 退出挽留，聚合任务展示页面
 */
class ExitDetainmentPage : NotifyPage() {
    /**
     * Set in handleExitTv as the remaining chances plus those earned from passed lottery tasks;
     * showDialog and the GuesslotterySoon branch read it later in the same exit flow.
     */
    private var lotteryChanceTimes = 0
    /**
     * Set to the room duration on each successful timeline response; here it is only logged.
     */
    private var lastRequestTime = 0
    /**
     * The single watch-clock timer; startTimer replaces it and stopTimer nulls it.
     */
    private var timer: CountdownTimer? = null
    /**
     * The lottery clock in milliseconds. It is seeded from dayWatchTime seconds and advanced by
     * the timer only while isInBackground is false.
     */
    private var watchTimeMillis: Long = 0
    /**
     * The room listener sets this to true when the room is not live; while it is true, timer ticks
     * only move their base time.
     */
    private var isInBackground = false

    /**
     * Holds an empty default until the first successful request replaces it, so an early exit
     * finds no tasks.
     */
    var mRetainTaskTimeline: RetainTaskTimeline by observable(RetainTaskTimeline())
    /**
     * Maps box id to state: 0 counts a box as upcoming and 2 as receivable. handleExitTv
     * overwrites the whole map from TreasureBoxData.
     */
    var boxidMap: MutableMap<String, Int> by observable(mutableMapOf<String, Int>())
    /**
     * Written by signinChanged notifications but not read in this page.
     */
    var signidMap: MutableMap<String, Int> by observable(mutableMapOf<String, Int>())
    /**
     * Maps card task id to state: 0 counts a card as upcoming and 1 as receivable. Entries are
     * merged from cardData on each exit and are never removed.
     */
    var cardMap: MutableMap<String, Int> by observable(mutableMapOf<String, Int>())
    /**
     * The latest payload of the card_data_to_resident event.
     */
    private var cardData: JSONObject = JSONObject()
    /**
     * The room seen at creation or at the last listener change; it is also matched against the
     * card entry status "pageDidAppear_<roomId>".
     */
    private var roomId = ""
    /**
     * Kept so onPageWillDestroy removes the same listener instance that onCreate added.
     */
    private var roomListener: RoomInfo.Listener? = null

    /** The page decides in the background; it shows nothing itself. */
    override fun body(): (ViewContainer<*, *>) -> Unit = {}

    override fun onPageDidDisappear() {
        // Stops the room timer that onCreate started.
        super.onPageDidDisappear()
        RoomTimeCounter.instance.stopTimer()
    }

    override fun onPageWillDestroy() {
        // Stops the watch clock and unregisters the listener so that no timeline request follows
        // destruction, then clears the room time cache.
        super.onPageWillDestroy()
        stopTimer()
        RoomInfo.companion.instance.listeners.remove(roomListener)
        RoomTimeCounter.instance.clearCache()
    }


    /**
     * 关闭定时器
     */
    fun stopTimer() {
        // Nulling after stop lets startTimer's null check treat the clock as idle.
        timer?.stop()
        timer = null
    }

    /**
     * 获取满足以下条件的任务：
     * 1. 是zhanpan_lottery任务，有奖品且未领取任务
     * 2. 任务区间包含观看时间
     *
     */
    fun getPageInfo(): List<RetainTask> {
        // Lottery windows use the watch clock. timePoint and countSpanSeconds are in seconds and
        // are scaled by 1000: timePoint 300 with span 60 gives [240000, 300000), so 250000 falls
        // inside and 300000 does not.
        val tasks = mRetainTaskTimeline.tasks
        val list = mutableListOf<RetainTask>()
        for (task in tasks){
            val windowStartMillis = (task.timePoint - task.countSpanSeconds) * 1000
            val windowEndMillis = task.timePoint * 1000
            if (task.type == "zhanpan_lottery") {
                if(task.gifts.isNotEmpty()){
                    if (!task.isReceived) {
                        //在区间内
                        if(windowStartMillis <= watchTimeMillis && windowEndMillis > watchTimeMillis){
                            list.add(task)
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Appended to leave-decision logs so that the two duration sources and the box states can be
     * compared.
     */
    fun buildDebugInfo(): String {
        var debugInfo = ""
        debugInfo += "time0 = ${StatisticalTime.companion.instance.getTicketsInfo()}" + "\n"
        debugInfo += "time1 = ${StatisticalTime.companion.instance.getDuration(pageData.isAndroid)}" + "\n"
        debugInfo += "boxidMap = ${boxidMap}" + "\n"
        return debugInfo
    }

    /**
     * 获取满足以下条件的任务：
     * 1. 卡片类且未领取任务
     * 2. 任务倒计时小于当前观看时间
     * 3. 当前观看时间小于任务展示时间
     *
     */
    fun getPlayercardItems(): List<RetainTask> {

        // Card windows use the room duration from StatisticalTime in seconds, not watchTimeMillis.
        // timePoint 600, span 120 and duration 500 qualify only if cardMap[id] is 0; a task with
        // no map entry gives null and is skipped.
        val tasks = mRetainTaskTimeline.tasks
        val list = mutableListOf<RetainTask>()
        for (task in tasks){
            val timePoint = task.timePoint
            val windowStart = timePoint - task.countSpanSeconds
            // Read again for every task, so tasks checked in one call may see slightly different
            // durations.
            val watchSeconds = StatisticalTime.companion.instance.getDuration(pageData.isAndroid)

            if (windowStart <= watchSeconds && timePoint > watchSeconds) {
                if (task.type == "card") {
                    val state = cardMap[task.id]
                    // 未领取任务
                    if (state == 0) {
                        list.add(task)
                    }
                }
            }
        }
        return list
    }

    /**
     * Uses the same seconds window as getPlayercardItems but checks boxidMap; a box with no entry
     * or a nonzero state is left out.
     */
    fun getTreasureboxItems(): List<RetainTask> {
        val tasks = mRetainTaskTimeline.tasks
        val list = mutableListOf<RetainTask>()
        for (task in tasks){
            val timePoint = task.timePoint
            val windowStart = timePoint - task.countSpanSeconds
            val watchSeconds = StatisticalTime.companion.instance.getDuration(pageData.isAndroid)

            if (windowStart <= watchSeconds && timePoint > watchSeconds) {
                if (task.type == "treasurebox") {
                    val state = boxidMap[task.id]
                    // 未领取任务
                    if (state == 0) {
                        list.add(task)
                    }
                }
            }
        }
        return list
    }

    /**
     * 向原生请求任务列表
     */
    fun requestRetainTaskTimeline() {
        try {
            // The request sends the three watch durations and the current room id.
            val param = JSONObject().apply {
                put("day_watch_time", StatisticalTime.companion.instance.getTime10Duration())
                put("live_watch_time", StatisticalTime.companion.instance.getTime11Duration())
                put("once_watch_time", StatisticalTime.companion.instance.getTime12Duration())
                put("roomid", RoomInfo.companion.instance.getRoomId())
            }
            HttpManager.instance.postJson("getRetainTaskTimeline", param) { response: JSONObject, isSuccess: Boolean, errorMsg: String ->
                if (!isSuccess) {
                    NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.ERROR, "getRetainTaskTimeline failed:$errorMsg")
                    return@postJson
                }

                // 2. 检查结果码
                if (response.optInt("result") != 0) {
                    NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.ERROR, "getRetainTaskTimeline failed:${response.optString("msg")}")
                    return@postJson
                }
                // Only a parsed-ok response reaches here, so lastRequestTime marks the last good
                // fetch.
                lastRequestTime = StatisticalTime.companion.instance.getDuration(pageData.isAndroid)
                NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "getRetainTaskTimeline success: lastRequestTime = $lastRequestTime")

                // 3. 解析数据
                val retainTaskTimeline = RetainTaskTimeline().apply {
                    dayWatchTime = response.optInt("day_watch_time")
                    switch = response.optBoolean("retain_switch")
                    // Falls back to 20 when the field is absent; handleExitTv compares against
                    // minWatchSeconds() instead of this field directly.
                    minWatchTime = response.optInt("min_watch_time", 20)
                    isMatchDay = response.optBoolean("is_match_day")
                    restLotteryChance = response.optInt("rest_lottery_chance")
                    tasks.clear()

                    // A missing array gives no tasks, so every task-based status later finds
                    // nothing.
                    val retainTasks =response.optJSONArray("retain_tasks") ?: JsonArray()
                    for (i in 0 until retainTasks.length()){
                        // A non-object entry becomes an empty object; the task is still added with
                        // opt defaults for every field.
                        val taskJson: JSONObject = retainTasks.getObject(i) ?: JSONObject()
                        val retainTask = RetainTask().apply {
                            id = taskJson.optString("task_id")
                            priority = taskJson.optInt("priority")
                            timePoint = taskJson.optInt("time_point")
                            countSpanSeconds = taskJson.optInt("count_span_seconds")
                            isReceived = taskJson.optBoolean("is_received")
                            // The task type comes from task_name and is matched against
                            // "zhanpan_lottery", "card" and "treasurebox".
                            type = taskJson.optString("task_name")
                            val retainGifts = taskJson.optJSONArray("gifts") ?: JsonArray()

                            for (j in 0 until retainGifts.length()){
                                val giftJson: JSONObject = retainGifts.getObject(j) ?: JSONObject()
                                val gift = RetainGift().apply {
                                    name = giftJson.optString("gift_name")
                                    pic = giftJson.optString("gift_pic")
                                    num = giftJson.optInt("gift_num")
                                    // Level is the 1-based position in the gifts array, so the
                                    // third gift gets level 3.
                                    level = j + 1
                                }
                                gifts.add(gift)
                            }
                        }
                        tasks.add(retainTask)
                    }
                }
                mRetainTaskTimeline = retainTaskTimeline
                // Restarting seeds the clock from the fresh dayWatchTime, which drops any time
                // counted since the previous response.
                startWatchTimer()
            }
        } catch (e: Exception) {
            NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.ERROR, "requestRetainTaskTimeline failed")
            e.printStackTrace()
        }

    }
    fun startWatchTimer() {
        try {
            // Seconds from the response; startTimer converts them to milliseconds.
            val dayWatchTime = mRetainTaskTimeline.dayWatchTime.toLong()
            startTimer(dayWatchTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the dialog parameters and asks native to open this page route with them; a null
     * countDownTime is sent as 0, which marks a dialog without a countdown.
     */
    fun showDialog(gifts: List<RetainGift>, status: String, boxId: String, countDownTime: Long?) {
        //判断是否有新增卡片，有多张高亮赠送高级的卡片

        var hasSpecialCard: Boolean = false
        // Counts receivable cards other than id "8": {"3":1,"5":0,"8":1} gives 1.
        val specialCards = cardMap.entries.filter{ it.key != "8" }.count { it.value == 1 }
        //稀有卡
        hasSpecialCard = if (status == "TreasureboxPlayercardSoon") {
            getPlayercardItems()
                ?.any { it.type == "card" && it.id == "8" } ?: false
        } else {
            cardMap["8"] == 1
        }

        val data = JSONObject().apply {
            //图片版本
            put("picVer", pageData.getParamData().optString("picVer"))
            //图片source
            put("source", pageData.getParamData().optString("source"))
            put("status", status)
            put("isDialogType", 1)
            put("size", gifts.size)
            put("boxId", boxId)
            //倒计时，为空说明非倒计时弹窗
            put("countDownTime",countDownTime ?: 0)
            // Gifts are flattened into indexed keys such as gift_name[0] and gift_num[0], and
            // "size" tells the dialog how many indices exist.
            gifts.forEachIndexed { index, gift ->
                put("gift_name[$index]", gift.name)
                put("gift_pic[$index]", gift.pic)
                put("gift_num[$index]", gift.num)
                put("gift_level[$index]", gift.level)
            }
            // Depends on handleExitTv having computed lotteryChanceTimes first.
            put("lottery_count", lotteryChanceTimes)

            if (status == "TreasureboxPlayercardSoon") {
                put("card_count", 1)
            }else{
                put("card_count", specialCards)
            }

            put("hasSpecialCard", hasSpecialCard)
        }

        // The JSON is URL-encoded by the native codec so it can sit in the route query; this local
        // pageData shadows the page property.
        val pageData = NativeBridge2.INSTANCE.codecModule.callNative(false, "urlEncode", data.toString(), null, true).toString()

        NativeBridge2.INSTANCE.routeSchema("tmes_codm://jalderel?page=ExitDetainmentPage&pageData=${pageData}")

    }

    /**
     * 展示可领取奖励的弹窗，奖品来自可领取的宝箱任务
     */
    fun showReceiveDialog(status: String) {
        // Collects gifts from receivable boxes only, so for the card or lottery statuses the list
        // and boxId can be empty.
        val gifts = mutableListOf<RetainGift>()
        // Ids are joined with "_" below, so ["a","b"] gives "a_b".
        val receivableBoxIds = boxidMap.filter { it.value == 2 }.map { it.key }
        // 按优先级从高到低
        val sortedTasks = mRetainTaskTimeline.tasks.sortedByDescending { it.priority }
        for (task in sortedTasks) {
            if (task.type == "treasurebox" && receivableBoxIds.contains(task.id)) {
                for (gift in task.gifts) {
                    gifts.add(gift)
                }
            }
        }
        showDialog(gifts, status, receivableBoxIds.joinToString("_"), null)
    }

    override fun registerEvents(eventList: ArrayList<String>) {
        // This is the only page event this page receives.
        eventList.add("card_data_to_resident")
    }

    /**
     * 处理收到的事件(当前页面事件，其它页面事件)
     */
    override fun handleEvent(eventName: String, data: JSONObject?) {
        if (eventName == "card_data_to_resident") {
            // A missing cardData becomes an empty object; since cardMap is only merged into, this
            // leaves existing card states unchanged.
            cardData = data?.optJSONObject("cardData") ?: JSONObject()
        }
    }

    /**
     * 原生向kuikly发送的状态变更消息
     * action: 状态类型
     * data: 状态数据
     */
    override fun onServerNotify(data: JSONObject) {
        // Actions other than the three handled ones are ignored.
        val action = data.optString("action")
        NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "收到原生向kuikly发送的action = $action")
        when (action) {
            "exitTV" -> handleExitTv()
            "signinChanged" ->{
                //记录签到任务状态
                val stateData: JSONObject = data.optJSONObject("data") ?: JSONObject()
                val taskId = stateData.optString("signinId")
                // A missing signinId is stored under the optString default key.
                signidMap.put(taskId, stateData.optInt("state"))
            }
            "treasureBoxChanged" ->{
                //记录宝箱任务状态
                val stateData: JSONObject = data.optJSONObject("data") ?: JSONObject()
                val taskId = stateData.optString("boxId")
                // These updates last only until the next exit, because handleExitTv replaces
                // boxidMap.
                boxidMap.put(taskId, stateData.optInt("state"))
            }
        }
    }

    /**
     * 处理退出TV动作
     */
    private fun handleExitTv() {
        // Network is checked first, so an offline exit leaves without reading any task state.
        val networkStatusManager = Network2.companion.instance
        // 网络状态未知时从原生读取
        if (networkStatusManager.networkStatus == NetworkType.UNKNOWN) {
            // A null or non-numeric native value falls back to the UNKNOWN code.
            val statusValue = NativeBridge2.INSTANCE.getNativeData("networkStatus")?.toIntOrNull()
                ?: NetworkType.UNKNOWN.code
            NativeBridge2.INSTANCE.log("TMESNetworkStatus", LogLevel.DEBUG, "getNativeData:$statusValue")
            networkStatusManager.setStatus(statusValue)
        }
        if (networkStatusManager.networkStatus == NetworkType.UNAVAILABLE) {
            NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO,"网络异常，直接退出")
            sendDecision("leave")
            return
        }

        // Box states are refreshed from the shared TreasureBoxData on every exit.
        boxidMap = TreasureBoxData.companion.instance.getBoxIdMap()
        NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "boxidMap = $boxidMap")
        // When the room id is empty or the room is not live, the cached room info is cleared and
        // getRoomId is called again; the live check below then reads RoomInfo anew.
        if (RoomInfo.companion.instance.getRoomId().isEmpty() || !RoomInfo.companion.instance.isLive()) {
            val roomInfo = RoomInfo.companion.instance
            roomInfo.roomInfo = null
            roomInfo.getRoomId()
        }
        if (mRetainTaskTimeline == null) {
            return
        }
        // Only tab id 1 continues; every other tab leaves.
        if (TimeCounter.companion.instance.getTabId() != 1) {
            NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "tabId不是直播tab，直接退出")
            sendDecision("leave")
            return
        }
        if (!RoomInfo.companion.instance.isLive()) {
            NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "不在直播状态，直接退出")
            sendDecision("leave")
            return
        }
        if (!mRetainTaskTimeline.switch) {
            NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "retain_switch开关关闭，直接退出")
            sendDecision("leave")
            return
        }
        // The ticket time must reach the timeline's minimum before any dialog is considered.
        if (StatisticalTime.companion.instance.getTicketsInfo() < mRetainTaskTimeline.minWatchSeconds()) {
            NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO,
                "${buildDebugInfo()} time0小于${mRetainTaskTimeline.minWatchSeconds()}s,直接退出")
            sendDecision("leave")
            return
        }

        NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "领卡状态 cardData = $cardData")
        // Keys absent from cardData keep their earlier states in cardMap.
        val keys = cardData.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            cardMap.put(key, cardData.optInt(key))
        }

        if (mRetainTaskTimeline != null) {
            val lotteryTasks = mRetainTaskTimeline.tasks.filter { it.type == "zhanpan_lottery" }
            val restLotteryChance = mRetainTaskTimeline.restLotteryChance
            // 已过时间点但尚未领取的转盘任务
            val passedLotteryTasks = lotteryTasks.filter {
                it.gifts.isNotEmpty() && !it.isClaimed() && watchTimeMillis > it.timePoint * 1000
            }
            val earnedChance = passedLotteryTasks.sumOf { it.gifts.firstOrNull()?.num ?: 0 }
            lotteryChanceTimes = restLotteryChance + earnedChance
            NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "转盘抽奖次数 lotteryChanceTimes = $lotteryChanceTimes")
            NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO,
                "进房转盘时间：${mRetainTaskTimeline.lotteryEnterTime()}, 转盘计时：${watchTimeMillis / 1000}")
        }

        // Chances alone are not enough; the timeline must also report the lottery as enabled.
        val canLottery = lotteryChanceTimes > 0 && mRetainTaskTimeline.isLotteryEnabled()
        // Card states count only when the card entry reported pageDidAppear for the current
        // roomId.
        val pageAppeared = CardStatusStore.INSTANCE.getCardEntryStatus() == "pageDidAppear_$roomId"

        // Branches are tried top-down and the first match wins, so receivable states beat upcoming
        // ones. Boxes at 2 with canLottery give TreasureboxGuesslotteryRece. Boxes at 2 with a
        // receivable card, pageAppeared and no lottery fail the second branch and reach
        // TreasureboxPlayercardRece.
        val status = when {
            boxidMap.containsValue(2) && canLottery -> "TreasureboxGuesslotteryRece"
            boxidMap.containsValue(2) && !canLottery && (!cardMap.containsValue(1) || !pageAppeared) -> "TreasureboxRece"
            canLottery && !boxidMap.containsValue(2) && (!cardMap.containsValue(1) || !pageAppeared) -> "GuesslotteryRece"
            cardMap.containsValue(1) && !canLottery && !boxidMap.containsValue(2) && pageAppeared -> "PlayercardRece"
            cardMap.containsValue(1) && canLottery && !boxidMap.containsValue(2) && pageAppeared -> {
                // 选手卡与转盘同时可领时按优先级选择
                val cardPriority = mRetainTaskTimeline.tasks.firstOrNull { it.type == "card" }?.priority ?: 0
                val lotteryPriority = mRetainTaskTimeline.tasks.firstOrNull { it.type == "zhanpan_lottery" }?.priority ?: 0
                NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO,
                    "cardPriority = $cardPriority, lotteryPriority = $lotteryPriority")
                // On a tie the lottery wins, because the test is <=.
                if (cardPriority <= lotteryPriority) "GuesslotteryRece" else "PlayercardRece"
            }
            boxidMap.containsValue(2) && cardMap.containsValue(1) && pageAppeared -> "TreasureboxPlayercardRece"
            // Each call recomputes the windows from the current duration.
            getTreasureboxItems().isNotEmpty() && getPlayercardItems().isNotEmpty() && pageAppeared -> "TreasureboxPlayercardSoon"
            getPageInfo().isNotEmpty() && mRetainTaskTimeline.isLotteryEnabled() -> "GuesslotterySoon"
            getTreasureboxItems().isNotEmpty() -> "TreasureboxSoon"
            getPlayercardItems().isNotEmpty() && pageAppeared -> "PlayercardSoon"
            else -> ""
        }

        // Each status either opens a dialog or, for the empty status, sends "leave"; no dialog
        // path sends a decision here.
        when (status) {
            "TreasureboxRece" -> {
                NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "宝箱可领取")
                showReceiveDialog("TreasureboxRece")
            }
            "TreasureboxSoon" -> {
                NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "宝箱即将可领取")
                // isExitTaskSoon accepts every treasurebox task, so all three lookups take the
                // first upcoming box.
                val boxId = getTreasureboxItems().firstOrNull { isExitTaskSoon(it) }?.id ?: ""
                val timePoint = getTreasureboxItems().firstOrNull { isExitTaskSoon(it) }?.timePoint ?: 0
                val gifts = getTreasureboxItems().firstOrNull { isExitTaskSoon(it) }?.gifts ?: emptyList()
                // Box and card tasks are timed against the room's time (StatisticalTime.getDuration), not
                // watchTimeMillis, so their countdowns use a different clock from the lottery.
                val countDown = timePoint - StatisticalTime.companion.instance.getDuration(pageData.isAndroid)
                NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.ERROR, "当前剩余倒计时：$countDown")
                showDialog(gifts, "TreasureboxSoon", boxId, countDown.toLong())
            }
            "TreasureboxGuesslotteryRece" -> {
                NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "宝箱转盘可领取")
                showReceiveDialog("TreasureboxGuesslotteryRece")
            }
            "PlayercardRece" -> {
                NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "选手卡可领取")
                showReceiveDialog("PlayercardRece")
            }
            "PlayercardSoon" -> {
                NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "选手卡即将可领取")
                val cardTask = getPlayercardItems().firstOrNull { it.type == "card" }
                // Seconds left on the room clock: timePoint 600 at duration 540 gives 60.
                val countDown = (cardTask?.timePoint ?: 0) - StatisticalTime.companion.instance.getDuration(pageData.isAndroid)
                // Looks only at upcoming card tasks, not at cardMap.
                val hasSpecialCard = getPlayercardItems().any { it.id == "8" }
                NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "有无自选银卡：$hasSpecialCard")
                val data = JSONObject().apply {
                    put("status", "PlayercardSoon")
                    put("countDownTime", countDown)
                    put("hasSpecialCard", hasSpecialCard)
                    put("card_count", 1)
                    put("isDialogType", 1)
                }
                val pageData = NativeBridge2.INSTANCE.codecModule.callNative(false, "urlEncode", data.toString(), null, true).toString()
                NativeBridge2.INSTANCE.routeSchema("tmes_codm://jalderel?page=ExitDetainmentPage&pageData=${pageData}")
            }
            "GuesslotteryRece" -> {
                NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "转盘可抽")
                showReceiveDialog("GuesslotteryRece")
            }
            "GuesslotterySoon" -> {
                NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "转盘即将可抽")
                val timePoint = getPageInfo().firstOrNull { it.type == "zhanpan_lottery" }?.timePoint ?: 0
                val soonCount = getPageInfo().firstOrNull { it.type == "zhanpan_lottery" }
                    ?.gifts?.firstOrNull()?.num ?: 0
                // Seconds left on the watch clock: timePoint 300 at 250500 ms gives 300 - 250 =
                // 50.
                val countDown: Long = timePoint - watchTimeMillis / 1000
                val data = JSONObject().apply {
                    put("status", "GuesslotterySoon")
                    // The dialog shows the current chances plus the ones the upcoming task would
                    // add.
                    put("lottery_count", lotteryChanceTimes + soonCount)
                    put("lottery_count_soon", soonCount)
                    put("countDownTime", countDown)
                    put("isDialogType", 1)
                }
                val pageData = NativeBridge2.INSTANCE.codecModule.callNative(false, "urlEncode", data.toString(), null, true).toString()
                NativeBridge2.INSTANCE.routeSchema("tmes_codm://jalderel?page=ExitDetainmentPage&pageData=${pageData}")
            }
            "TreasureboxPlayercardRece" -> {
                NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "宝箱选手卡可领取")
                showReceiveDialog("TreasureboxPlayercardRece")
            }
            "TreasureboxPlayercardSoon" -> {
                NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "宝箱选手卡即将可领取")
                val boxId = getTreasureboxItems().firstOrNull { isExitTaskSoon(it) }?.id ?: ""
                val boxTimePoint = getTreasureboxItems().firstOrNull { isExitTaskSoon(it) }?.timePoint ?: 0
                val cardTimePoint = getPlayercardItems().firstOrNull { it.type == "card" }?.timePoint ?: 0
                val gifts = getTreasureboxItems().firstOrNull { isExitTaskSoon(it) }?.gifts ?: emptyList()
                val now = StatisticalTime.companion.instance.getDuration(pageData.isAndroid)
                // The countdown is the later of the two deadlines: a box 60 s away and a card 90 s
                // away give 90.
                showDialog(gifts, "TreasureboxPlayercardSoon", boxId,
                    maxOf(boxTimePoint - now, cardTimePoint - now).toLong())
            }
            else -> {
                // Also reached when no timeline tasks match any status.
                NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "${buildDebugInfo()}不满足挽留条件，直接退出")
                sendDecision("leave")
            }
        }
    }

    override fun onCreate() {
        // Starts the room timer and the first request; the room id and live state are captured
        // before the listener is added, so its first call compares against them.
        super.onCreate()
        // 启动定时器
        RoomTimeCounter.instance.startTimer()
        // 请求数据
        requestRetainTaskTimeline()

        // 监听直播间切换
        roomId = RoomInfo.companion.instance.getRoomId()
        var isLive = RoomInfo.companion.instance.isLive()
        roomListener = RoomInfo.Listener {
            // Updated on every callback, even when neither the room nor the live state changed.
            isInBackground = !RoomInfo.companion.instance.isLive()
            // refresh the page only when the room or its live state changed; a timeline request is
            // made only when the page becomes, or moves to, a live room
            if (RoomInfo.companion.instance.getRoomId() != roomId || RoomInfo.companion.instance.isLive() != isLive) {
                roomId = RoomInfo.companion.instance.getRoomId()
                isLive = RoomInfo.companion.instance.isLive()
                if (isLive) {
                    requestRetainTaskTimeline()
                }
            }
        }
        RoomInfo.companion.instance.listeners.add(roomListener)
    }

    /**
     * 开始观看计时
     */
    fun startTimer(watchTimeSec: Long) {
        watchTimeMillis = watchTimeSec * 1000

        // Shared by the tick closure as the base time for the next elapsed-time step.
        var lastTimeMillis = NativeBridge2.INSTANCE.getCurrentTimeMillis()

        if(timer != null){
            //如果重新启动则关闭之前的定时器
            stopTimer()
        }
        // Each tick adds the real time elapsed since the previous tick instead of a fixed 1000, so
        // late ticks lose nothing: ticks at 10000 and 11200 in the foreground add 1200.
        timer = CountdownTimer().apply {
            start(0, 1000) {
                if (isInBackground) {
                    //后台的時候不计时
                    lastTimeMillis = NativeBridge2.INSTANCE.getCurrentTimeMillis()
                } else {
                    //前台计时
                    val now = NativeBridge2.INSTANCE.getCurrentTimeMillis()
                    watchTimeMillis += (now - lastTimeMillis)
                    lastTimeMillis = now
                }
            }
        }
    }

    /**
     * 判断是否为宝箱类任务
     */
    fun isExitTaskSoon(task: RetainTask): Boolean {

        // Only the type is checked, so any treasurebox task passes whatever its timing.
        if (task.type == "treasurebox"){
            return true;
        }
        return false;
    }

    fun sendDecision(result: String){
        val data = JSONObject()
        data.put("result", result)
        // The native side receives the decision through this event; this page sends only "leave".
        JalderelEventBridge.instance.postEvent("JalderelBizEvent_DecisionResult", data)
        NativeBridge2.INSTANCE.log("JalderelExitDetainmentPage", LogLevel.INFO, "向原生发送广播：JalderelBizEvent_DecisionResult :result = $result")

    }
}
