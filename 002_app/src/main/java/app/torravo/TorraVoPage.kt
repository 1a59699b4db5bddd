package app.torravo

import app.core.coroutines.CoroutineStart
import app.core.coroutines.GlobalScope
import app.core.coroutines.launch
import app.core.event.EventSink
import app.core.util2.CountdownLoop
import app.core.util2.CountdownTimer
import app.core.util2.ListItemView
import app.http.ConfigInfo
import app.http.Environment3
import app.http.JalderelBridge
import app.http.LogLevel
import app.http.PageBridge
import app.json.JsonArray
import app.json.JsonException
import app.json.JsonObject
import app.jalderel.list.BaseInfo2
import app.jalderel.list.NetworkType
import app.jalderel.list.NotifyPage
import com.tencent.kuikly.core.log.KLog

class TorraVoPage : NotifyPage() {
    private var onlineTime by observable(0)
    var rule = ""
    var teamCdnUrl: String = ""
    var playerCdnUrl: String = ""
    private var backgroundCDNUrl: String by observable("")
    var matchId: String = ""
    var cardGroupSchema: String = ""
    var playerCardSchema: String = ""
    private var hostTeamId: String by observable("")
    private var guestTeamId: String by observable("")
    private var pickPlayerId: String by observable("")
    private var firstLoad = true
    private var watchTime: Int by observable(0)
    private var picVer: String by observable("")
    private val torraVoTaskList by observableList<DefaultPostStrategy>()
    private val statusList by observableList<Int>()
    var entryStatus = 3
    private var needStop: Boolean by observable(false)

    override fun createDataObserver(): ListItemView<*, *>.() -> Unit = {
        applyTo(CardSetupRoot(this))
    }

    override fun onPageInit() {
        super.onPageInit()
        watchTime = pageData?.params?.getInt("watchTime")!!
        picVer = pageData?.params?.getString("picVer") ?: ""
        // watchTime arrives in milliseconds and onlineTime holds seconds, e.g. 95500 gives 95 and
        // the 500 ms remainder is dropped.
        onlineTime = (watchTime / 1000).toInt()
        startCountdown(onlineTime)
        fetchTorraVoStatus()

    }

    override fun onPageResume() {
        super.onPageResume()
        // The timer is cleared only in onPageDestroy, so a resume after a normal pause keeps the
        // running countdown instead of starting a second loop.
        if (timer == null) {
            startCountdown(onlineTime)
        }
    }

    override fun onPageDestroy() {
        super.onPageDestroy()
        // Stopping the timer ends the coroutine loop; status is then recomputed with the final
        // onlineTime before it is reported.
        timer?.setRunning(false)
        timer = null
        updateEntryStatus()
        // Status 3 means no tasks, so nothing is sent in that case.
        if (entryStatus != 3) {
            NetworkType.instance.registerNotify("entry_status", JsonObject().apply {
                putInt("entry_status", entryStatus)
            })
        }
    }

    fun sendMatchEvent() {
        EventSink.sendEvent(matchId, 4, null, null)
    }

    fun fetchTorraVoStatus(){
        val params = JsonObject()
        val hostType = BaseInfo2.getBaseInfo().getHostType()
        val gameId = BaseInfo2.getBaseInfo().getGameId()
        val baseHost = Environment3.instance.getBaseHost(hostType)

        val callback = { data: JsonObject, success: Boolean, errorMsg: String ->
            if (!success) {
                JalderelBridge.log("TorraVo", LogLevel.ERROR, "fetch getCodmCardDailyStatus failed:$errorMsg")
            } else {
                val result = data.getInt("result")
                if (result == 0) {
                    JalderelBridge.log("TorraVo", LogLevel.INFO, "getCodmCardDailyStatus success:")
                    hostTeamId = data.getString("team1_id")
                    guestTeamId = data.getString("team2_id")
                    matchId = data.getString("match_id")
                    pickPlayerId = data.getString("pick_playerid")

                    val jsonObject = data.getObject("config_msg") ?: JsonObject()
                    rule = jsonObject.getString("rule")
                    teamCdnUrl = jsonObject.getString("team_cdn_url")
                    playerCdnUrl = jsonObject.getString("player_cdn_url")
                    backgroundCDNUrl = jsonObject.getString("background_cdn_url")
                    cardGroupSchema = jsonObject.getString("card_group_schema")
                    playerCardSchema = jsonObject.getString("player_card_schema")
                    val jsonArray = data.get("task_list") ?: JsonArray()
                    // task_list may come as a parsed array or as a JSON string; anything
                    // unparseable becomes an empty list, so the page shows no tasks rather than
                    // failing.
                    val jsonArray2 = when (jsonArray) {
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
                    torraVoTaskList.clear()
                    for (i in 0 until jsonArray2.length()) {
                        // A non-object entry still yields a task with empty and default fields, so
                        // the list size and indexes stay lined up with the server array.
                        val postJson = jsonArray2[i] as? JsonObject ?: JsonObject()
                        val s = DefaultPostStrategy()
                        s.taskId = postJson.getString("task_id") ?: ""
                        s.time = postJson.getInt("time")
                        s.status = postJson.getInt("status")
                        s.guestTeamId = postJson.getString("guest_teamid") ?: ""
                        s.hostTeamId = postJson.getString("host_teamid") ?: ""
                        mList.add(s)
                    }
                    // Tasks are ordered by ItemTimeComparator so statusList indexes match the
                    // displayed order.
                    val sortedList = if (mList.size <= 1) mList.toList() else mList.sortedWith(ItemTimeComparator())
                    torraVoTaskList.addAll(sortedList)

                    // The status summary event is sent only for the first successful load; later
                    // refreshes from update_status update the data without reporting again.
                    if (firstLoad) {
                        firstLoad = false
                        updateEntryStatus()
                        val resultString = torraVoTaskList.mapIndexed { index, item ->
                            "${item.taskId}_${ statusList.getOrElse(index) { "" } };"
                        }.joinToString("")
                        EventSink.sendEvent(matchId, 1, resultString, null)
                    }
                } else {
                    val errMsg = data.getString("msg")
                    ConfigInfo.showError(result)
                    JalderelBridge.log("TorraVo", LogLevel.ERROR, "getCodmCardDailyStatus failed:$errMsg")
                }
            }
        }

        // The codec module decides between the signed v2 path and the token-based path; both share
        // one callback.
        if (JalderelBridge.getCodecModule()) {
            Environment3.instance.requestWithSign(
                baseHost, "/v2/app/${gameId}/getCodmCardDailyStatus",
                params, callback
            )
        } else {
            Environment3.instance.requestWithToken(
                baseHost, "/app/${gameId}/getCodmCardDailyStatus",
                params, callback
            )
        }
    }

    fun showRule() {
        // Opening the rule page is skipped while isTimeStable reports true.
        if (JalderelBridge.isTimeStable()) return
        EventSink.sendEvent(matchId, 3)
        val rule = rule
        val json = JsonObject().apply {
            put("rule_text", rule)
            put("match_id", matchId)
            put("background_cdn_url", backgroundCDNUrl)
            val isDialogType = pageData?.params?.getInt("isDialogType", 0)!!
            putInt("isDialogType", isDialogType)
        }
        PageBridge.openPage("TorraVoRule", json)
    }

    fun updateEntryStatus(){
        statusList.clear()
        torraVoTaskList.forEach {
            val status = when {
                it.status == 2 -> 2
                // A task is counted ready once onlineTime reaches its time, so time is compared in
                // the same seconds unit that onlineTime holds.
                onlineTime < it.time -> 0
                else -> 1
            }
            statusList.add(status)
        }
        // Page-level status: 3 when there are no tasks, 1 if any task is ready (online long enough
        // and status not 2), 2 only when every task has status 2, otherwise 0.
        entryStatus = if (statusList.isEmpty()) 3
        else if (statusList.contains(1)) 1
        else if (statusList.all { it == 2 }) 2
        else 0
    }

    var timer: CountdownTimer? = null

    fun startCountdown(watchTime: Int) {
        onlineTime = watchTime
        var prevTime = JalderelBridge.getServerTimeMillis()
        // Elapsed time is kept in milliseconds so sub-second remainders carry over between ticks;
        // rebuilding it from whole seconds each tick would drop up to a second every time.
        var accumulatedMillis = onlineTime * 1000L
        val t = CountdownTimer().also { timer = it }
        t.setValue(0)
        t.setInterval(1000)
        t.setCallback {
            if (!needStop) {
                val time = JalderelBridge.getServerTimeMillis()
                // Server time deltas are added rather than counting ticks, so a late or skipped
                // tick still adds the real time that passed. Ticks while needStop is true add
                // nothing, and prevTime is not moved then, so the first tick after needStop clears
                // adds the whole paused span.
                accumulatedMillis += (time - prevTime)
                prevTime = time
                onlineTime = (accumulatedMillis / 1000).toInt()
            }
        }
        if(!t.getRunning()){
            t.setRunning(true)
            // the tick loop runs in a coroutine until the timer stops running
            GlobalScope.launch(start = CoroutineStart.ATOMIC, block = CountdownLoop(t))
        }
    }

    override fun onKeyEvent(data: JsonObject) {
    }

    override fun collectEventNames(eventList: ArrayList<String>) {
        super.collectEventNames(eventList)
        eventList.add("update_status")
    }

    override fun onNotify(data: JsonObject) {
        val action = data.getString("action")
        // EXIT_ROOM pauses time gathering and ENTER_ROOM resumes it; other actions leave needStop
        // as it is.
        if (action == "EXIT_ROOM"){
            needStop = true
        }
        if (action == "ENTER_ROOM") {
            needStop = false
        }
    }

    override fun onEventData(eventName: String, eventData: JsonObject?) {
        when (eventName) {
            "update_status" -> {
                fetchTorraVoStatus()
            }
            else -> {}
        }
    }
}
