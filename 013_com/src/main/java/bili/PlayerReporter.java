/*
 * Turns player events into analytics reports. onState stores a VideoStateTracker and registers its
 * four listeners with the player services, and unregisterListeners removes the same four. start
 * and release reset the event sequence and drop this container's cached session id; both throw if
 * setPlayerContainer has not run. onEvent drops events until both the container and the tracker
 * are set. For each event it reads the event's key/value args and gathers playback details from
 * the tracker and the core service. It then adds fixed $ keys and a sequence number, builds a
 * PlayerNeuronEvent and passes it to NeuronManager's handler.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.android.log.BLog;
import tv.danmaku.model.DashVideo;
import tv.danmaku.model.MediaResource;
import tv.danmaku.model.Stream;

public final class PlayerReporter implements PlaybackListener {
    /**
     * Counts events reported since the last start or release; the value after each increment is
     * sent as $player_event_seq.
     */
    public final AtomicInteger eventSequence = new AtomicInteger(0);
    /**
     * Holds the most recent resume, player-start or pause event passed to onEvent.
     */
    public PlayerEvents.Event lastEvent;
    public PlayerContainer mPlayerContainer;
    public VideoStateTracker mReporterDataManager;

    @Override
    public PlayerServiceManager.ServiceConfig serviceConfig() {
        return DanmakuSettingsKt.serviceConfig(this);
    }

    @Override
    public void start(PlayerServiceParams params) {
        // Starting does the same as release: the sequence starts at 0 and no session id is kept.
        release();
    }

    @Override
    public void setPlayerContainer(PlayerContainer playerContainer) {
        Intrinsics.checkParameterIsNotNull(playerContainer, "playerContainer");
        this.mPlayerContainer = playerContainer;
    }

    public void unregisterListeners() {
        VideoStateTracker reporterDataManager = this.mReporterDataManager;
        // With no tracker stored this throws instead of doing nothing, so it must follow onState.
        if (reporterDataManager != null) {
            // Removes the same listener objects onState added, taken from the stored tracker.
            reporterDataManager.playerContainer.getVideosPlayDirectorService().removeVideoListener(reporterDataManager.resolveListener);
            reporterDataManager.playerContainer.getPlayerCoreService().removeInfoListener(reporterDataManager.bufferingListener);
            reporterDataManager.playerContainer.getPlayerCoreService().unregisterStateObserver(reporterDataManager.stateListener);
            reporterDataManager.playerContainer.getPlayerCoreService().removeStateListener(reporterDataManager.speedListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mReporterDataManager");
            throw null;
        }
    }

    @Override
    public void release() {
        this.eventSequence.set(0);
        PlayerEvents.SessionIdProvider sessionIdProvider = PlayerEvents.sessionIdProvider;
        PlayerContainer playerContainer = this.mPlayerContainer;
        if (playerContainer != null) {
            // The session-id cache is keyed by the container's hashCode, the same key onEvent
            // passes to getSessionId.
            int hashCode = playerContainer.hashCode();
            synchronized (sessionIdProvider) {
                PlayerEvents.sessionIdCache.remove(hashCode);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
            throw null;
        }
    }

    @Override
    public void onState(VideoStateTracker reporterDataManager) {
        Intrinsics.checkParameterIsNotNull(reporterDataManager, "reporterDataManager");
        this.mReporterDataManager = reporterDataManager;
        reporterDataManager.playerContainer.getVideosPlayDirectorService().addVideoListener(reporterDataManager.resolveListener);
        reporterDataManager.playerContainer.getPlayerCoreService().addInfoListener(reporterDataManager.bufferingListener);
        // Only the listed state codes are observed; other state changes don't reach stateListener.
        reporterDataManager.playerContainer.getPlayerCoreService().registerStateObserver(reporterDataManager.stateListener, 4, 5, 2, 3, 6);
        reporterDataManager.playerContainer.getPlayerCoreService().addStateListener(reporterDataManager.speedListener);
    }

    @Override
    public void onEvent(PlayerEvents.Event event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Events that arrive before setPlayerContainer and onState are dropped without being
        // reported and without advancing the sequence.
        if (this.mPlayerContainer == null) {
            return;
        }
        if (this.mReporterDataManager == null) {
            return;
        }
        String eventId = event.name;
        // Each event gets its own copy of the shared empty map, since the $ keys are added to the
        // map below.
        HashMap<String, String> map = new HashMap<>(PlayerEvents.emptyMap);
        // Event args are read as key/value pairs.
        if (event.args.length >= 2) {
            // With at least two args, a fresh map replaces the copy. Args are read in pairs as key
            // then value; with 5 args, pairs (0,1) and (2,3) are stored and the fifth is ignored.
            // A repeated key keeps its later value.
            map = new HashMap<>(3);
            int i = 0;
            while (true) {
                String[] args = event.args;
                if (args.length < i + 2) {
                    break;
                }
                int next = i + 1;
                map.put(args[i], args[next]);
                i = next + 1;
            }
        }
        VideoStateTracker reporterDataManager = this.mReporterDataManager;
        if (reporterDataManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mReporterDataManager");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(reporterDataManager, "reporterDataManager");
        String playFromSpmid = reporterDataManager.resolvedType != null ? "" : null;
        if (playFromSpmid == null) {
            playFromSpmid = "";
        }
        Intrinsics.checkParameterIsNotNull(playFromSpmid, "<set-?>");
        String spmid = reporterDataManager.resolvedType != null ? "" : null;
        if (spmid == null) {
            spmid = "";
        }
        Intrinsics.checkParameterIsNotNull(spmid, "<set-?>");
        Long seasonIdValue = reporterDataManager.resolvedType != null ? 0L : null;
        // seasonId becomes "0" when resolvedType is set and "" when it is null.
        String seasonId = seasonIdValue == null ? "" : String.valueOf(seasonIdValue.longValue());
        Intrinsics.checkParameterIsNotNull(seasonId, "<set-?>");
        RenderRequest.Size videoSize = reporterDataManager.resolvedType;
        // Width and height fall back to 0 when resolvedType is null.
        Integer widthValue = videoSize != null ? videoSize.width : null;
        int width = widthValue != null ? widthValue.intValue() : 0;
        RenderRequest.Size videoSize2 = reporterDataManager.resolvedType;
        Integer heightValue = videoSize2 != null ? videoSize2.height : null;
        int height = heightValue != null ? heightValue.intValue() : 0;
        String epId = reporterDataManager.resolvedType != null ? "" : null;
        if (epId == null) {
            epId = "";
        }
        Intrinsics.checkParameterIsNotNull(epId, "<set-?>");
        // Progress is the current position from the core service, as a decimal string.
        String progress = String.valueOf(reporterDataManager.playerContainer.getPlayerCoreService().getCurrentPosition());
        Intrinsics.checkParameterIsNotNull(progress, "<set-?>");
        Long avidValue;
        // A parse failure is logged and reported as "0", while a missing resource or aid is
        // reported as "", so the two cases stay distinct in the report.
        try {
            MediaResource resource = reporterDataManager.playerContainer.getPlayerCoreService().getMediaResource();
            if (resource != null) {
                String aid = resource.getAid();
                if (aid != null) {
                    avidValue = Long.parseLong(aid);
                } else {
                    avidValue = null;
                }
            } else {
                avidValue = null;
            }
        } catch (Exception e) {
            BLog.e("ReporterDataManager", "Get avid failed");
            avidValue = 0L;
        }
        String avid = avidValue == null ? "" : String.valueOf(avidValue.longValue());
        Intrinsics.checkParameterIsNotNull(avid, "<set-?>");
        Long cidValue;
        // cid follows the same rules as avid: "0" when parsing fails, "" when the resource or cid
        // is missing.
        try {
            MediaResource resource = reporterDataManager.playerContainer.getPlayerCoreService().getMediaResource();
            if (resource != null) {
                String cid = resource.getCid();
                if (cid != null) {
                    cidValue = Long.parseLong(cid);
                } else {
                    cidValue = null;
                }
            } else {
                cidValue = null;
            }
        } catch (Exception e) {
            BLog.e("ReporterDataManager", "Get cid failed");
            cidValue = 0L;
        }
        String cid = cidValue == null ? "" : String.valueOf(cidValue.longValue());
        Intrinsics.checkParameterIsNotNull(cid, "<set-?>");
        NetworkStateMonitor networkMonitor = reporterDataManager.playerContainer.getNetworkMonitor();
        int networkType;
        if (networkMonitor.isConnected()) {
            // networkType is 1 on Wi-Fi, 2 on another connection, and -1 when not connected.
            networkType = NetworkUtils.isWifi(networkMonitor.context) ? 1 : 2;
        } else {
            networkType = -1;
        }
        // Maps -1 to 3 and keeps 1 and 2, so networkState is always 1, 2 or 3.
        int networkState = networkType == -1 ? 3 : networkType == 2 ? 2 : networkType == 1 ? 1 : networkType;
        MediaResource mediaResource = reporterDataManager.mediaResource;
        if (mediaResource != null) {
            mediaResource.getAutoLoop();
        }
        float playbackSpeed = reporterDataManager.playbackSpeed;
        // A stored speed of exactly 0.0 falls back to the core service's getRatio(); otherwise the
        // stored value is used, so 1.5f gives "1.5".
        String speed = String.valueOf(playbackSpeed == 0.0f ? reporterDataManager.playerContainer.getPlayerCoreService().getRatio() : playbackSpeed);
        Intrinsics.checkParameterIsNotNull(speed, "<set-?>");
        MediaResource mediaResource2 = reporterDataManager.mediaResource;
        Integer preferQuality = mediaResource2 != null ? mediaResource2.getPreferQuality() : null;
        // A missing resource or preferred quality is reported as "-1".
        String playerClarity = preferQuality == null ? "-1" : String.valueOf(preferQuality.intValue());
        Intrinsics.checkParameterIsNotNull(playerClarity, "<set-?>");
        MediaResource mediaResource3 = reporterDataManager.mediaResource;
        int playType;
        // playType is 0 with no media resource, 1 when the first video stream has a DashVideo, and
        // 2 otherwise, including a null or empty stream list.
        if (mediaResource3 == null) {
            playType = 0;
        } else {
            ArrayList<Stream> videoStreamList = mediaResource3.getVideoStreamList();
            Stream stream;
            DashVideo dashVideo;
            if (videoStreamList != null && !videoStreamList.isEmpty() && (stream = videoStreamList.get(0)) != null) {
                dashVideo = stream.getDashVideo();
            } else {
                dashVideo = null;
            }
            playType = dashVideo == null ? 2 : 1;
        }
        String isVertical = reporterDataManager.isVertical ? "1" : "2";
        Intrinsics.checkParameterIsNotNull(isVertical, "<set-?>");
        // A stored -1 is replaced by the core service's current state and written back to the
        // tracker, so later events reuse that value.
        if (reporterDataManager.playerState == -1) {
            reporterDataManager.playerState = reporterDataManager.playerContainer.getPlayerCoreService().getState();
        }
        String playbackState = reporterDataManager.playerState == 4 ? "1" : "2";
        Intrinsics.checkParameterIsNotNull(playbackState, "<set-?>");
        Intrinsics.checkParameterIsNotNull(String.valueOf(0), "<set-?>");
        Intrinsics.checkParameterIsNotNull("0", "<set-?>");
        Boolean falseValue = Boolean.FALSE;
        Boolean trueValue = Boolean.TRUE;
        // These comparisons are between fixed constants, so isLocalVideo is always "false" and
        // dmServiceSwitch always "2".
        String isLocalVideo = Intrinsics.areEqual(falseValue, trueValue) ? "true" : "false";
        Intrinsics.checkParameterIsNotNull(isLocalVideo, "<set-?>");
        String dmServiceSwitch = Intrinsics.areEqual(trueValue, trueValue) ? "2" : "1";
        Intrinsics.checkParameterIsNotNull(dmServiceSwitch, "<set-?>");
        PlayerEvents.SessionIdProvider sessionIdProvider = PlayerEvents.sessionIdProvider;
        PlayerContainer playerContainer = this.mPlayerContainer;
        if (playerContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
            throw null;
        }
        int hashCode = playerContainer.hashCode();
        PlayerContainer playerContainer2 = this.mPlayerContainer;
        if (playerContainer2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
            throw null;
        }
        // The session id is looked up by the container's hashCode, the key that release clears.
        String playerSessionId = sessionIdProvider.getSessionId(hashCode, playerContainer2.getContext());
        map.put("$player_is_vertical", isVertical);
        map.put("$playerSpmid", spmid);
        // The counter is incremented before it is read, so the first reported event after a reset
        // carries sequence 1.
        this.eventSequence.incrementAndGet();
        map.put("$player_playback_state", playbackState);
        map.put("$player_event_seq", String.valueOf(this.eventSequence.get()));
        map.put("$is_audio_play", "2");
        map.put("$is_background_play", "2");
        // Resume and start are matched by identity against their singleton instances, and pause by
        // type; other events leave lastEvent as it is.
        if (event == PlayerEvents.ResumeEvent.INSTANCE || event == PlayerEvents.PlayerStartEvent.INSTANCE || (event instanceof PlayerEvents.PauseEvent)) {
            this.lastEvent = event;
        }
        map.put("$is_local_video", isLocalVideo);
        map.put("$dm_service_switch", dmServiceSwitch);
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(playFromSpmid, "playFromSpmid");
        Intrinsics.checkNotNullParameter(seasonId, "seasonId");
        Intrinsics.checkNotNullParameter(epId, "epId");
        Intrinsics.checkNotNullParameter(progress, "progress");
        Intrinsics.checkNotNullParameter(avid, "avid");
        Intrinsics.checkNotNullParameter(cid, "cid");
        Intrinsics.checkNotNullParameter(playerSessionId, "playerSessionId");
        Intrinsics.checkNotNullParameter(speed, "speed");
        Intrinsics.checkNotNullParameter(playerClarity, "playerClarity");
        Intrinsics.checkNotNullParameter(map, "extra");
        // Positional arguments: the literal values fill fixed report fields, and map, now holding
        // the $ keys, becomes the extra payload.
        PlayerEventParams eventParams = new PlayerEventParams(true, eventId, playFromSpmid, seasonId, width, height, epId, progress, avid, cid, networkState, 2, 0, 2, 6, playerSessionId, speed, playerClarity, 2, playType, map, 1);
        NeuronEvent neuronEvent = new PlayerNeuronEvent(eventParams);
        // Process-wide extras from the Neuron runtime are copied onto each event, and putAll
        // overwrites any same-named keys already in its extras.
        Map<String, String> publicExtras = NeuronRuntime.getInstance().delegate.getExtras();
        Intrinsics.checkExpressionValueIsNotNull(publicExtras, "it");
        if (!publicExtras.isEmpty()) {
            neuronEvent.extras.putAll(publicExtras);
        }
        NeuronManager neuronManager = NeuronManager.getInstance();
        // These checks run only in debug mode and fail with AssertionError rather than dropping
        // the event.
        if (neuronManager.debug) {
            if (NeuronRuntime.getInstance().delegate.getPid() == 0) {
                BLog.e("neuron.api", "Error pid: you must set proper pid(appid) when using Neuron!");
                throw new AssertionError("Error pid: you must set proper pid(appid) when using Neuron!");
            }
            // Category checks apply only to events with this logId.
            if ("001538".equals(neuronEvent.logId)) {
                // The event id suffix has to match the event category.
                String neuronEventId = neuronEvent.eventId;
                boolean validCategory;
                if (neuronEventId != null) {
                    // For example, category 2 needs an id ending in ".click", and category 7 needs
                    // an id ending in none of the listed suffixes. Any other category, or a null
                    // id, passes.
                    switch (neuronEvent.category) {
                        case 0:
                            validCategory = neuronEventId.endsWith(".other");
                            break;
                        case 1:
                            validCategory = neuronEventId.endsWith(".pv");
                            break;
                        case 2:
                            validCategory = neuronEventId.endsWith(".click");
                            break;
                        case 3:
                            validCategory = neuronEventId.endsWith(".show");
                            break;
                        case 4:
                            validCategory = neuronEventId.endsWith(".sys");
                            break;
                        case 5:
                            validCategory = neuronEventId.endsWith(".track");
                            break;
                        case 7:
                            validCategory = !neuronEventId.endsWith(".other") && !neuronEventId.endsWith(".pv")
                                    && !neuronEventId.endsWith(".click") && !neuronEventId.endsWith(".show")
                                    && !neuronEventId.endsWith(".sys") && !neuronEventId.endsWith(".track")
                                    && !neuronEventId.endsWith(".player");
                            break;
                        case 9:
                            validCategory = neuronEventId.endsWith(".player");
                            break;
                        default:
                            validCategory = true;
                            break;
                    }
                } else {
                    validCategory = true;
                }
                if (!validCategory) {
                    LogHolder.logger.error("neuron.api", "Error event category! event: " + neuronEvent.eventId + ", category: " + neuronEvent.category);
                    throw new AssertionError("Error event category! event: " + neuronEvent.eventId + ", category: " + neuronEvent.category);
                }
            }
        }
        // The handler is created on first use under double-checked locking on NeuronManager.class,
        // and each event is then handed to it.
        if (neuronManager.handler == null) {
            synchronized (NeuronManager.class) {
                if (neuronManager.handler == null) {
                    neuronManager.handler = new NeuronHandler(neuronManager.context);
                }
            }
        }
        neuronManager.handler.handle(neuronEvent);
    }
}
