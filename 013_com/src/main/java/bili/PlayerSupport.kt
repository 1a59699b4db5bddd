@file:JvmMultifileClass
@file:JvmName("DanmakuSettingsKt")

package bili

/** An ObserverList over the given list. */
fun <T> newObserverList(list: MutableList<T>): ObserverList<T> = ObserverList(list)

/** The configuration every player service gives the service manager: the default one. */
fun serviceConfig(service: PlayerService): PlayerServiceManager.ServiceConfig = PlayerServiceManager.ServiceConfig()
