/*
 * Wraps the background pre-download manager in a lazily created singleton, so callers can start,
 * stop, refresh, query and tear down pre-download work without handling its failures. init builds
 * a PreDownloadConfig and marks the SDK usable only when the manager accepts it. Until then,
 * destroy, start, startHotfix, stop, updateBgPreDownloadNewTask and isTasksAllFinish return early.
 * The two query methods and setCallbackImpl skip that check and call the manager directly. Most
 * calls catch Throwable and log it, so failures show up as log lines and default results instead
 * of exceptions.
 */
package com.belmeno.mgpa.download;

import com.belmeno.mgpa.base.TgpaConstants;
import com.belmeno.mgpa.bgdownload.BgPreDownloadManager;
import com.belmeno.mgpa.bgdownload.CtrlRole;
import com.belmeno.mgpa.bgdownload.IBgPreDownloadCallback;
import com.belmeno.mgpa.bgdownload.PreDownloadConfig;
import com.belmeno.mgpa.bgdownload.PreDownloadJobInfo;
import com.belmeno.mgpa.bgdownload.core.PreDownloadPkg;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.mgpa.toolkit.util.SdkUtil;

import java.util.HashMap;
import java.util.List;

public class BgPreDownloadProxy {
    private static final String TAG = TgpaConstants.TAG_PREFIX + "BgDownloadProxy";

    /**
     * Set to true only by a successful init and never cleared in this class, so after one success
     * it stays true even if a later init fails.
     */
    private boolean isSDKUsable = false;

    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully constructed
     * instance published by another thread.
     */
    private static volatile BgPreDownloadProxy mInstance;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check inside it stops two racing threads from each creating one.
     */
    public static BgPreDownloadProxy getInstance() {
        if (mInstance == null) {
            synchronized (BgPreDownloadProxy.class) {
                if (mInstance == null) {
                    mInstance = new BgPreDownloadProxy();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns true, with a debug log, while init has not yet succeeded; callers treat true as a
     * reason to do nothing.
     */
    private boolean isSDKUnavailable() {
        if (!isSDKUsable) {
            LogUtil.d(TAG, "[checkSDKUsable]: BgPreDownload SDK is unusable.");
            return true;
        }
        return false;
    }

    public void destroy() {
        try {
            if (isSDKUnavailable()) {
                return;
            }
            BgPreDownloadManager.getInstance().destroy();
        }
        catch (Throwable tr) {
            LogUtil.e(TAG, "[BgPreDownloadProxy]: destroy fail by " + tr.getMessage());
        }
    }

    /**
     * Asks the manager for a fresh summary via queryTask(false) without checking isSDKUsable; any
     * Throwable is logged and turned into an empty string.
     */
    public String getBgPreDownload() {
        try {
            return BgPreDownloadManager.getInstance().queryTask(false);
        } catch (Throwable tr) {
            LogUtil.e(TAG, "[BgPreDownloadProxy]: getSummary fail by " + tr.getMessage());
        }
        return "";
    }

    /**
     * Same query but from the manager's cached result via queryTask(true); only
     * NoClassDefFoundError is caught here, so other exceptions reach the caller, and after that
     * error an empty string is returned.
     */
    public String getBgPreDownloadFromCache() {
        try {
            return BgPreDownloadManager.getInstance().queryTask(true);
        }catch (NoClassDefFoundError error) {
            LogUtil.e(TAG, "[BgPreDownloadProxy]: get cached summary fail by " + error.getMessage());
        }

        return "";
    }

    /**
     * synchronized so concurrent inits cannot interleave while building the config and setting the
     * flag. The config carries the debug flag, the directory from SdkUtil.getPreDownloadDir and
     * the role parsed by CtrlRole.toCtrlRole; a false result or any Throwable leaves isSDKUsable
     * unchanged.
     */
    public synchronized void init(boolean isDebug, String ctrlRole) {
        try {
            PreDownloadConfig config = new PreDownloadConfig(isDebug, SdkUtil.getPreDownloadDir(), 0L, "",
                    CtrlRole.toCtrlRole(ctrlRole), true);

            if (BgPreDownloadManager.getInstance().init(config)) {
                isSDKUsable = true;
            }
        }
        catch (Throwable tr) {
            LogUtil.e(TAG, "[BgPreDownloadProxy]: init fail by " + tr.getMessage());
        }
    }

    /**
     * Answers true unless some task is still in progress: an unusable SDK, a null job, a null or
     * empty task list and any exception all count as finished. For example, statuses COMPLETE and
     * FAILED give true, because a failed task counts as done, while COMPLETE plus any other status
     * returns false at the first unfinished entry.
     */
    public boolean isTasksAllFinish() {
        try {
            if (isSDKUnavailable()) return true;

            PreDownloadJobInfo jobInfo = BgPreDownloadManager.getInstance().getTasks();
            if (jobInfo == null) return true;

            List<PreDownloadJobInfo.PreDownloadPkgInfo> fileTasks = jobInfo.fileTasks;
            if (fileTasks == null || fileTasks.isEmpty()) return true;

            for (PreDownloadJobInfo.PreDownloadPkgInfo info : fileTasks) {
                if (info.status != PreDownloadPkg.DownloadStatus.COMPLETE && info.status != PreDownloadPkg.DownloadStatus.FAILED) {
                    return false;
                }
            }

            return true;
        } catch (Throwable tr) {
            LogUtil.e(TAG, "[BgPreDownloadProxy]: isTaskFinish fail by " + tr.getMessage());
            return true;
        }
    }

    /**
     * Registers an adapter that forwards each of the manager's three callbacks unchanged to one
     * BgPreDownloadCallbackImpl created with it; isSDKUsable is not checked, and each call
     * registers a new adapter with its own wrapper.
     */
    public void setCallbackImpl() {
        try {
            BgPreDownloadManager.getInstance().setBgPreDownloadCallback(new IBgPreDownloadCallback() {
                final BgPreDownloadCallbackImpl mWrapper = new BgPreDownloadCallbackImpl();
                @Override
                public void notifyCurrentBgDownloadInfo(String downloadInfo) {
                    mWrapper.notifyCurrentBgDownloadInfo(downloadInfo);
                }

                @Override
                public void onTotalProgressChange(int totalProgress) {
                    mWrapper.onTotalProgressChange(totalProgress);
                }

                @Override
                public void reportInGamePreDownload(HashMap<String, String> map) {
                    mWrapper.reportInGamePreDownload(map);
                }
            });
        }
        catch (Throwable tr) {
            LogUtil.e(TAG, "[BgPreDownloadProxy]: setCallbackImpl fail by " + tr.getMessage());
        }
    }

    public void start() {
        try {
            if (isSDKUnavailable()) return;

            BgPreDownloadManager.getInstance().start();
        } catch (Throwable tr) {
            LogUtil.e(TAG, "[BgPreDownloadProxy]: start fail by " + tr.getMessage());
        }
    }

    public void startHotfix(String reason) {
        try {
            if (isSDKUnavailable()) return;

            // The reason string is handed to the manager unchanged.
            BgPreDownloadManager.getInstance().startHotfix(reason);
        } catch (Throwable tr) {
            LogUtil.e(TAG, "[BgPreDownloadProxy]: start fail by " + tr.getMessage());
        }
    }

    public void stop() {
        try {
            if (isSDKUnavailable()) return;

            BgPreDownloadManager.getInstance().stop();
        } catch (Throwable tr) {
            LogUtil.e(TAG, "[BgPreDownloadProxy]: stop fail by " + tr.getMessage());
        }
    }

    /**
     * Tells the manager to refresh its task list; does nothing before a successful init.
     */
    public void updateBgPreDownloadNewTask() {
        try {
            if (isSDKUnavailable()) return;

            BgPreDownloadManager.getInstance().updateTask();
        } catch (Throwable tr) {
            LogUtil.e(TAG, "[BgPreDownloadProxy]: updateTask fail by " + tr.getMessage());
        }
    }
}
