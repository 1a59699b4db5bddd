/*
 * Fallback event for lookups that find no registered handler; it logs an error and always returns
 * null, whatever type and params it receives.
 */
package com.tencent.tga.liveplugin.base.routerCenter

import com.tencent.tme.log.TMELog

class NotFoundEvent : BaseEvent() {
    override fun execute(type: Int?, vararg params: Any): Any? {
        TMELog.e("NotFoundEvent", "NotFoundEvent ..... ")
        return null
    }
}
