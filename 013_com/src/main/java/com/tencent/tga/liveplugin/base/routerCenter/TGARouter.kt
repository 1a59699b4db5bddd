/*
 * Keeps a process-wide two-level registry from provider name to event name to BaseEvent, and
 * dispatches calls to those events. An event must be registered under the same provider and event
 * name before execute can reach it. Any failed lookup yields a new NotFoundEvent, which logs and
 * returns null, so callers see null for both unknown events and events that return null.
 */
package com.tencent.tga.liveplugin.base.routerCenter

import com.tencent.tme.log.TMELog

/**
 * 路由中心
 *
 */
object TGARouter {

    private val sTAG: String = TGARouter::class.java.name

    const val EVENT_TYPE_DEFAULT = 0

    private val providerHashMap = HashMap<String, HashMap<String, BaseEvent>>()

    fun registerEvent(providerName: String, event: BaseEvent) {
        // The default key is the event's fully qualified class name, so the class-based
        // unregisterEvent overload only matches events registered this way.
        registerEvent(providerName, event::class.java.name, event)
    }

    fun registerEvent(providerName: String, eventName: String, event: BaseEvent) {
        try {
            // Reuses the provider's inner map or creates one; registering an existing event name
            // replaces the earlier event.
            val eventNameProviderHashMap = providerHashMap.get(providerName) ?: HashMap<String, BaseEvent>()
            eventNameProviderHashMap.put(eventName, event)

            // Needed when the inner map was just created, otherwise the new entry would not be
            // stored.
            providerHashMap.put(providerName, eventNameProviderHashMap)
            TMELog.i(sTAG, "registerProvider by providerName=$providerName event=$eventName")
        } catch (e: Exception) {
            TMELog.i(sTAG, "registerProvider by  provider  exception :  " + e.message)
        }
    }

    fun unregisterEvent(providerName: String, event: BaseEvent) {
        unregisterEvent(providerName, event::class.java.name)
    }

    fun unregisterEvent(providerName: String, eventName: String) {
        // Unknown providers are ignored, and a provider whose last event is removed keeps an empty
        // inner map.
        val eventNameProviderHashMap = providerHashMap[providerName]
        eventNameProviderHashMap?.remove(eventName)
    }

    fun release() {
        providerHashMap.clear()
    }

    fun execute(providerName: String, eventName: String, type: Int, vararg args: Any): Any? {
        var result: Any? = null
        try {
            // Exceptions thrown by the event are printed and swallowed, so execute then returns
            // null.
            result = getEvent(providerName, eventName).execute(type, *args)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return result
    }

    fun getEvent(providerName: String, eventName: String): BaseEvent {
        return providerHashMap[providerName]?.let {
            it[eventName] ?: NotFoundEvent()
        } ?: NotFoundEvent()
    }

}
