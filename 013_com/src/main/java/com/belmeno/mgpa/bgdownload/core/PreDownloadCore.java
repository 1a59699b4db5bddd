/*
 * Runs the background pre-download of packages as a singleton. It checks conditions, starts
 * downloads and tracks each package's state as the downloader reports it. Every job is queued on
 * the manager thread passed to the superclass, and jobs and downloader callbacks share the
 * inherited jobInfo. pause() and resume() queue fetchTask, which either runs downloadTask after
 * fetching or only fetches. start() queues downloadTask directly. downloadTask works through its
 * checks in order and then calls startDownloads. Each status change from the downloader is copied
 * into the matching package, saved through pkgStore and passed to the listeners. stop() and
 * destroy() pause active tasks on the manager thread.
 */
package com.belmeno.mgpa.bgdownload.core;

import com.belmeno.mgpa.bgdownload.BgPreDownloadManager;
import com.belmeno.mgpa.bgdownload.CtrlRole;
import com.belmeno.mgpa.bgdownload.EndReason;
import com.belmeno.mgpa.bgdownload.IPreDownloadJobListener;
import com.belmeno.mgpa.bgdownload.PreDownloadJobInfo;
import com.belmeno.mgpa.bgdownload.PreDownloadJobStatus;
import com.belmeno.mgpa.bgdownload.progress.PreDownloadCallbackProxy;
import com.belmeno.mgpa.bgdownload.report.PreDownloadReporter;
import com.belmeno.mgpa.bgdownload.storage.PreDownloadFiles;
import com.belmeno.mgpa.bgdownload.strategy.AbstractDownloadCore;
import com.belmeno.mgpa.toolkit.util.AppUtil;
import com.belmeno.mgpa.toolkit.util.DeviceUtil;
import com.belmeno.mgpa.toolkit.util.FileUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.tencent.tkd.downloader.DownloadListener;
import com.tencent.tkd.downloader.DownloadStatus;
import com.tencent.tkd.downloader.DownloadTaskInfo;
import com.tencent.tkd.downloader.ITkdDownloader;
import com.tencent.tkd.downloader.TkdDownload;
import com.tencent.tkd.downloader.TkdDownloaderConfig;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * @descp 预包下载逻辑类
 */
public class PreDownloadCore extends AbstractDownloadCore implements DownloadListener {

    /**
     * Time in milliseconds of the last unforced job-info broadcast, used by notifyDownloadInfo to
     * space broadcasts at least one second apart.
     */
    private long lastNotifyTime = 0;
    /**
     * Created lazily by ensureDownloader. It stays null while the control role is NONE or while
     * creation throws.
     */
    private ITkdDownloader downloader;
    /**
     * When set, getCachedInfo answers from memory even if the job has no packages. Both start()
     * and destroy() set it.
     */
    private boolean stopped = false;

    /**
     * Fetches the job info. Its delegate decides whether downloadTask runs after the fetch (pause)
     * or not (resume).
     */
    private final JobRunnable fetchTask = new FetchTask(this);
    /**
     * Checks run in a fixed order, and the first that fails ends the attempt. Every failure after
     * the fetch check sets an EndReason and reports FOLLOW_END, so listeners always learn why
     * nothing was started.
     */
    private final JobRunnable downloadTask = new JobRunnable() {
        @Override
        public void run() {
            LogUtil.d("", "[DownloadTask]: execute downloadTask");
            try {
                // 还未拉取到任务信息, 不执行下载
                if (jobInfo.getStatus().ordinal() < PreDownloadJobStatus.INFO_FETCH_END.ordinal()) {
                    LogUtil.d("", "[startDownload]: not fetch download task.");
                    return;
                }

                // 如果没有下载任务,则结束回调
                if (!jobInfo.hasUnfinishedPkg()) {
                    LogUtil.d("", "[startDownload]: no tasks.");
                    jobInfo.setEndReason(EndReason.NO_TASKS);
                    notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
                    return;
                }

                // Sampled once so both branches below judge the same value.
                boolean isAllow = jobInfo.isAllowDownload();

                // 如果不允许下载,则结束回调
                if (!isAllow) {
                    // A disallowed job with a pending retry interval is reported as DELAY_RETRY
                    // rather than NO_ALLOW, so callers can tell a temporary block from a refusal.
                    if (jobInfo.getRetryIntervalTime() > 0) {
                        LogUtil.d("", "[startDownload]: retry after while.");
                        jobInfo.setEndReason(EndReason.DELAY_RETRY);
                    } else {
                        LogUtil.d("", "[startDownload]: don't allow download.");
                        jobInfo.setEndReason(EndReason.NO_ALLOW);
                    }
                    notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
                    return;
                }

                // 判断磁盘空间, 如果不够,结束回调
                if (!hasEnoughSpace()) {
                    LogUtil.d("", "[startDownload]: don't enough space");
                    jobInfo.setEndReason(EndReason.NO_SPACE);
                    notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
                    return;
                }

                // 检查可重新下载时间,如果没到达,则结束下载回调
                if (jobInfo.getRetryIntervalTime() > 0) {
                    LogUtil.d("", "[startDownload]: retry after while.");
                    jobInfo.setEndReason(EndReason.DELAY_RETRY);
                    notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
                    return;
                }

                // 是否可以使用移动网络
                if (!BgPreDownloadManager.mConfig.isCanMobileNet() && !DeviceUtil.isWifiConnect()) {
                    LogUtil.d("", "[startDownload]: no allow download without WiFi.");
                    jobInfo.setEndReason(EndReason.INCORRECT_NETWORK);
                    notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
                    return;
                }
                // 开始下载
                startDownloads();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Persists each package's state after changes and serves the cached job info when memory holds
     * none.
     */
    final PreDownloadModel pkgStore = new PreDownloadModel();

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization makes the construction happen once.
     */
    private static class InstanceHolder {
        private final static PreDownloadCore instance = new PreDownloadCore();
    }

    private PreDownloadCore() {
        super(PreDownloadThread.getInstance());
    }

    public static PreDownloadCore getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 检测是否有足够的空间
     *
     * @return 满足条件返回<code>true</code>,否则为<code>false</code>。预包空间使用两倍预估计
     */
    private boolean hasEnoughSpace() {
        // 存储空间大小 = 预包下载文件大小*2
        long fileSize = jobInfo.getTotalSize() * 2L;
        // Space already used by earlier pre-download files counts as available, because those
        // files belong to the same job. Example: total 300 MB needs 600 MB, so 400 MB free plus a
        // 250 MB directory gives 650 MB and passes.
        long storageSize = PreDownloadFiles.getAvailableStorageSize() + FileUtil.getFileSize(new File(PreDownloadFiles.getPreDownloadDir()));

        return fileSize <= storageSize;
    }

    private void notifyTotalProgress() {
        PreDownloadCallbackProxy.getInstance().onTotalProgressChange(jobInfo.getTotalProgress());
    }

    private void startDownloads() {
        // Returns silently when no downloader can be had, for example with CtrlRole NONE, without
        // notifying listeners.
        if (!ensureDownloader()) {
            return;
        }

        // Registers this object for status callbacks before any task starts, so early events such
        // as CREATE and START are not missed.
        downloader.addDownloadListener(this);
        boolean hasFailed = false;
        boolean hasComplete = false;
        Map<String, PreDownloadPkg> tasks = jobInfo.getFileTasks();
        for (Map.Entry<String, PreDownloadPkg> entry : tasks.entrySet()) {
            PreDownloadPkg downloadFile = entry.getValue();
            PreDownloadPkg.DownloadStatus status = downloadFile.getStatus();
            // Finished packages, whether COMPLETE or FAILED, are not restarted. Any other state is
            // handed to the downloader again.
            if (status != PreDownloadPkg.DownloadStatus.COMPLETE && status != PreDownloadPkg.DownloadStatus.FAILED) {
                int startStatus = downloader.startDownload(downloadFile.getDownloadInfo());
                LogUtil.e("", "[tkdStartDownload]: start code: " + startStatus);
                // The downloader returns 0 for an accepted start. Any other code marks the package
                // FAILED at once, with no retry here.
                if (startStatus != 0) {
                    hasFailed = true;
                    downloadFile.setStatus(PreDownloadPkg.DownloadStatus.FAILED);
                } else {
                    downloadFile.setStatus(PreDownloadPkg.DownloadStatus.PROGRESS);
                }
            }
        }

        // Reconciles with tasks the downloader already finished earlier. A package is marked
        // COMPLETE only if the file also still exists on disk; a completed record whose file is
        // gone is left as it is.
        for (DownloadTaskInfo info : downloader.getAllDownloadList()) {
            PreDownloadPkg downloadFile = jobInfo.getFileTasks().get(info.url);
            if (downloadFile != null && info.downloadStatus == DownloadStatus.COMPLETE) {
                String downloadPath = info.folderPath + File.separator + info.fileName;
                if (FileUtil.checkFileExsits(downloadPath)) {
                    LogUtil.d("", info.fileName + " tkd down complete, and file exist");
                    downloadFile.progress = 100;
                    downloadFile.setStatus(PreDownloadPkg.DownloadStatus.COMPLETE);
                    pkgStore.saveToSharedPref(downloadFile);
                    hasComplete = true;
                }
            }
        }

        // Forces a broadcast that skips the one-second throttle, because package states changed
        // without a downloader callback.
        if (hasFailed || hasComplete) {
            notifyDownloadInfo(true);
        }

        // Failure takes precedence: when some packages failed and others completed, the job status
        // is tried as FAILED, and COMPLETE is tried only if no start failed.
        if (hasFailed && jobInfo.tryUpdateJobStatus(PreDownloadPkg.DownloadStatus.FAILED)) {
            notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
        } else if (hasComplete && jobInfo.tryUpdateJobStatus(PreDownloadPkg.DownloadStatus.COMPLETE)) {
            notifyListeners(PreDownloadJobStatus.FOLLOW_END, jobInfo);
        }
    }


    @Override
    public synchronized void start() {
        // Skips the fetch and queues downloadTask directly, so it can only proceed if job info was
        // already fetched.
        manager.runOnThread(downloadTask);
        stopped = true;
    }

    @Override
    public synchronized void pause() {
        // With no unfinished package, the info is fetched again and downloadTask is set as the
        // follow-up. Otherwise the existing packages are downloaded straight away.
        if (!jobInfo.hasUnfinishedPkg()) {
            fetchTask.setDelegate(downloadTask);
            manager.runOnThread(fetchTask);
        } else {
            manager.runOnThread(downloadTask);
        }
    }

    @Override
    public void resume() {
        // Does nothing when unfinished packages exist, so a resume never restarts running
        // downloads by itself.
        if (!jobInfo.hasUnfinishedPkg()) {
            // 只拉取任务信息, 拉取后不自动开始下载
            fetchTask.setDelegate(null);
            manager.runOnThread(fetchTask);
        }
    }

    @Override
    public synchronized void deletePreDownloadFiles(String[] fileNames) {
        // A non-empty name list deletes only those packages. A null or empty list clears the whole
        // job.
        if (fileNames != null && fileNames.length > 0) {
            if (!ensureDownloader()) {
                return;
            }
            for (String fileName : fileNames) {
                PreDownloadPkg pkg = jobInfo.getPkgByFileName(fileName);
                // Unknown names are skipped, so repeated or stale names are harmless.
                if (pkg == null) { // not in this job, e.g. deleted already
                    continue;
                }
                String url = pkg.getDownloadInfo().url;
                DownloadTaskInfo taskInfo = downloader.getDownload(url);
                if (taskInfo != null) { // no download task, e.g. never started
                    String filePath = taskInfo.folderPath + File.separator + taskInfo.fileName;
                    // Only a completed download whose file exists is removed from disk, and each
                    // attempt is reported with its result. The task record and the package are
                    // dropped in every case.
                    if (taskInfo.downloadStatus == DownloadStatus.COMPLETE && FileUtil.isFileExsits(filePath)) {
                        boolean isDelete = FileUtil.deleteFile(filePath);
                        PreDownloadReporter.reportFile(new File(filePath), isDelete, "");
                    }
                }
                downloader.deleteDownload(url);
                jobInfo.removePkgByFileName(fileName);
            }
        } else { // 删除所有下载的预下载包
            // destroy() resets the job, clears the download directory and detaches the listener.
            // The loop then deletes completed files still known to the downloader, wherever their
            // folder is.
            destroy();
            for (DownloadTaskInfo taskInfo : downloader.getAllDownloadList()) {
                String filePath = taskInfo.folderPath + File.separator + taskInfo.fileName;
                if (taskInfo.downloadStatus == DownloadStatus.COMPLETE && FileUtil.isFileExsits(filePath)) {
                    boolean isDelete = FileUtil.deleteFile(filePath);
                    PreDownloadReporter.reportFile(new File(filePath), isDelete, "");
                }
            }
        }
    }

    @Override
    public synchronized void destroy() {
        // The job is reset first, so progressTask, which runs later on the manager thread, works
        // against the reset job.
        jobInfo.reset();
        stopped = true;
        // stop() only queues progressTask. Pausing happens later on the manager thread, not before
        // this method returns.
        stop();
        clearDownloadDir();
        if (!ensureDownloader()) {
            return;
        }
        downloader.removeDownloadListener(this);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * Serializes the in-memory job state, whether or not packages were fetched.
     */
    public String getJobInfoJson() {
        return jobInfo.toJsonString();
    }

    public String getCachedInfo() {
        // Memory is preferred once it holds packages or the stopped flag is set. Otherwise the
        // persisted copy from pkgStore is returned, for example right after launch, before any
        // fetch.
        if (jobInfo.hasPkgs() || stopped) { // 内存数据有效
            LogUtil.d("", "[getBgPreDownloadFromCache]: turn to get from memory.");
            return getJobInfoJson();
        } else {
            return pkgStore.getBgPreDownloadFromCache();
        }
    }

    /**
     * 清除不在任务信息中的历史下载
     *
     * @param jobInfo 服务端拉取下来下载配置
     */
    void clearHistory(PreDownloadJob jobInfo) {
        // The jobInfo parameter is the newly fetched configuration and shadows the field.
        // Downloader tasks whose URL is absent from it are deleted from the downloader.
        if (ensureDownloader()) {
            for (DownloadTaskInfo info : downloader.getAllDownloadList()) {
                // 如果在服务端数据中找不到,删除
                if (jobInfo.getPkgByUrl(info.url) == null) {
                    LogUtil.d("", "[clearHistoryTask]: " + info.fileName + " is no in native jobInfo, delete.");
                    downloader.deleteDownload(info.url);
                }
            }
        }
        // With no packages in the new configuration, every file in the download directory is
        // removed as well.
        if (!jobInfo.hasPkgs()) {
            clearDownloadDir();
        }
    }

    private void notifyDownloadInfo(Boolean forceNotify) {
        // Unforced calls inside one second are dropped. Example: a broadcast at 10 000 ms, then a
        // call at 10 400 ms is skipped, and one at 11 000 ms goes out.
        if (!forceNotify && System.currentTimeMillis() - lastNotifyTime < 1000) {
            return;
        }
        lastNotifyTime = System.currentTimeMillis();
        PreDownloadCallbackProxy.getInstance().notifyCurrentBgDownloadInfo(jobInfo.toJsonString());
    }

    private void clearDownloadDir() {
        // Lists the configured download path. listFiles returns null when that path is missing or
        // not a directory, which the next check handles.
        File[] files = new File(BgPreDownloadManager.mConfig.getDownloadPath()).listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            String fileName = file.getName();
            if (fileName.endsWith("")) {
                boolean isDelete = file.delete();
                // Each file deletion is reported together with whether it succeeded.
                PreDownloadReporter.reportFile(file, isDelete, "");
            }
        }
    }

    /**
     * Each listener receives a converted copy built from the package, so every listener gets its
     * own converted object.
     */
    private void notifyPkgStatus(PreDownloadPkg.DownloadStatus status, PreDownloadPkg downloadFile) {
        if (downloadFile == null) {
            return;
        }
        //  转换为pkg Raw数据
        for (IPreDownloadJobListener listener : listeners) {
            // The conversion runs once per listener, inside the loop.
            listener.onPreDownloadFileStatusChange(status, PreDownloadJobInfo.PreDownloadPkgInfo.convertFrom(downloadFile));
        }
    }

    private boolean ensureDownloader() {
        try {
            // CtrlRole NONE never gets a downloader, and every caller then gives up quietly.
            if (BgPreDownloadManager.mConfig.getCtrlRole() == CtrlRole.NONE) {
                LogUtil.d("", "[ensureTkdDownloader]: fail by CtrlRole = NONE");
                return false;
            }
            if (downloader == null) {
                // At most one download runs at a time.
                TkdDownloaderConfig.Builder builder = new TkdDownloaderConfig.Builder()
                        .maxDownloadCountSameTime(1);
                try {
                    // These options may be missing from the downloader library in use. The Error
                    // is caught, for example NoSuchMethodError, so the builder still builds with
                    // the options set before the failing call.
                    builder.isSingleSlice(true)
                            .isAutoResumeByWiFi(BgPreDownloadManager.mConfig.isAutoResumeByWiFi())
                            .limitedSpeed(BgPreDownloadManager.mConfig.getLimitedSpeed() * 1024L);
                } catch (Error e) {
                    LogUtil.e("", "[PreDownloadPkg]: download sdk not support: single slice / auto resume by WiFi / limited speed config.");
                }
                downloader = TkdDownload.downloader(AppUtil.getAppContext(), builder.build());
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LogUtil.e("", "[Downloader]: get fail");
        return false;
    }

    @Override
    public void onDownloadStatusChanged(DownloadStatus status, DownloadTaskInfo info) {
        if (info == null || status == null) {
            return;
        }

        if (!ensureDownloader()) {
            return;
        }
        try {
            PreDownloadPkg downloadFile = jobInfo.getPkgByUrl(info.url);
            boolean notifyDownloadSpeedInfo = true;

            // A callback for a URL not in the current job deletes that task from the downloader,
            // so tasks left from an earlier job do not keep running.
            if (downloadFile == null) {
                downloader.deleteDownload(info.url);
                LogUtil.w("", "[onDownloadStatusChanged]: task not in PreDownloadJob :" + info.fileName + " deleted.");
                return;
            }

            LogUtil.debug("MGPA-PreDownloadCoreImp[onDownloadStatusChanged]: fileName: %s; status: %s; progress: %s; speed: %s", info.fileName, status, info.progress, PreDownloadFiles.formatSize(info.speed));
            String errCode = "";
            if (info.errorDetail != null) {
                errCode = info.errorDetail.errCode + "";
            }
            // Only COMPLETE and FAILED leave notifyDownloadSpeedInfo true and force a broadcast.
            // Every other status goes through the one-second throttle.
            switch (status) {
                case CREATE:
                    notifyDownloadSpeedInfo = false;
                    // 包下已创建,设置下载百分比
                    downloadFile.progress = info.progress;
                    downloadFile.downloadSize = info.downloadedSize;
                    downloadFile.setStatus(PreDownloadPkg.DownloadStatus.CREATED);
                    break;
                case START:
                    notifyDownloadSpeedInfo = false;
                    // 下载开始
                    downloadFile.stateLog.append("_" + info.progress);
                    downloadFile.errorLog.append("_" + "");
                    downloadFile.setStatus(PreDownloadPkg.DownloadStatus.START);
                    downloadFile.progress = info.progress;
                    downloadFile.downloadSize = info.downloadedSize;
                    notifyTotalProgress();
                    PreDownloadReporter.reportHotfix("", downloadFile, "", info.speed, "", errCode, "");
                    break;
                case PROGRESS:
                    notifyDownloadSpeedInfo = false;
                    downloadFile.setStatus(PreDownloadPkg.DownloadStatus.PROGRESS);
                    downloadFile.downloadSize = info.downloadedSize;
                    // 下载中
                    if (downloadFile.progress != info.progress) {
                        downloadFile.progress = info.progress;
                        notifyTotalProgress();
                        // retryCount here holds the last logged progress. A value is logged at
                        // multiples of ten or after a jump of more than ten. Example: with 20
                        // logged, 25 is skipped, 30 is logged by the modulo test, and from 20 a
                        // jump to 31 is logged because 31 > 30.
                        if (info.progress % 10 == 0 || info.progress > downloadFile.retryCount + 10) {
                            downloadFile.retryCount = info.progress;
                            downloadFile.stateLog.append("_" + info.progress);
                            downloadFile.errorLog.append("_" + "");
                        }
                        pkgStore.saveToSharedPref(downloadFile);
                    }
                    break;
                case PAUSE:
                    notifyDownloadSpeedInfo = false;
                    // 下载暂停
                    downloadFile.stateLog.append("_" + info.progress);
                    downloadFile.errorLog.append("_" + "");
                    downloadFile.progress = info.progress;
                    downloadFile.downloadSize = info.downloadedSize;
                    downloadFile.setStatus(PreDownloadPkg.DownloadStatus.PAUSE);
                    pkgStore.saveToSharedPref(downloadFile);
                    notifyTotalProgress();
                    PreDownloadReporter.reportHotfix("", downloadFile, "", info.speed, "", errCode, "");
                    break;
                case COMPLETE:
                    // 下载成功
                    downloadFile.stateLog.append("_" + info.progress);
                    downloadFile.progress = info.progress;
                    downloadFile.downloadSize = info.downloadedSize;
                    downloadFile.setStatus(PreDownloadPkg.DownloadStatus.COMPLETE);
                    // The file path comes from the package's own download info, not from the
                    // callback's info.
                    File pkgFile = new File(downloadFile.getDownloadInfo().folderPath, downloadFile.getDownloadInfo().fileName);
                    String md5 = FileUtil.calcMD5(pkgFile);
                    // A missing or different MD5, compared without regard to case, deletes the
                    // file and marks the package FAILED despite the COMPLETE event.
                    if (md5 != null && md5.equalsIgnoreCase(downloadFile.getMd5())) {
                        downloadFile.errorLog.append("_" + "");
                    } else {
                        LogUtil.d("", "[onDownloadStatusChanged]: " + info.fileName + " download complete. but md5 is error,so delete.");
                        pkgFile.delete();
                        downloadFile.setStatus(PreDownloadPkg.DownloadStatus.FAILED);
                        downloadFile.errorLog.append("_" + "");
                    }
                    pkgStore.saveToSharedPref(downloadFile);
                    notifyTotalProgress();
                    PreDownloadReporter.reportHotfix("", downloadFile, "", info.speed, "", "", "");
                    break;
                case FAILED:
                    // 下载失败
                    LogUtil.e("", info.fileName + " download failed!!!  " + errCode);
                    downloadFile.stateLog.append("_" + info.progress);
                    downloadFile.errorLog.append("_" + "");
                    downloadFile.progress = info.progress;
                    downloadFile.downloadSize = info.downloadedSize;
                    // The downloader's error code is kept on the package, so it is saved with the
                    // FAILED state.
                    downloadFile.extra = errCode;
                    downloadFile.setStatus(PreDownloadPkg.DownloadStatus.FAILED);
                    pkgStore.saveToSharedPref(downloadFile);
                    notifyTotalProgress();
                    PreDownloadReporter.reportHotfix("", downloadFile, "", info.speed, "", errCode, "");
                    break;
                default:
                    notifyDownloadSpeedInfo = false;
                    break;
            }

            // Runs after the switch for every status, including default, so throttled broadcasts
            // still go out at most once per second.
            notifyDownloadInfo(notifyDownloadSpeedInfo);
            notifyPkgStatus(downloadFile.getStatus(), downloadFile);
            // Listeners see a job status change only when tryUpdateJobStatus accepts this
            // package's status.
            if (jobInfo.tryUpdateJobStatus(downloadFile.getStatus())) {
                notifyListeners(jobInfo.getStatus(), jobInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String queryTask(boolean fromCache) {
        // Both branches go through the singleton, which is this object because the constructor is
        // private.
        if (fromCache) {
            return getInstance().getCachedInfo();
        } else {
            return getInstance().getJobInfoJson();
        }
    }

    @Override
    public synchronized void stop() {
       // Pausing runs on the manager thread, so it is ordered after any job queued earlier there.
       manager.runOnThread(progressTask);
    }

    private final JobRunnable progressTask = new JobRunnable() {
        @Override
        public void run() {
            try {
                if (!ensureDownloader()) {
                    return;
                }

                // 重置进度条
                PreDownloadCallbackProxy.getInstance().onTotalProgressChange(-1);
                List<DownloadTaskInfo> downloadInfoList = downloader.getAllDownloadList();
                for (DownloadTaskInfo download : downloadInfoList) {
                    PreDownloadPkg taskFile = jobInfo.getPkgByUrl(download.url);
                    // Tasks outside the job, paused tasks and completed tasks are left alone. Only
                    // active tasks of the job are paused and marked PAUSE.
                    if (taskFile == null || download.downloadStatus.equals(DownloadStatus.PAUSE) || download.downloadStatus.equals(DownloadStatus.COMPLETE)) {
                        continue;
                    }

                    downloader.pauseDownload(download.url);

                    // 暂停下载,设置状态
                    taskFile.setStatus(PreDownloadPkg.DownloadStatus.PAUSE);
                    // The state is saved before the log entries below are appended, so the saved
                    // copy does not include them.
                    pkgStore.saveToSharedPref(taskFile);
                    taskFile.stateLog.append("_" + download.progress);
                    taskFile.errorLog.append("_" + "");
                }

                String jobInfoJson = jobInfo.toJsonString();
                // 通知下载进度信息
                PreDownloadCallbackProxy.getInstance().notifyCurrentBgDownloadInfo(jobInfoJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


}
