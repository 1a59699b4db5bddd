/*
 * Shows a daily task list for a match and tracks how long the player has been online. onCreate
 * reads watchTime and picVer from the page parameters, starts a one-second countdown that adds up
 * elapsed server time into onlineTime, and fetches task status over the signed or token-based
 * request. The fetch callback fills the team, match and config fields, and parses and sorts the
 * tasks. On the first load it also derives each task's status and reports them. updateEntryStatus
 * turns onlineTime and the task states into statusList and entryStatus, which is sent on destroy
 * unless it is 3. EXIT_ROOM and ENTER_ROOM notifications pause and resume the time count through
 * needStop.
 */
package app.torravo

import com.tencent.kuikly.core.coroutines.CoroutineStart
import com.tencent.kuikly.core.coroutines.GlobalScope
import com.tencent.kuikly.core.coroutines.launch
import app.core.event.EventSink
import com.tencent.kuikly.core.timer.CountdownLoop
import com.tencent.kuikly.core.timer.CountdownTimer
import com.tencent.kuikly.core.base.ViewContainer
import app.esports.api.ErrorMessages
import app.bridge2.HttpManager
import app.bridge2.NativeBridge2
import app.bridge2.LogLevel
import app.jalderel.bridge3.PageNavigator
import app.json.model.JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import app.jalderel.base.BaseInfo
import app.jalderel.base.JalderelEventBridge
import app.jalderel.base.NotifyPage
import app.core.util.observable
import app.core.util.observableList
import com.tencent.kuikly.core.log.KLog

class TorraVoPage : NotifyPage() {
    var onlineTime by observable(0)
    var rule = ""
    var teamCdnUrl: String = ""
    var playerCdnUrl: String = ""
    var backgroundCDNUrl: String by observable("")
    var matchId: String = ""
    var cardGroupSchema: String = ""
    var playerCardSchema: String = ""
    private var hostTeamId: String by observable("")
    private var guestTeamId: String by observable("")
    private var pickPlayerId: String by observable("")
    /**
     * Cleared by the first successful fetch so the type 1 status report goes out once per page,
     * even when update_status triggers later refetches.
     */
    @JvmField var firstLoad = true
    private var watchTime: Int by observable(0)
    private var picVer: String by observable("")
    val torraVoTaskList by observableList<DefaultPostStrategy>()
    private val statusList by observableList<Int>()
    /**
     * Summary of all task states; it starts at 3, so destroying the page before any task loads
     * sends no entry_status event.
     */
    var entryStatus = 3
    /**
     * Set and cleared only by onServerNotify; while true, countdown ticks add no time.
     */
    private var needStop: Boolean by observable(false)

    override fun body(): ViewContainer<*, *>.() -> Unit = PanelContentBuilder(this)

    override fun onCreate() {
        super.onCreate()
        // The !! makes onCreate throw if pageData or paramData is null.
        watchTime = pageData?.paramData?.optInt("watchTime")!!
        picVer = pageData?.paramData?.optString("picVer") ?: ""
        // watchTime is in milliseconds and becomes whole seconds, e.g. 65500 gives onlineTime 65.
        onlineTime = (watchTime / 1000).toInt()
        // The countdown starts before the fetch, so onlineTime keeps growing while the request is
        // in flight.
        startCountdown(onlineTime)
        fetchTorraVoStatus()

    }

    override fun onPageDidAppear() {
        super.onPageDidAppear()
        // The timer is cleared only in onPageWillDestroy, so a resume after a normal pause keeps the
        // running countdown instead of starting a second loop.
        if (timer == null) {
            startCountdown(onlineTime)
        }
    }

    override fun onPageWillDestroy() {
        super.onPageWillDestroy()
        timer?.setRunning(false)
        timer = null
        // Statuses are recomputed with the final onlineTime so the reported entry_status counts
        // time up to destroy.
        updateEntryStatus()
        if (entryStatus != 3) {
            JalderelEventBridge.instance.getModule().sendEvent("entry_status", JSONObject().apply {
                put("entry_status", entryStatus)
            }, false)
        }
    }

    fun sendMatchEvent() {
        // matchId stays empty until a fetch succeeds, so an earlier call reports against an empty
        // id.
        EventSink.sendEvent(matchId, 4, null, null)
    }

    fun fetchTorraVoStatus(){
        val params = JSONObject()
        val hostType = BaseInfo.companion.getInstance().getHostType()
        val gameId = BaseInfo.companion.getInstance().getGameId()
        val baseHost = HttpManager.instance.getHost(hostType)

        val callback = { data: JSONObject, success: Boolean, errorMsg: String ->
            if (!success) {
                NativeBridge2.INSTANCE.log("TorraVo", LogLevel.ERROR, "fetch getCodmCardDailyStatus failed:$errorMsg")
            } else {
                val result = data.optInt("result")
                if (result == 0) {
                    NativeBridge2.INSTANCE.log("TorraVo", LogLevel.INFO, "getCodmCardDailyStatus success:")
                    hostTeamId = data.optString("team1_id")
                    guestTeamId = data.optString("team2_id")
                    matchId = data.optString("match_id")
                    pickPlayerId = data.optString("pick_playerid")

                    // A missing config_msg is read as an empty object, so the config fields get
                    // optString defaults instead of failing.
                    val jsonObject = data.optJSONObject("config_msg") ?: JSONObject()
                    rule = jsonObject.optString("rule")
                    teamCdnUrl = jsonObject.optString("team_cdn_url")
                    playerCdnUrl = jsonObject.optString("player_cdn_url")
                    backgroundCDNUrl = jsonObject.optString("background_cdn_url")
                    cardGroupSchema = jsonObject.optString("card_group_schema")
                    playerCardSchema = jsonObject.optString("player_card_schema")
                    // task_list may come as an array or as a JSON string; a string that fails to
                    // parse, or any other type, ends up as an empty list.
                    val jsonArray = data.opt("task_list") ?: JsonArray()
                    val taskArray = when (jsonArray) {
                        is JsonArray -> jsonArray
                        is String -> {
                            try {
                                JsonArray(jsonArray)
                            } catch (e: JsonException) {
                                KLog.e("JSONObject", "$jsonArray can not convert to json")
                                null
                            }
                        }
                        else -> null
                    } ?: JsonArray()

                    val mList = mutableListOf<DefaultPostStrategy>()
                    // The list is cleared before refilling so a refetch replaces the tasks rather
                    // than appending to them.
                    torraVoTaskList.clear()
                    for (i in 0 until taskArray.length()) {
                        // An entry that is not an object is read as an empty object and still
                        // yields a task with default fields.
                        val postJson = taskArray.values[i] as? JSONObject ?: JSONObject()
                        val task = DefaultPostStrategy()
                        task.taskId = postJson.optString("task_id") ?: ""
                        task.time = postJson.optInt("time")
                        task.status = postJson.optInt("status")
                        task.guestTeamId = postJson.optString("guest_teamid") ?: ""
                        task.hostTeamId = postJson.optString("host_teamid") ?: ""
                        mList.add(task)
                    }
                    // Lists of zero or one task are copied unchanged; longer lists are ordered by
                    // ItemTimeComparator.
                    val sortedList = if (mList.size <= 1) mList.toList() else mList.sortedWith(ItemTimeComparator())
                    torraVoTaskList.addAll(sortedList)

                    if (firstLoad) {
                        firstLoad = false
                        updateEntryStatus()
                        // Pairs each task with statusList by position, e.g. tasks a and b with
                        // statuses 1 and 0 give "a_1;b_0;"; a missing index gives an empty status.
                        val resultString = torraVoTaskList.mapIndexed { index, item ->
                            "${item.taskId}_${ statusList.getOrElse(index) { "" } };"
                        }.joinToString("")
                        EventSink.sendEvent(matchId, 1, resultString, null)
                    }
                } else {
                    val errMsg = data.optString("msg")
                    // A non-zero result is shown to the user and leaves all fields and the task
                    // list as they were.
                    ErrorMessages.INSTANCE.showError(result)
                    NativeBridge2.INSTANCE.log("TorraVo", LogLevel.ERROR, "getCodmCardDailyStatus failed:$errMsg")
                }
            }
        }

        // A signed-in player takes the signed v2 path, others the token-based path; both share one
        // callback.
        if (NativeBridge2.INSTANCE.isLoggedIn()) {
            HttpManager.instance.sendSignedRequest(
                baseHost, "/v2/app/${gameId}/getCodmCardDailyStatus",
                params, callback
            )
        } else {
            HttpManager.instance.requestWithToken(
                baseHost, "/app/${gameId}/getCodmCardDailyStatus",
                params, callback
            )
        }
    }

    fun showRule() {
        // Opening the rule page is skipped while isTimeSynced reports true (a second tap within a
        // second).
        if (NativeBridge2.INSTANCE.isTimeSynced()) return
        // Event code 3 is sent before the rule page is opened.
        EventSink.sendEvent(matchId, 3)
        val rule = rule
        val json = JSONObject().apply {
            put("rule_text", rule)
            put("match_id", matchId)
            put("background_cdn_url", backgroundCDNUrl)
            // isDialogType defaults to 0 when absent, and the !! throws if pageData or paramData
            // is null.
            val isDialogType = pageData?.paramData?.optInt("isDialogType", 0)!!
            put("isDialogType", isDialogType)
        }
        PageNavigator.instance.openPage("TorraVoRule", json)
    }

    /**
     * Rebuilds statusList in the same order as torraVoTaskList, so indexes match when building the
     * report string.
     */
    fun updateEntryStatus(){
        statusList.clear()
        torraVoTaskList.forEach {
            // A server status of 2 wins; otherwise a task is 0 until onlineTime reaches its time
            // and 1 after, e.g. time 300 gives 0 at onlineTime 120 and 1 at 300.
            val status = when {
                it.status == 2 -> 2
                onlineTime < it.time -> 0
                else -> 1
            }
            statusList.add(status)
        }
        // Examples: [] gives 3, [0,1] gives 1, [2,2] gives 2 and [0,2] gives 0.
        entryStatus = if (statusList.isEmpty()) 3
        else if (statusList.contains(1)) 1
        else if (statusList.all { it == 2 }) 2
        else 0
    }

    var timer: CountdownTimer? = null

    /**
     * Resets onlineTime and the millisecond total to the given seconds, and stores a new timer in
     * the timer field.
     */
    fun startCountdown(watchTime: Int) {
        onlineTime = watchTime
        var prevTime = NativeBridge2.INSTANCE.getCurrentTimeMillis()
        // For example, 65 seconds becomes 65000 ms; a tick 1200 ms later makes it 66200, so
        // onlineTime becomes 66.
        var accumulatedMillis = onlineTime * 1000L
        val countdown = CountdownTimer().also { timer = it }
        countdown.setValue(0)
        countdown.setInterval(1000)
        countdown.setCallback {
            if (!needStop) {
                val time = NativeBridge2.INSTANCE.getCurrentTimeMillis()
                // Server time deltas are added rather than counting ticks, so a late or skipped
                // tick still adds the real time that passed. Ticks while needStop is true add
                // nothing and only move prevTime forward, so the paused span is not counted.
                accumulatedMillis += (time - prevTime)
                prevTime = time
                onlineTime = (accumulatedMillis / 1000).toInt()
            } else {
                prevTime = NativeBridge2.INSTANCE.getCurrentTimeMillis()
            }
        }
        // The coroutine loop is launched only when the timer is not already marked running.
        if(!countdown.getRunning()){
            countdown.setRunning(true)
            // the tick loop runs in a coroutine until the timer stops running
            GlobalScope.launch(start = CoroutineStart.ATOMIC, block = CountdownLoop(countdown))
        }
    }

    override fun onKeyEvent(data: JSONObject) {
    }

    override fun registerEvents(eventList: ArrayList<String>) {
        super.registerEvents(eventList)
        // Registering update_status lets handleEvent receive it and refetch the task status.
        eventList.add("update_status")
    }

    /**
     * Actions other than EXIT_ROOM and ENTER_ROOM leave needStop unchanged.
     */
    override fun onServerNotify(data: JSONObject) {
        val action = data.optString("action")
        if (action == "EXIT_ROOM"){
            needStop = true
        }
        if (action == "ENTER_ROOM") {
            needStop = false
        }
    }

    override fun handleEvent(eventName: String, eventData: JSONObject?) {
        when (eventName) {
            "update_status" -> {
                // A refetch reloads the tasks but sends no new report, because firstLoad is
                // already false.
                fetchTorraVoStatus()
            }
            else -> {}
        }
    }
}
