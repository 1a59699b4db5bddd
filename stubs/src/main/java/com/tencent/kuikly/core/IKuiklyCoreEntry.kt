// Stand-in for the page framework's core entry interface (com.tencent.kuikly core), written from
// its callers: every part's JalderelCoreEntry and the render stand-in that drives it.
package com.tencent.kuikly.core

interface IKuiklyCoreEntry {
    /** The host side: the page's native calls go out through it. */
    var delegate: Delegate?

    fun triggerRegisterPages()

    fun callKotlinMethod(methodId: Int, arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, arg5: Any?)

    interface Delegate {
        fun callNative(methodId: Int, arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, arg5: Any?): Any?
    }
}
