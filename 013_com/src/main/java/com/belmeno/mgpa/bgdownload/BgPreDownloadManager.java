/*
 * Singleton front end for background pre-download that validates and stores configuration, and
 * forwards start, stop, pause, resume, query, listener and cleanup calls to a replaceable
 * controller, PreDownloadCore's instance by default. Configuration sits in a static field shared
 * by all callers; init replaces it only when the new control role ranks at least as high as the
 * stored one and the download directory exists or can be created. Service lifecycle calls reach
 * the controller only when it also implements ServiceCallback, and hotfix downloads go to
 * CommonDownloadFunction instead of the controller.
 */
package com.belmeno.mgpa.bgdownload;

import android.app.Service;

import com.belmeno.mgpa.bgdownload.progress.PreDownloadCallbackProxy;
import com.belmeno.mgpa.bgdownload.core.CommonDownloadFunction;
import com.belmeno.mgpa.bgdownload.core.PreDownloadCore;
import com.belmeno.mgpa.bgdownload.strategy.PreDownloadController;
import com.belmeno.mgpa.bgdownload.strategy.ServiceCallback;
import com.belmeno.mgpa.toolkit.util.FileUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.mgpa.toolkit.util.StringUtil;

import java.io.File;

@Keep
public class BgPreDownloadManager implements IBgPreDownloader, ServiceCallback {

    public static final String TAG = "MGPA-BgPreDownloadManager";
    private PreDownloadController mDownloadCoreImpl;

    /**
     * Starts with role NONE, the lowest priority, so the first init with any role passes the
     * priority check; being static, it is shared by every caller.
     */
    public static PreDownloadConfig mConfig = PreDownloadConfig.createDefault();

    private BgPreDownloadManager() {
        mDownloadCoreImpl = PreDownloadCore.getInstance();
    }

    /**
     * Returns true only for a config that is non-null, has a non-empty download path, and whose
     * directory exists or is created; every other case logs its reason as an error and returns
     * false.
     */
    private static boolean checkInit(PreDownloadConfig config) {
        String logInfo;
        if (config == null) {
            logInfo = "[checkInit]: init fail, config is null!";
        } else if (StringUtil.isEmpty(config.getDownloadPath())) {
            logInfo = "[checkInit]: init fail, downloadPath is empty!";
        } else {
            File dir = new File(config.getDownloadPath());
            if (FileUtil.createOrExistsDir(dir)) {
                return true;
            } else {
                logInfo = "[checkInit]: init fail, downloadPath: "
                        + config.getDownloadPath() + " create fail.";
            }
        }

        LogUtil.e(TAG, logInfo);
        return false;
    }


    public static BgPreDownloadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A null controller is ignored and the current one is kept.
     */
    public void setDownloadCore(PreDownloadController core) {
        if (null == core) {
            return;
        }


        mDownloadCoreImpl = core;
    }

    @Override
    public void cleanPreDownloadFile(String[] files) {

        mDownloadCoreImpl.deletePreDownloadFiles(files);


    }

    /**
     * Synchronized so concurrent init calls compare and replace mConfig one at a time. Example:
     * stored role GAME and new role ROM gives ordinal 1 against 3, so init returns false and the
     * old config stays.
     */
    @Override
    public synchronized boolean init(PreDownloadConfig config) {

        if (!config.getCtrlRole().isHigherOrEqualPriority(mConfig.getCtrlRole())) {
            LogUtil.w(TAG, "[init]: control priority is lower than: " + mConfig.getCtrlRole());
            return false;
        }

        // The copy is the one validated and stored, so later setLimitedSpeed or setCtrlRole calls
        // on the caller's object leave the stored config unchanged.
        PreDownloadConfig configCopy = PreDownloadConfig.copy(config);
        if (!checkInit(configCopy)) {
            return false;
        }
        this.mConfig = configCopy;
        LogUtil.d(TAG, "[init]: " +  mConfig);

        return true;
    }

    @Override
    public void unregisterDownloadStatusListener(IPreDownloadJobListener listener) {


        mDownloadCoreImpl.removeListener(listener);
    }

    @Override
    public void start() {



        mDownloadCoreImpl.start();
    }

    @Override
    public void updateTask() {

        // updateTask maps to the controller's resume.
        mDownloadCoreImpl.resume();
    }

    @Override
    public void stop() {

        mDownloadCoreImpl.stop();
    }

    @Override
    public PreDownloadJobInfo getTasks() {

        return mDownloadCoreImpl.getJobInfo();
    }

    @Override
    public String queryTask(boolean needSave) {

        return mDownloadCoreImpl.queryTask(needSave);
    }

    @Override
    public void setBgPreDownloadCallback(IBgPreDownloadCallback callback) {

        PreDownloadCallbackProxy.setCallback(callback);
    }

    @Override
    public void registerDownloadStatusListener(IPreDownloadJobListener listener) {


        mDownloadCoreImpl.addListener(listener);
    }

    @Override
    public void onCreate(Service service) {
        // Controllers that do not implement ServiceCallback receive no service lifecycle events.
        if (mDownloadCoreImpl instanceof ServiceCallback) {
            ((ServiceCallback) mDownloadCoreImpl).onCreate(service);
        }
    }

    @Override
    public void onDestroy(Service service) {
        if (mDownloadCoreImpl instanceof ServiceCallback) {
            ((ServiceCallback)mDownloadCoreImpl).onDestroy(service);
        }
    }

    @Override
    public void destroy() {

        mDownloadCoreImpl.destroy();
    }

    /**
     * This delegates to pause, which starts the download (fetching the file list first when no file
     * is left unfinished).
     */
    public void startFollow() {

        mDownloadCoreImpl.pause();
    }

    /**
     * Goes straight to CommonDownloadFunction, so a controller installed with setDownloadCore
     * takes no part in hotfix downloads.
     */
    public void startHotfix(String md5) {


        CommonDownloadFunction.getInstance().startPreDownload(md5);
    }

    /**
     * INSTANCE is built on the first getInstance call; JVM class initialization runs the
     * constructor once even when first calls overlap.
     */
    private static class SingletonHolder {
        private static final BgPreDownloadManager INSTANCE = new BgPreDownloadManager();


    }
}
