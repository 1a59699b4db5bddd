/*
 * Accumulates per-day viewing durations for the current live room and for the live tab, on a
 * background HandlerThread that wakes every tick. Each tick adds elapsed time to six maps of Timer
 * objects. The time0 and time10 maps stay in memory only. The time1, time2, time11 and time12 maps
 * are reloaded from SharedPreferences when empty and written back periodically, on pause and on
 * clear. Behaviour is driven by a JSON config fetched lazily by featureEnabled(). That call must
 * run before the first tick so the tick, store and gap settings come from it rather than the class
 * constants. All map access and handler swaps share one lock object.
 */
package com.tencent.tga.liveplugin.live.right.gift.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.LivePlayerEvent;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean;
import com.tencent.tga.liveplugin.live.title.TitleView;
import com.tencent.tga.liveplugin.live.title.bean.DefaultTagID;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.thread.ThreadPoolManager;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存放任务相关的时间统计
 */
public class TimeRecorder {
    private static final String TAG = "TimeRecorder";
    private static final String TIMER_TAB = "liveTab";

    /**
     * Default seconds between periodic writes to SharedPreferences, used when the config has no
     * "storeInterval" entry.
     */
    private static final int SAVE_2_STORY_INTERVAL_SECOND = 30;
    /**
     * Default milliseconds before the first tick on a fresh start; overridden by "startDelayMs".
     */
    private static final int TIMER_TICK_START_DELAY = 3000;
    /**
     * Command names passed as timeName to getTime to start or stop ticking instead of reading a
     * duration.
     */
    private static final String FORCE_START_TIMER = "forceStartTimer";
    private static final String FORCE_STOP_TIMER = "forceStopTimer";
    /**
     * Guards the Timer maps and the handler/thread fields, which are touched by both the tick
     * thread and callers.
     */
    private Object lock = new Object();
    /**
     * Fallback tick length in milliseconds when no config is loaded; the built-in config string
     * supplies 1000 instead.
     */
    private static final int TICK_INTERVAL_MS = 100;
    /**
     * Tick length cached by the first Timer.counter() call and shared by every Timer; 0 means not
     * read yet, and clear() resets it.
     */
    private long tickInterval = 0;

    private static final String TIME10 = "time10";
    private static final String TIME11 = "time11";
    private static final String TIME12 = "time12";


    /**
     * Cached SharedPreferences file name built from the game UID; empty means it must be rebuilt
     * on next use.
     */
    private static String spTableName = "";
    private static final String KEY_SP_TIMER1 = "TMESTimeRecorderTime1";
    private static final String KEY_SP_TIMER2 = "TMESTimeRecorderTime2";

    private static final String KEY_SP_TIMER11 = "TMESTimeRecorderTime11";
    private static final String KEY_SP_TIMER12 = "TMESTimeRecorderTime12";


    public static final String TIME0 = "time0";
    public static final String TIME1 = "time1";
    public static final String TIME2 = "time2";

    private static final String KEY_TIME_NAME = "timeName";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_ROOMID = "roomId";
    private static final String KEY_START_TIMESTAMP = "startTimestamp";


    /**
     * Room-keyed maps: time0 counts any entered room without persistence, time1 counts the same
     * but persisted, time2 counts only while the room's live type is LIVE.
     */
    private ConcurrentHashMap<String, Timer> time0TimerMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Timer> time1TimerMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Timer> time2TimerMap = new ConcurrentHashMap<>();

    /**
     * Tab-keyed maps, each holding a single entry under TIMER_TAB, filled while the live tab is
     * selected; same persistence split as time0/1/2.
     */
    private ConcurrentHashMap<String, Timer> time10TimerMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Timer> time11TimerMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Timer> time12TimerMap = new ConcurrentHashMap<>();

    private Handler timerHandler;
    private HandlerThread handlerThread;
    /**
     * Upper bound in ms on how far a measured gap may exceed the tick before it is treated as a
     * stall; 0 means not yet read from config.
     */
    private int maxTickGap = 0;
    private static final int MAX_TICK_GAP_MS = 50;


    /**
     * One tick. It counts time only while the live activity exists and the timer is not paused,
     * but it reschedules itself in every case. As a result, pausing keeps the thread ticking
     * without adding time.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isTVAlive()
                    ) {
                TMELog.i(TAG, "isTVAlive false");
                setNextTick();
                return;
            }
            if (pauseTimer) {
                TMELog.i(TAG, "isTVAlive false");
                setNextTick();
                return;
            }
            RoomInfoBean currentRoom = LiveInfo.getCurrentRoom();
            String roomId = currentRoom == null ? "" : currentRoom.getRoomid();
            // With no current room the status is treated as exited, so none of the room timers
            // below advance.
            int status = currentRoom == null ? RoomInfoBean.STATUS_EXIT : currentRoom.getStatus();
            int liveType = currentRoom == null ? 0 : currentRoom.getLive_type();

            if (!TextUtils.isEmpty(roomId) && status == RoomInfoBean.STATUS_ENTER) {
                calculateTimeWithoutHistory(roomId, time0TimerMap);
            }

            if (!TextUtils.isEmpty(roomId) && status == RoomInfoBean.STATUS_ENTER) {
                calculateTimeWithHistory(roomId, time1TimerMap, KEY_SP_TIMER1);
            }

            // time2 only advances for rooms whose live type is LIVE; time0 and time1 advance for
            // any entered room.
            if (!TextUtils.isEmpty(roomId) && status == RoomInfoBean.STATUS_ENTER && liveType == RoomInfoBean.LIVE_TYPE_LIVE) {
                calculateTimeWithHistory(roomId, time2TimerMap, KEY_SP_TIMER2);
            }


            // Tab timers use the fixed TIMER_TAB key and are gated on the title bar selection,
            // independently of room status; time12 additionally needs the current room to be LIVE.
            if (TitleView.mCurrentSelection == DefaultTagID.LIVE_TAB_ID) {
                calculateTimeWithoutHistory(TIMER_TAB, time10TimerMap);
            }
            if (TitleView.mCurrentSelection == DefaultTagID.LIVE_TAB_ID) {
                calculateTimeWithHistory(TIMER_TAB, time11TimerMap, KEY_SP_TIMER11);
            }
            if (TitleView.mCurrentSelection == DefaultTagID.LIVE_TAB_ID && liveType == RoomInfoBean.LIVE_TYPE_LIVE) {
                calculateTimeWithHistory(TIMER_TAB, time12TimerMap, KEY_SP_TIMER12);
            }

            // Persist at most once per storeInterval seconds. With the default 30, a tick at 30001
            // ms after the last store triggers an asynchronous save.
            int storeInterval = SAVE_2_STORY_INTERVAL_SECOND;
            if (configJSON != null) {
                storeInterval = configJSON.optInt("storeInterval", SAVE_2_STORY_INTERVAL_SECOND);
            }

            if (System.currentTimeMillis() - lastStoreTimestamp > storeInterval * 1000) {
                lastStoreTimestamp = System.currentTimeMillis();
                save2History(false);
            }

            setNextTick();
        }
    };
    private static TimeRecorder instance;
    private boolean pauseTimer = false;
    private JSONObject configJSON = null;

    /**
     * Read per call from the config, defaulting to 50 ms; Timer caches the result in maxTickGap.
     */
    private int getMaxTickGap() {
        if (configJSON != null) {
            return configJSON.optInt("maxTickGapMs", MAX_TICK_GAP_MS);
        }
        return MAX_TICK_GAP_MS;
    }

    public static synchronized TimeRecorder getInstance() {
        if (instance == null) {
            instance = new TimeRecorder();
        }
        return instance;

    }

    private TimeRecorder() {

    }

    /**
     * Stops ticking and quits the thread, then persists synchronously before the maps are cleared.
     * Without that order there would be nothing left to write. The config, cached intervals and
     * table name are then reset so the next start reads them again.
     */
    public void clear() {
        if (!featureEnabled()) return;
        TMELog.i(TAG, "clear");
        lastStoreTimestamp = 0;
        // Removing callbacks first keeps a queued tick from running between quitting the thread
        // and clearing the maps.
        if (timerHandler != null) {
            timerHandler.removeCallbacks(timeRunnable);
        }
        synchronized (lock) {
            timerHandler = null;

            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }
        }
        save2History(true);
        synchronized (lock) {
            time0TimerMap.clear();
            time1TimerMap.clear();
            time2TimerMap.clear();


            time10TimerMap.clear();
            time11TimerMap.clear();
            time12TimerMap.clear();
        }
        configJSON = null;

        pauseTimer = false;
        maxTickGap = 0;
        tickInterval = 0;
        spTableName = "";
    }


    /**
     * 设置延时
     */
    private void setNextTick(){
        // Removing before posting keeps at most one pending tick, even if this is reached while a
        // forced start already queued one.
        synchronized (lock) {
            if (timerHandler != null) {
                timerHandler.removeCallbacks(timeRunnable);
                timerHandler.postDelayed(timeRunnable, getTickInterval());
            }
        }
    }


    /**
     * 开始定时
     */
    public void startTimer() {
        // The pause flag is cleared even when the feature is off, so a later enable does not start
        // in a paused state.
        pauseTimer = false;
        if (!featureEnabled())return;
        // Only the first call after construction or clear() creates the thread; repeated calls
        // leave the running tick chain alone.
        if (timerHandler == null) {

            handlerThread = new HandlerThread("TimeRecorder");
            handlerThread.start();

            timerHandler = new Handler(handlerThread.getLooper());

            TMELog.i(TAG, "startTimer");

            int delay = startDelayDuration();

            timerHandler.postDelayed(timeRunnable, delay);
        }


    }

    /**
     * 暂停定时
     */
    public void pauseTimer() {
        // Counting stops at the next tick, but the Timer's last tick stamp goes stale. On resume
        // the first gap is large, so only one tick length is added instead of the whole paused
        // span.
        pauseTimer = true;
        if (!featureEnabled()) return;
        save2History(false);
    }

    /**
     * 延迟时间
     *
     * @return
     */
    private int startDelayDuration() {
        // A non-empty time0 map means timers were already counting before this start, so the first
        // tick runs at once instead of waiting.
        if (time0TimerMap.size() > 0) {
            //如果有，说明爬起挂后台
            return 0;
        }
        int delay = TIMER_TICK_START_DELAY;
        if (configJSON != null) {
            delay = configJSON.optInt("startDelayMs", TIMER_TICK_START_DELAY);
        }
        return delay;
    }

    /**
     * 功能开关
     *
     * @return
     */
    private boolean featureEnabled() {
        // Config is parsed once and cached until clear(). A missing remote value falls back to the
        // built-in JSON string. A parse failure leaves configJSON null, which disables every
        // public entry point guarded by this check.
        if (configJSON == null) {
            String config = GlobalConfig.getString("local_timer_config");
            if (TextUtils.isEmpty(config)) {
                config = "{\"startDelayMs\":3000,\"switch\":1,\"storeInteval\":30,\"tickIntervalMs\":1000,\"maxTickGapMs\":100}";
            }
            try {
                if (!TextUtils.isEmpty(config))
                    configJSON = new JSONObject(config);
            } catch (JSONException e) {
                TMELog.i(TAG, e.getLocalizedMessage());
            }
        }
        if (configJSON == null) return false;
        // Feature is on unless "switch" is present and not 1.
        return configJSON.optInt("switch", 1) == 1;
    }

    /**
     * 没有历史数据的计时
     *
     * @param roomID
     * @param timerHashMap
     */
    private void calculateTimeWithoutHistory(String roomID, ConcurrentHashMap<String, Timer> timerHashMap) {
        if (timerHashMap == null) return;
        synchronized (lock) {
            Timer timer = timerHashMap.get(roomID);
            // A new Timer stamps its start time now; that stamp is what the daily rollover in
            // loadHistory2Cache compares against.
            if (timer == null) {
                timer = new Timer();
                timer.reset();
                timer.startTimestamp = System.currentTimeMillis();
            }
            timer.counter();
            timerHashMap.put(roomID, timer);
        }
    }

    /**
     * 有历史记录的计时
     *
     * @param roomID
     * @param timerHashMap
     * @param spName
     */
    private void calculateTimeWithHistory(String roomID, ConcurrentHashMap<String, Timer> timerHashMap, String spName) {
        if (timerHashMap == null) return;
        // Loading first both drops timers from earlier days and seeds an empty map from storage,
        // so the count continues today's stored total.
        loadHistory2Cache(timerHashMap, spName);
        synchronized (lock) {
            Timer timer = timerHashMap.get(roomID);
            if (timer == null) {
                timer = new Timer();
                timer.reset();
                timer.startTimestamp = System.currentTimeMillis();
            }
            timer.counter();
            timerHashMap.put(roomID, timer);
        }
    }

    /**
     * Compares year, month and day-of-month in the default time zone, so a timer started at 23:59
     * is stale one minute later.
     */
    private boolean isToday(long timestamp) {

        Calendar currentCalendar = Calendar.getInstance();
        Calendar lastTimeCalander = Calendar.getInstance();
        lastTimeCalander.setTimeInMillis(timestamp);
        return currentCalendar.get(Calendar.YEAR) == lastTimeCalander.get(Calendar.YEAR)
                && currentCalendar.get(Calendar.MONTH) == lastTimeCalander.get(Calendar.MONTH)
                && currentCalendar.get(Calendar.DAY_OF_MONTH) == lastTimeCalander.get(Calendar.DAY_OF_MONTH);
    }

    private Timer toTimer(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        long duration = jsonObject.optLong(KEY_DURATION);
        // Negative stored durations are clamped to 0; missing fields read as 0 through optLong.
        duration = duration < 0 ? 0 : duration;
        Timer timer = new Timer();
        timer.duration = duration;
        timer.startTimestamp = jsonObject.optLong(KEY_START_TIMESTAMP);
        return timer;
    }

    private JSONObject timer2JSON(Timer timer) {
        if (timer == null) return null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_DURATION, timer.duration);
            jsonObject.put(KEY_START_TIMESTAMP, timer.startTimestamp);
        } catch (JSONException e) {
            TMELog.e(TAG, e.getLocalizedMessage());
            return null;
        }
        return jsonObject;
    }


    /**
     * 获取在房间时长
     *
     * @param roomID
     * @return
     */
    public long getTime0(String roomID) {
        synchronized (lock) {
            Timer timer = time0TimerMap.get(roomID);
            // Returns milliseconds, or -1 when this room has no timer yet.
            if (timer == null) return -1;
            return timer.duration;
        }
    }

    /**
     * 获取在房间时长
     *
     * @param roomID
     * @return
     */
    public long getTime1(String roomID) {
        loadHistory2Cache(time1TimerMap, KEY_SP_TIMER1);
        synchronized (lock) {
            Timer timer = time1TimerMap.get(roomID);
            if (timer == null) return -1;
            return timer.duration;
        }
    }

    /**
     * 获取在房间时长
     *
     * @param roomID
     * @return
     */
    public long getTime2(String roomID) {
        loadHistory2Cache(time2TimerMap, KEY_SP_TIMER2);
        synchronized (lock) {
            Timer timer = time2TimerMap.get(roomID);
            if (timer == null) return -1;
            return timer.duration;
        }
    }

    /**
     * 获取在直播tab的时长
     *
     * @return
     */
    public long getTime10() {

        Timer timer = time10TimerMap.get(TIMER_TAB);
        if (timer == null) return -1;
        return timer.duration;

    }

    /**
     * 获取在直播tab的时长
     *
     * @return
     */
    public long getTime11() {
        loadHistory2Cache(time11TimerMap, KEY_SP_TIMER11);
        Timer timer = time11TimerMap.get(TIMER_TAB);
        if (timer == null) return -1;
        return timer.duration;
    }

    /**
     * 获取在直播tab的时长
     *
     * @return
     */
    public long getTime12() {
        loadHistory2Cache(time12TimerMap, KEY_SP_TIMER12);
        Timer timer = time12TimerMap.get(TIMER_TAB);
        if (timer == null) return -1;
        return timer.duration;
    }

    /**
     * 获取到当前为止的计时
     *
     * @param timeName 计时名称
     * @param roomID   房间号
     * @return
     */
    public JSONObject getTime(String timeName, String roomID) {
        // An empty JSON object is returned when the feature is off or a start/stop command is
        // handled.
        JSONObject jsonObject = new JSONObject();
        if (!featureEnabled()) return jsonObject;

        // Forced start creates the thread if needed and runs a tick immediately, skipping the
        // start delay.
        if (FORCE_START_TIMER.equals(timeName)) {
            if (timerHandler == null) {
                handlerThread = new HandlerThread("TimeRecorder");
                handlerThread.start();
                timerHandler = new Handler(handlerThread.getLooper());
            }
            timerHandler.removeCallbacks(timeRunnable);
            timerHandler.post(timeRunnable);
            pauseTimer = false;

            return jsonObject;
        } else if (FORCE_STOP_TIMER.equals(timeName)) {
            if (timerHandler != null)
                timerHandler.removeCallbacks(timeRunnable);
            pauseTimer = true;

            return jsonObject;

        }
        // Stays -1 for an unrecognised timeName. For a known name, a missing timer gives -1 /
        // 1000, which Java truncates to 0.
        long duration = -1;

        try {
            if (TIME0.equals(timeName)) {
                // Durations are reported in whole seconds; 5999 ms becomes 5.
                duration = getTime0(roomID) / 1000;
            } else if (TIME1.equals(timeName)) {
                duration = getTime1(roomID) / 1000;
            } else if (TIME2.equals(timeName)) {
                duration = getTime2(roomID) / 1000;
            } else if (TIME10.equals(timeName)) {
                duration = getTime10() / 1000;
            } else if (TIME11.equals(timeName)) {
                duration = getTime11() / 1000;
            } else if (TIME12.equals(timeName)) {
                duration = getTime12() / 1000;
            }
            jsonObject.put("duration", duration);
            jsonObject.put(KEY_ROOMID, roomID);
            jsonObject.put(KEY_TIME_NAME, timeName);

        } catch (JSONException e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        return jsonObject;
    }

    /**
     * 获取历史数据到缓存
     *
     * @param timerHashMap
     * @param prefName
     */
    private void loadHistory2Cache(ConcurrentHashMap<String, Timer> timerHashMap, String prefName) {
        // Dropping stale entries runs even when the activity is gone, so an old day never survives
        // in memory.
        if (timerHashMap == null) return;
        synchronized (lock) {
            // Timers started on an earlier day are dropped so a new day starts from zero.
            for (String key : timerHashMap.keySet()) {
                Timer cached = timerHashMap.get(key);
                if (cached != null && !isToday(cached.startTimestamp)) {
                    timerHashMap.remove(key);
                }
            }
        }
        // Without a live activity there is no Context for SharedPreferences, so seeding from
        // storage is skipped.
        if (!isTVAlive()) return;

        synchronized (lock) {
            // Storage is read only when the map is empty. It is read again on every call while
            // both map and storage stay empty.
            if (timerHashMap.size() <= 0) {
                String timerData = getString(LivePlayerEvent.Companion.getLiveActivity(), prefName, "");
                JSONObject myJSONObject = null;
                try {
                    if (TextUtils.isEmpty(timerData))
                        myJSONObject = new JSONObject();
                    else
                        myJSONObject = new JSONObject(timerData);
                } catch (JSONException e) {
                    TMELog.e(TAG, e.getLocalizedMessage());
                }

                if (myJSONObject == null) return;
                try {
                    Iterator<String> iterator = myJSONObject.keys();
                    String roomID = null;
                    while (iterator.hasNext()) {
                        roomID = iterator.next();
                        Timer timer = toTimer(myJSONObject.getJSONObject(roomID));
                        if (timer == null) continue;

                        // Stored timers from an earlier day are ignored, so the count restarts at
                        // zero after midnight.
                        if (isToday(timer.startTimestamp)) {
                            timerHashMap.put(roomID, timer);
                        }

                    }
                } catch (JSONException e) {
                    TMELog.e(TAG, e.getLocalizedMessage());
                }
            }
        }
    }


    /**
     * 缓存数据到存储历史
     *
     * @param timerHashMap
     * @param prefName
     * @param save2diskSync 是否需要立刻存储到磁盘，true的时候立刻会存储
     */
    private void saveCache2History(ConcurrentHashMap<String, Timer> timerHashMap, String prefName, boolean save2diskSync) {
        // An empty map writes nothing, so clearing in memory never overwrites stored history with
        // an empty object.
        if (timerHashMap == null || timerHashMap.size() <= 0) return;

        try {
            JSONObject saveData = new JSONObject();
            // The snapshot is built under the lock so the tick thread cannot change durations
            // mid-serialisation; only the finished string leaves the lock.
            synchronized (lock) {
                Set<String> set = timerHashMap.keySet();
                for (String roomId : set) {
                    Timer timer = timerHashMap.get(roomId);
                    if (timer == null) continue;
                    saveData.put(roomId, timer2JSON(timer));
                }
            }
            String data = saveData.toString();
            // Synchronous writes run on the caller's thread; the asynchronous path re-checks the
            // activity on the pool thread before writing.
            if (save2diskSync){
                saveString(LivePlayerEvent.Companion.getLiveActivity(), prefName, data);
            }else {
                ThreadPoolManager.getInstance().executeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (isTVAlive())
                            saveString(LivePlayerEvent.Companion.getLiveActivity(), prefName, data);
                    }
                });
            }
        } catch (JSONException e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
    }

    private boolean isTVAlive(){
        return LivePlayerEvent.Companion.getLiveActivity() != null
                && !LivePlayerEvent.Companion.getLiveActivity().isFinishing()
                && !LivePlayerEvent.Companion.getLiveActivity().isDestroyed();

    }

    /**
     * 存储计时器数据
     *
     * @param save2diskSync 是否同步存储到磁盘
     */
    public void save2History(boolean save2diskSync) {
        // Only the four persisted maps are saved; time0 and time10 are never stored.
        saveCache2History(time1TimerMap, KEY_SP_TIMER1, save2diskSync);
        saveCache2History(time2TimerMap, KEY_SP_TIMER2, save2diskSync);
        saveCache2History(time11TimerMap, KEY_SP_TIMER11, save2diskSync);
        saveCache2History(time12TimerMap, KEY_SP_TIMER12, save2diskSync);
    }

    private int getTickInterval() {
        int customInterval = TICK_INTERVAL_MS;
        if (configJSON != null) {
            customInterval = configJSON.optInt("tickIntervalMs", TICK_INTERVAL_MS);
        }

        return customInterval;
    }

    private long lastStoreTimestamp = 0;

    /**
     * Returns defValue when no Context is available; otherwise reads the private preferences file
     * named by getSPTableName().
     */
    public static String getString(Context context, String key,
                                   String defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences sp = context
                .getSharedPreferences(getSPTableName(), 0);
        return sp.getString(key, defValue);
    }

    /**
     * SharedPreferences保存String数据
     */
    public static void saveString(Context context, String key, String value) {
        // Uses commit(), so the write completes on the calling thread; any exception is swallowed.
        try {
            if (context != null) {
                SharedPreferences sp = context
                        .getSharedPreferences(getSPTableName(), 0);
                Editor editor = sp.edit();
                editor.putString(key, value);
                editor.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built once as "TMES_" plus the game UID, so each game keeps separate timer history.
     */
    public static String getSPTableName() {
        if (TextUtils.isEmpty(spTableName)) {
            spTableName = "TMES_" + Globals.getGameBean().getGameUid();

            TMELog.i(TAG, "spTableName:" + spTableName);
        }

        return spTableName;
    }

    /**
     * Holds one accumulated duration in ms and the wall-clock start time used for the daily
     * rollover. The elapsedRealtime stamp of the last count is kept apart from wall-clock time.
     */
    private class Timer {
        public long duration = 0;
        public long startTimestamp = 0;
        private long lastCountTimestamp = 0;

        /**
         * Adds one tick's worth of time. The measured gap is used only when it is slightly late.
         * With tick 1000 and maxTickGap 100: a gap of 900 adds 1000, a gap of 1050 adds 1050, and
         * a gap of 1500 adds only 1000.
         */
        public void counter() {
            if (tickInterval <= 0) {
                tickInterval = getTickInterval();
            }

            if (maxTickGap <= 0) {
                maxTickGap = getMaxTickGap();
            }
            // On the first call lastCountTimestamp is 0, so the gap equals device uptime and
            // normally falls into the stall branch, adding one tick.
            long timeGap = SystemClock.elapsedRealtime() - lastCountTimestamp;

            // A negative gap can only come from a reset stamp; one tick is added and the stamp
            // re-based.
            if (timeGap < 0) {
                duration += tickInterval;
                TMELog.i(TAG, "exception case: elapseRealtime: " + timeGap);
                lastCountTimestamp = SystemClock.elapsedRealtime();
                return;
            }

            if (timeGap > tickInterval) {

                if (timeGap - tickInterval > maxTickGap) {
                    duration += tickInterval;
                    TMELog.i(TAG, "resume tick ");
                } else {
                    duration += timeGap;
                }

            } else {
                duration += tickInterval;
            }
            lastCountTimestamp = SystemClock.elapsedRealtime();

        }

        /**
         * Zeroing lastCountTimestamp makes the next counter() call treat the gap as device uptime.
         */
        public void reset() {
            lastCountTimestamp = 0;
            duration = 0;
            startTimestamp = 0;
        }
    }


}
