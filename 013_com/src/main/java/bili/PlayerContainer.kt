/*
 * Hosts one player instance. initPlayer sets up global config, the Neuron runtime and BLog, then
 * buildPlayerServices starts every core service class, binds the main services and connects a
 * state tracker to the reporter. It also registers the network listener with ConnectivityMonitor.
 * Getters resolve services lazily through bindService and cache them in nullable fields, which
 * needs initPlayer to have run first because mPlayerServiceManager is lateinit. release runs
 * pending calm tasks, releases every registered service while the registry is marked as releasing,
 * and unregisters the network listener.
 */
package bili

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.danmaku.android.log.BLog
import tv.danmaku.android.log.LogConfig
import tv.danmaku.biliplayer.R
import java.io.File
import java.util.LinkedList

internal class PlayerContainer constructor(val context:Context, var playerParams: PlayerParams):IPlayerContainer {

    var panelContainer:VideoViewport?=null


    override fun initPlayer(bundle: Bundle?) {

        val obj: Application = context.applicationContext as Application
        val sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE)
        val globalConfig = InternalGlobalConfig.Config(10)
        // The global config is created once per process and later containers reuse it, while
        // NeuronRuntime.instance below is replaced on every call.
        if (InternalGlobalConfig.instance == null) {
            InternalGlobalConfig.instance = InternalGlobalConfig(obj, sharedPreferences, globalConfig)
        }
        val ctx: Context = context.applicationContext
        val neuronDelegate = PlayerNeuronDelegate(context.applicationContext)
        NeuronRuntime.instance = NeuronRuntime(neuronDelegate)
        val neuronManager: NeuronManager = NeuronManager.getInstance()
        neuronManager.initialize(ctx)
        neuronDelegate.config
        neuronManager.debug = false
        val logContext: Context = context.applicationContext
        val logConfig = LogConfig()
        logConfig.logDir = null
        logConfig.cacheDir = null
        LogConfig.setDebug(logConfig, false)
        logConfig.expireDays = 2
        logConfig.consolePriority = 2
        logConfig.filePriority = 2
        logConfig.bufferSize = 5000
        logConfig.defaultTag = "BLOG"
        LogConfig.setLogcatEnabled(logConfig, true)
        if (logConfig.consolePriority == -1) {
            logConfig.consolePriority = 6
        }
        if (logConfig.filePriority == -1) {
            logConfig.filePriority = 4
        }
        // With logDir null, logs go to the app-private blog_v3 directory, and the cache goes to
        // its cache subdirectory created next.
        if (logConfig.logDir == null) {
            logConfig.logDir = logContext.getDir("blog_v3", 0)
        }
        if (logConfig.cacheDir == null) {
            val file = File(logConfig.logDir, "cache")
            file.mkdirs()
            logConfig.cacheDir = file
        }
        // BLog must be initialized before the first BLog.i below and before buildPlayerServices
        // logs anything.
        BLog.initialize(logConfig)
        BLog.i("BiliPlayerV2", "new player container create")
        buildPlayerServices()

    }

    override fun getPlayerCoreService(): PlayerController {
        // The first call binds and caches the service, and later calls return the cached instance
        // without touching the registry.
        return playerCoreService ?: bindService(PlayerServices.playerCoreServiceClass).also {
            playerCoreService = it
        }
    }

    override fun getRenderContainerService(): RenderService {
        return renderContainerService ?: bindService(PlayerServices.renderContainerServiceClass).also {
            renderContainerService = it
        }
    }

    /**
     * These initializers run at construction, before initPlayer, so networkMonitor exists when
     * buildPlayerServices registers its listener.
     */
    val eventCenter = EventCenter()

    val calmTaskQueue = CalmTaskQueue()
    val networkMonitor = NetworkStateMonitor(context)

    /**
     * Pending tasks run either when the looper goes idle or when flushRunnable fires on handler 0.
     * Either path calls flush, which cancels the other trigger, so the queued tasks run once.
     */
    class CalmTaskQueue {
        val tasks: MutableList<Runnable> = LinkedList()
        val idleHandler: MessageQueue.IdleHandler =
            MessageQueue.IdleHandler {
                flush()
                // Returning false removes the idle handler after a single call.
                false
            }
        val flushRunnable = Runnable {
            flush()
        }

        fun flush() {
            HandlerThreads.getHandler(0).removeCallbacks(flushRunnable)
            // Looper.myQueue is the calling thread's queue, so this removal only takes effect when
            // flush runs on the thread that added the idle handler.
            Looper.myQueue().removeIdleHandler(idleHandler)
            val sb = StringBuilder()
            sb.append("execute calm tasks:size = ")
            sb.append(tasks.size)
            BLog.i("BiliPlayerV2", sb.toString())
            while (tasks.isNotEmpty()) {
                // Each task is removed before it runs, so a task queued by a running task runs in
                // the same flush. An exception stops the loop and leaves the remaining tasks
                // queued.
                tasks.removeAt(0).run()
            }
        }
    }

    override fun release() {
        val queue = calmTaskQueue;
        // Pending calm tasks run while services are still alive, before the registry is torn down.
        queue.flush()
        HandlerThreads.getHandler(0).removeCallbacks(queue.flushRunnable)
        Looper.myQueue().removeIdleHandler(queue.idleHandler)
        val manager = mPlayerServiceManager
        val registry: ServiceRegistry = manager.registry
        // While releasing is true, bindService does nothing, so a service that binds another
        // during its own release does not bring it back.
        registry.releasing = true
        for ((_, value) in registry.services) {
            value.service?.release()
        }
        registry.services.clear()
        registry.releasing = false
        val monitor = networkMonitor
        val connectivityMonitor = ConnectivityMonitor.getInstance()
        val callback = monitor.listener
        synchronized(connectivityMonitor.callbacks) {
            // Unregistering lets buildPlayerServices register the same listener again later
            // without hitting the duplicate check.
            if (connectivityMonitor.callbacks.isNotEmpty()) {
                connectivityMonitor.callbacks.remove(callback)
            }
        }
    }

    /**
     * Assigned in buildPlayerServices; any service getter used before initPlayer throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPlayerServiceManager: PlayerServiceManager
    private var playerResolveService: PlayerResolveService?=null
    private var playerCoreService: PlayerController?=null
    private var renderContainerService: RenderService?=null
    private var reporterService:PlayerReporter?=null
    private var danmakuService:GestureListener?=null
    private var videosPlayDirectorService:VideoController?=null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The panel is inflated only once, and later calls return the same view with this
        // container as its listener.
        if (panelContainer == null) {
            val obj:View = inflater.inflate(R.layout.bili_player_new_panel_container, container, false)
            panelContainer = obj as VideoViewport
            panelContainer!!.setListener(this)
        }
        return panelContainer!!.getView()
    }

    fun getReporterService():PlayerReporter{
        return  reporterService ?: bindService(PlayerReporter::class.java).also {
            reporterService = it
        }

    }

    fun getPlayerResolveService():PlayerResolveService{
        return  playerResolveService ?: bindService(PlayerResolveService::class.java).also {
            playerResolveService = it
        }
    }
    override fun getDanmakuService():GestureListener{
        return  danmakuService ?: bindService(DanmakuService::class.java).also {
            danmakuService = it
        }
    }

    override fun getVideosPlayDirectorService():VideoController{
        return  videosPlayDirectorService ?: bindService(VideosPlayDirector::class.java).also {
            videosPlayDirectorService = it
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // createView must have run first, otherwise the !! throws.
        panelContainer!!.attachView(view,null)
    }

    override fun onDestroyView() {

    }

    private fun buildPlayerServices() {
        val registry = ServiceRegistry(this)
        this.mPlayerServiceManager = PlayerServiceManager(registry)
        // Every core class is started here, so bindService later finds an existing record for each
        // one instead of throwing "start service first".
        for (serviceClass in PlayerServices.sCorePlayerServices) {
            val descriptor = PlayerServiceManager.ServiceDescriptor<PlayerService>()
            descriptor.serviceClass = serviceClass
            registry.startService(descriptor)
        }
        getReporterService()
        getPlayerCoreService()
        getPlayerResolveService()
        getVideosPlayDirectorService()
        getRenderContainerService()
        val tracker = VideoStateTracker(this)
        // This second call returns the reporter cached by the first getReporterService call above.
        val reporter = getReporterService()
        reporter.onState(tracker)
        val monitor = networkMonitor
        var networkInfo:NetworkInfo? = null
        // networkInfo stays null when the connectivity service is missing or the lookup throws.
        try {
            val connectivityManager = monitor.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                networkInfo = connectivityManager.activeNetworkInfo
            }

        } catch (ignored: java.lang.Exception) {
        }

        monitor.networkInfo = networkInfo
        val connectivityMonitor = ConnectivityMonitor.getInstance()
        val callback = monitor.listener
        synchronized(connectivityMonitor.callbacks) {
            // Registering the same listener twice throws, so building services again needs release
            // in between.
            if (connectivityMonitor.callbacks.contains(callback)) {
                throw IllegalStateException("already exists")
            }
            connectivityMonitor.callbacks.add(callback)
        }
    }

    fun <T:PlayerService> bindService(tClass:Class<T>):T{
        // Only classes listed as core services can be bound; any other class throws
        // IllegalArgumentException.
        if (!PlayerServices.sCorePlayerServices.contains(tClass)) {
            throw IllegalArgumentException(String.format("class=%s is not core service", tClass.name))
        }
        val client = PlayerServiceManager.ServiceClient<T>()
        val registry = mPlayerServiceManager.registry
        val descriptor = PlayerServiceManager.ServiceDescriptor<T>()
        descriptor.serviceClass = tClass
        var record: ServiceRegistry.ServiceRecord? = null
        PlayerLog.logInfo("PlayerServiceManager", "bind service: {descriptor=$descriptor}")
        // During release no record is touched, and client.service is never assigned.
        if (registry.releasing) {
            PlayerLog.logInfo("PlayerServiceManager", "handling release now, do nothing!!!")
        } else {
            // An existing record is reused, so every bind of one class shares the same service
            // instance.
            if (registry.services.containsKey(descriptor.key())) {
                record = registry.services[descriptor.key()!!]
            } else {
                // only non-core services may be started lazily on bind
                if (PlayerServices.sCorePlayerServices.contains(descriptor.serviceClass)) {
                    throw IllegalStateException("start service first")
                }
                registry.startService(descriptor)
            }
            if (record == null) {
                record = registry.services[descriptor.key()!!]
            }
            record!!
            // The client is added to the record only once, and it then takes the record's service
            // instance.
            if (!record.clients.contains(client)) {
                record.clients.add(client)
            }
            client.service = record.service
        }
        @Suppress("UNCHECKED_CAST")
        return client.service as T
    }
}
