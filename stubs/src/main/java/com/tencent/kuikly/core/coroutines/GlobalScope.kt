// Stand-in for the page framework's coroutine launcher (com.tencent.kuikly core), written from its
// caller (app.torravo.TorraVoPage): a coroutine started at once on the page's thread; it resumes
// there when what it waits for (Session.awaitCallback) comes back.
package com.tencent.kuikly.core.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

object GlobalScope : Session

enum class CoroutineStart {
    ATOMIC
}

fun Session.launch(start: CoroutineStart = CoroutineStart.ATOMIC, block: suspend Session.() -> Unit) {
    block.startCoroutine(this, Continuation(EmptyCoroutineContext) { it.getOrThrow() })
}
