/*
 * Runs the background pre-download as an Android Service and lets other processes drive it through
 * a binder. Clients register an IPreDownloadCallback keyed by their calling uid, then start,
 * pause, query or delete downloads through PreDownloadServiceBinder, which posts the heavy work to
 * PreDownloadThread. BgPreDownloadManager reports job status changes back through
 * onPreDownloadJobStatusChange. Those are turned into an event key plus a JSON or summary string
 * and sent to every registered callback. onCreate fetches cloud config and picks the downloader on
 * the worker thread, onBind and onUnbind count binds and stop the service at zero, and onDestroy
 * releases the downloader and exits the process when it is not the main process.
 */
package com.belmeno.mgpa.bgdownload.core;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.belmeno.mgpa.bgdownload.BgPreDownloadManager;
import com.belmeno.mgpa.bgdownload.CtrlRole;
import com.belmeno.mgpa.bgdownload.IPreDownloadJobListener;
import com.belmeno.mgpa.bgdownload.Keep;
import com.belmeno.mgpa.bgdownload.PreDownloadConfig;
import com.belmeno.mgpa.bgdownload.PreDownloadJobInfo;
import com.belmeno.mgpa.bgdownload.PreDownloadJobStatus;
import com.belmeno.mgpa.bgdownload.progress.CrashSightProxy;
import com.belmeno.mgpa.bgdownload.report.PreDownloadReporter;
import com.belmeno.mgpa.bgdownload.storage.PreDownloadFiles;
import com.belmeno.mgpa.bgdownload.strategy.DownloaderLibType;
import com.belmeno.mgpa.bgdownload.strategy.DownloaderStrategy;
import com.belmeno.mgpa.toolkit.util.AppUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.mgpa.toolkit.util.StringUtil;
import com.belmeno.tgpa.bgdownload.IBgPreDownloadServer;
import com.belmeno.tgpa.bgdownload.IPreDownloadCallback;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预下载进程服务，用于和客户端进程通信
 */
@Keep
public class PreDownloadService extends Service implements IPreDownloadJobListener {
    /**
     * Returned unchanged by the binder's getVersion so clients can check which protocol they talk
     * to.
     */
    public static final int SERVICE_VERSION = 1;
    /**
     * Pause states sent under KEY_STATE; processJobPauseStatus picks client or server from
     * mIsPauseFromOuter.
     */
    public static final String VALUE_PAUSE_BY_CLIENT = "1";
    public static final String VALUE_PAUSE_BY_SERVER = "2";
    /**
     * Boolean read from the start JSON by parseConfig; missing means false.
     */
    public static final String KEY_CAN_DOWNLOAD_MOBILE = "canDownloadMobile";
    /**
     * Event keys are the first argument of IPreDownloadCallback.onEvent, and the JSON built around
     * them is the second.
     */
    public static final String KEY_ON_START = "onStart";
    public static final String KEY_ON_PAUSE = "onPause";
    public static final String KEY_ON_COMPLETE = "onComplete";
    public static final String KEY_ON_FILE_INFO = "onFileInfo";

    public static final String KEY_STATE = "state";

    /**
     * KEY_STATE values in onComplete: normal finish versus a job that ended with NO_TASKS.
     */
    public static final String VALUE_COMPLETE_NORMAL = "1";

    public static final String VALUE_COMPLETE_WITHOUT_TASKS = "2";

    public static final String KEY_ON_FAIL = "onFail";

    public static final String KEY_ERROR_CODE = "errorCode";

    /**
     * errorCode values in onFail; VALUE_ERROR_CONFIG is sent only through startFail when the start
     * config cannot be used.
     */
    public static final String VALUE_ERROR_CONFIG = "1";

    public static final String VALUE_ERROR_NO_SPACE = "2";

    public static final String VALUE_ERROR_RETRY = "3";

    public static final String VALUE_ERROR_NO_WIFI = "4";

    public static final String VALUE_ERROR_NO_ALLOW = "5";

    public static final String VALUE_ERROR_DOWNLOAD_FAIL = "6";

    /**
     * Sent only alongside VALUE_ERROR_RETRY, carrying jobInfo.retryDelaySeconds.
     */
    public static final String KEY_DELAY_SECONDS = "delaySeconds";

    public static final String KEY_ON_UNBIND = "onUnbind";

    // 主进程退出广播
    public static final String ACTION_CLOSE_PRE_DOWNLOAD = "intent.ACTION_CLOSE_PRE_DOWNLOAD";

    private static final String TAG = "TGPA-PreDownloadService";

    /**
     * Static and disabled at first, so isOpen returns false until the background fetch in onCreate
     * replaces it.
     */
    private static PreDownloadServiceConfig sPreDownloadServiceConfig = PreDownloadServiceConfig.createDisabledConfig();

    /**
     * Incremented on every onBind and decremented on every onUnbind; reaching zero stops the
     * service.
     */
    private final AtomicInteger mBindNum = new AtomicInteger(0);

    /**
     * Created lazily on the first bind and returned to every later binder, so all clients share
     * one stub.
     */
    private PreDownloadServiceBinder mImpl;

    /**
     * One callback per calling uid, so a second registration from the same uid replaces the first;
     * created in onCreate, which runs before any bind.
     */
    private ConcurrentHashMap<Integer, IPreDownloadCallback> mClients;

    /**
     * Set on the worker thread when a client asks for file info before it exists. It is cleared
     * when the onFileInfo event goes out, so one request yields one delayed onFileInfo.
     */
    private boolean mIsNotifyTaskInfo;

    /**
     * Set just before a client-requested stop, so the next pause event reports
     * VALUE_PAUSE_BY_CLIENT; consumed and cleared there.
     */
    private boolean mIsPauseFromOuter;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d(TAG, "[onReceive]: prepare to exit.");
            // mImpl exists only after some client has bound, so a broadcast before any bind does
            // nothing.
            if (null != mImpl) {
                BgPreDownloadManager.getInstance().stop();
                // 延迟1秒通知上层进程
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyPreDownloadCallback(KEY_ON_UNBIND, "");
                    }
                }, 1 * 1000);
            }
        }
    };

    /**
     * 选择下载器
     *
     * @param strategy 服务端下发参数
     */
    private void chooseDownloader(List<DownloaderLibType> strategy) {
        // The core must be set before the manager's onCreate, and the listener is registered last,
        // so job events only reach this service once the chosen core is running.
        BgPreDownloadManager.getInstance().setDownloadCore(DownloaderStrategy.chooseCore(strategy));
        BgPreDownloadManager.getInstance().onCreate(this);
        BgPreDownloadManager.getInstance().registerDownloadStatusListener(this);
    }

    /**
     * Reflects the cloud config; false while the fetch started in onCreate is still pending.
     */
    public static boolean isOpen() {
        return sPreDownloadServiceConfig.isEnable();
    }

    /**
     * 通过服务间接口通知
     *
     * @param key  事件
     * @param data 数据
     */
    private void notifyPreDownloadCallback(String key, String data) {
        LogUtil.d(TAG, "[notifyPreDownloadCallback]: key: " + key + " value: " + data);
        // Guards the empty type that processJobEndStatus leaves for unhandled end reasons, so
        // nothing is sent for them.
        if (StringUtil.isEmpty(key)) {
            return;
        }

        // ConcurrentHashMap iteration tolerates registrations during the loop, and the per-client
        // try keeps one dead callback from blocking the rest.
        for (int uid : mClients.keySet()) {
            try {
                IPreDownloadCallback preDownloadCallback = mClients.get(uid);
                if (preDownloadCallback != null)
                    preDownloadCallback.onEvent(key, data);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(TAG, "notify client error.");
            }
        }
    }

    /**
     * 量多流程退出
     *
     * @param jobInfo 当前量多流程状态
     */
    private void processJobEndStatus(PreDownloadJobInfo jobInfo)
            throws JSONException {
        String type = "";
        JSONObject result = new JSONObject();
        // Example: DELAY_RETRY with retryDelaySeconds 30 sends onFail with
        // {"errorCode":"3","delaySeconds":30}.
        switch (jobInfo.endReason) {
            // 量多退出回调
            case DOWNLOAD_COMPLETE:
                type = KEY_ON_COMPLETE;
                result.put(KEY_STATE, VALUE_COMPLETE_NORMAL);
                break;
            case NO_TASKS:
                type = KEY_ON_COMPLETE;
                result.put(KEY_STATE, VALUE_COMPLETE_WITHOUT_TASKS);
                break;
            case FETCH_TASKS_FAIL:
            // Both failures map to VALUE_ERROR_DOWNLOAD_FAIL, and any pending file info request is
            // answered first so the client gets its summary before the failure.
            case DOWNLOAD_ERROR:
                result.put(KEY_ERROR_CODE, VALUE_ERROR_DOWNLOAD_FAIL);
                if (mIsNotifyTaskInfo) {
                    mIsNotifyTaskInfo = false;
                    notifyPreDownloadCallback(KEY_ON_FILE_INFO, jobInfo.jobSummary);
                }
                type = KEY_ON_FAIL;
                break;
            case DELAY_RETRY:
                result.put(KEY_ERROR_CODE, VALUE_ERROR_RETRY);
                result.put(KEY_DELAY_SECONDS, jobInfo.retryDelaySeconds);
                type = KEY_ON_FAIL;
                break;
            case INCORRECT_NETWORK:
                result.put(KEY_ERROR_CODE, VALUE_ERROR_NO_WIFI);
                type = KEY_ON_FAIL;
                break;
            case NO_SPACE:
                result.put(KEY_ERROR_CODE, VALUE_ERROR_NO_SPACE);
                type = KEY_ON_FAIL;
                break;
            case NO_ALLOW:
                result.put(KEY_ERROR_CODE, VALUE_ERROR_NO_ALLOW);
                type = KEY_ON_FAIL;
                break;
            // type stays empty here, which notifyPreDownloadCallback drops.
            default:
                break;
        }
        notifyPreDownloadCallback(type, result.toString());
    }

    /**
     * 暂停流程
     */
    private void processJobPauseStatus()
            throws JSONException {
        JSONObject pauseObj = new JSONObject();
        // Example: after pausePreDownload this sends {"state":"1"}; any other pause sends
        // {"state":"2"}.
        if (mIsPauseFromOuter) {
            mIsPauseFromOuter = false;
            pauseObj.put(KEY_STATE, VALUE_PAUSE_BY_CLIENT);
        } else {
            pauseObj.put(KEY_STATE, VALUE_PAUSE_BY_SERVER);
        }
        notifyPreDownloadCallback(KEY_ON_PAUSE, pauseObj.toString());
    }

    /**
     * 启动流程
     *
     * @param jobInfo 量多流程信息
     */
    private void processJobStartStatus(PreDownloadJobInfo jobInfo) {
        notifyPreDownloadCallback(KEY_ON_START, jobInfo.jobSummary);
    }

    @Override
    public IBinder onBind(Intent intent) {
        mBindNum.incrementAndGet();
        LogUtil.d(TAG, "[onBind]: bind service num update to " + mBindNum.get());
        if (mImpl == null) {
            mImpl = new PreDownloadServiceBinder();
        }

        // Reported on every bind, not only the first.
        PreDownloadReporter.reportInit();

        return mImpl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before registerMainProcessReceiver and the binder, since both paths read it.
        mClients = new ConcurrentHashMap<>();

        AppUtil.init(this);

        registerMainProcessReceiver();
        PreDownloadFiles.loadConfig();
        CrashSightProxy.init(getApplication(), false);
        // fetchCloudConfigSync blocks, so it runs on PreDownloadThread rather than the main
        // thread; chooseDownloader follows it there so the strategy comes from the fetched config.
        PreDownloadThread.getInstance().runOnThread(new Runnable() {
            @Override
            public void run() {
                PreDownloadModel pdModel = new PreDownloadModel();
                sPreDownloadServiceConfig = pdModel.fetchCloudConfigSync();
                chooseDownloader(sPreDownloadServiceConfig.getStrategyList());
            }
        });
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "[onDestroy]: PreDownloadService is destroy.");
        super.onDestroy();
        // Dropping all callbacks first means events raised during teardown reach no client.
        mClients.clear();
        BgPreDownloadManager.getInstance().unregisterDownloadStatusListener(this);
        if (null != getApplicationContext()) {
            getApplicationContext().unregisterReceiver(mReceiver);
        }
        // 释放下载器资源
        BgPreDownloadManager.getInstance().onDestroy(this);
        // 如果当前是子进程服务，就退出自身进程
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AppUtil.isMainProcess()) {
                    System.exit(0);
                }
            }
        }, 500);
    }

    @Override
    public void onPreDownloadFileStatusChange(PreDownloadPkg.DownloadStatus status, PreDownloadJobInfo.PreDownloadPkgInfo fileInfo) {

    }

    @Override
    public void onPreDownloadJobStatusChange(PreDownloadJobStatus status, PreDownloadJobInfo jobInfo) {
        // Null status or info is dropped rather than sent to clients.
        if (status == null || jobInfo == null) {
            return;
        }
        LogUtil.d(TAG, "[onPreDownloadJobStatusChange]: " + status + " " + jobInfo.endReason);

        try {
            switch (status) {
                case DOWNLOAD_START:
                    processJobStartStatus(jobInfo);
                    break;
                case DOWNLOAD_PAUSE:
                    processJobPauseStatus();
                    break;
                // On the final status, pending file info is flushed before the complete or fail
                // event, keeping that order for clients.
                case FOLLOW_END:
                    if (mIsNotifyTaskInfo) {
                        mIsNotifyTaskInfo = false;
                        notifyPreDownloadCallback(KEY_ON_FILE_INFO, jobInfo.jobSummary);
                    }
                    processJobEndStatus(jobInfo);
                    break;
                // Only answers a pending file info request; no other event is sent at this stage.
                case INFO_FETCH_END:
                    if (mIsNotifyTaskInfo) {
                        mIsNotifyTaskInfo = false;
                        notifyPreDownloadCallback(KEY_ON_FILE_INFO, jobInfo.jobSummary);
                    }
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            CrashSightProxy.postException(exception);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Each unbind lowers the count; the last one stops the service, which leads to onDestroy.
        if (mBindNum.decrementAndGet() == 0) {
            LogUtil.d(TAG, "[onUnbind]: no one bind service, stop self.");
            stopSelf();
        }
        return super.onUnbind(intent);
    }

    private void registerMainProcessReceiver() {
        if (null != getApplicationContext()) {
            IntentFilter intentFilter = new IntentFilter(ACTION_CLOSE_PRE_DOWNLOAD);
            getApplicationContext().registerReceiver(mReceiver, intentFilter);
        }
    }

    /**
     * Sends onFail only to the given caller's callback, not to all clients; an empty code or null
     * callback sends nothing.
     */
    private void startFail(IPreDownloadCallback callback, String errorCode) {
        if (!StringUtil.isEmpty(errorCode)) {
            try {
                JSONObject object = new JSONObject();
                object.put(KEY_ERROR_CODE, errorCode);
                String value = object.toString();
                if (callback != null) {
                    callback.onEvent(KEY_ON_FAIL, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binder methods run on binder threads, so anything touching the download manager's work is
     * posted to PreDownloadThread.
     */
    class PreDownloadServiceBinder extends IBgPreDownloadServer.BgPreDownloadStub {

        @Override
        public void deletePreDownloadFiles(final String[] paths) {
            LogUtil.d(TAG, "[deletePreDownloadFiles]: " + Arrays.toString(paths));
            try {
                // 未设置控制角色时标记为ROM
                if (BgPreDownloadManager.mConfig.getCtrlRole() == CtrlRole.NONE) {
                    BgPreDownloadManager.mConfig.setCtrlRole(CtrlRole.ROM);
                }

                // Deletion runs on the worker thread, so the binder call returns before files are
                // removed.
                PreDownloadThread.getInstance().runOnThread(new Runnable() {
                    @Override
                    public void run() {
                        BgPreDownloadManager.getInstance().cleanPreDownloadFile(paths);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                CrashSightProxy.postException(e);
            }
        }

        @Override
        public void getPreDownloadFilesInfo() {
            LogUtil.d(TAG, "[getPreDownloadFilesInfo]");
            try {
                // Depends on enum order: any status at or after INFO_FETCH_END means the summary
                // is ready and is sent at once. Otherwise the flag is set and updateTask is
                // called, and the answer arrives later through onPreDownloadJobStatusChange.
                if (BgPreDownloadManager.getInstance().getTasks().status.ordinal() >= PreDownloadJobStatus.INFO_FETCH_END.ordinal()) {
                    notifyPreDownloadCallback(KEY_ON_FILE_INFO,
                            BgPreDownloadManager.getInstance().getTasks().jobSummary);
                } else {
                    PreDownloadThread.getInstance().runOnThread(new Runnable() {
                        @Override
                        public void run() {
                            // Set on the same thread that starts updateTask, before the update can
                            // report INFO_FETCH_END.
                            mIsNotifyTaskInfo = true;
                            BgPreDownloadManager.getInstance().updateTask();
                        }
                    });
                }

            } catch (Exception e) {
                CrashSightProxy.postException(e);
            }
        }

        @Override
        public int getVersion() {
            return PreDownloadService.SERVICE_VERSION;
        }

        @Override
        public void pausePreDownload() {
            LogUtil.d(TAG, "[pausePreDownload]");
            try {
                // Flag and stop run together on the worker thread, so the pause event that follows
                // sees the flag already set.
                PreDownloadThread.getInstance().runOnThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsPauseFromOuter = true;
                        BgPreDownloadManager.getInstance().stop();
                    }
                });
            } catch (Exception e) {
                CrashSightProxy.postException(e);
            }
        }

        /**
         * Empty data yields defaults (no mobile, no limit, empty token, no auto resume); malformed
         * JSON returns null, which startPreDownload treats as a config error.
         */
        public PreDownloadConfig parseConfig(String data) {
            try {
                long limitSpeed = 0L;
                boolean canDownloadMobile = false;
                String token = "";
                boolean isAutoResume = false;
                if (!StringUtil.isEmpty(data)) {
                    JSONObject downloadJson = new JSONObject(data);
                    // 能否在移动网络下载
                    canDownloadMobile = downloadJson.optBoolean(KEY_CAN_DOWNLOAD_MOBILE);
                    // 限速
                    limitSpeed = downloadJson.optInt("limitedSpeed", 0);
                    // 最低100
                    if (limitSpeed > 0 && limitSpeed < 100) {
                        // Example: 50 becomes 100, while 0 stays 0 as "no limit".
                        limitSpeed = 100;
                    }
                    // 动态、静态限速都设置时取较小值，否则取已设置的值
                    long speed = BgPreDownloadManager.mConfig.getLimitedSpeed();
                    // Example: static 500 and dynamic 300 give 300; static 0 and dynamic 300 give
                    // 300; both 0 stay 0.
                    if (speed != 0 && limitSpeed != 0) {
                        limitSpeed = Math.min(speed, limitSpeed);
                    } else {
                        limitSpeed = Math.max(speed, limitSpeed);
                    }

                    // TOKEN
                    token = downloadJson.optString("token", "");
                    // 是否开启WiFi下自动恢复下载
                    isAutoResume = downloadJson.optBoolean("isAutoResumeByWiFi", false);
                }

                // The control role is always ROM here, whatever the JSON held.
                return new PreDownloadConfig(
                        canDownloadMobile,
                        PreDownloadFiles.getPreDownloadDir(),
                        limitSpeed,
                        token,
                        CtrlRole.ROM,
                        isAutoResume);

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void registerPreDownloadEventCallback(IPreDownloadCallback callback) {
            if (callback == null) {
                return;
            }

            try {
                LogUtil.d(TAG, "[registerPreDownloadEventCallback]: register IPreDownloadCallback from uid: " + Binder.getCallingUid());
                // Keyed by the uid of the caller, read inside the binder call where it is valid.
                mClients.put(Binder.getCallingUid(), callback);
            } catch (Exception e) {
                CrashSightProxy.postException(e);
            }
        }

        @Override
        public void startPreDownload(final String config) {
            try {
                // 配置中含有token，不输出到日志
                LogUtil.d(TAG, "[startPreDownload]");
                PreDownloadConfig preDownloadConfig = parseConfig(config);

                // A null config or a failed init sends VALUE_ERROR_CONFIG only to the caller's own
                // callback; if that uid never registered, the failure goes unreported.
                if (preDownloadConfig != null
                        && BgPreDownloadManager.getInstance().init(preDownloadConfig)) {
                    PreDownloadThread.getInstance().runOnThread(new Runnable() {
                        @Override
                        public void run() {
                            BgPreDownloadManager.getInstance().startFollow();
                        }
                    });
                } else {
                    LogUtil.d(TAG, "[startPreDownload]: parse start download config fail!");
                    startFail(mClients.get(Binder.getCallingUid()), VALUE_ERROR_CONFIG);
                }

            } catch (Exception e) {
                e.printStackTrace();
                CrashSightProxy.postException(e);
            }
        }

        @Override
        public void unregisterPreDownloadEventCallback() {
            LogUtil.d(TAG, "[unregisterPreDownloadEventCallback]: unregister IPreDownloadCallback from uid: " + Binder.getCallingUid());
            // Removes only the caller's own uid entry; other clients keep receiving events.
            mClients.remove(Binder.getCallingUid());
        }
    }
}
