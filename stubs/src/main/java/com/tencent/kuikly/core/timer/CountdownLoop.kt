// Stand-in for the page framework's timer loop (com.tencent.kuikly core), written from its caller
// (app.torravo.TorraVoPage): run in a coroutine, it waits the timer's value, then calls the timer's
// callback every interval (ms) for as long as the timer is running.
package com.tencent.kuikly.core.timer

import app.core.util.awaitCallback
import com.tencent.kuikly.core.coroutines.Session

fun CountdownLoop(timer: CountdownTimer): suspend Session.() -> Unit = {
    awaitCallback(timer.value)
    while (timer.running) {
        timer.callback?.invoke()
        awaitCallback(timer.interval)
    }
}
