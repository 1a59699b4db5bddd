package app.core.event

import app.bridge2.DataReporter

/**
 * The card page's events of a match, reported as "JalderelPlayerCardEvent": 1 the first load
 * (each card's "taskId_status;"), 2 a tap on a card ("position_state"), 3 the rules, 4 the match.
 * The key is written here: no shipped file names it.
 */
object EventSink {
    fun sendEvent(matchId: String, type: Int, value: String? = null, extra: Any? = null) {
        // A null value or extra is sent as "", so the report always has four entries.
        DataReporter.instance.reportData("JalderelPlayerCardEvent", listOf(matchId, type, value ?: "", extra ?: ""), true)
    }
}
