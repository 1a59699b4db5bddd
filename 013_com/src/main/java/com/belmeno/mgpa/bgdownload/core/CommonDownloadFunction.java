/*
 * Runs one background pre-download job through the downloader SDK and keeps its state in step with
 * SDK callbacks. startPreDownload runs the shared fetchTask on taskExecutor; on a successful
 * fetch, FetchCallback replaces job and runs downloadTask on the same executor. downloadTask
 * checks for pending packages, disk space and network, then starts each unfinished package. SDK
 * status callbacks then update each package's progress, logs and status, verify and move completed
 * files, and push progress and job JSON to PreDownloadCallbackProxy. The single instance and its
 * job field are shared by all these paths.
 */
package com.belmeno.mgpa.bgdownload.core;

import com.belmeno.mgpa.bgdownload.BgPreDownloadManager;
import com.belmeno.mgpa.bgdownload.CtrlRole;
import com.belmeno.mgpa.bgdownload.EndReason;
import com.belmeno.mgpa.bgdownload.progress.PreDownloadCallbackProxy;
import com.belmeno.mgpa.bgdownload.report.PreDownloadReporter;
import com.belmeno.mgpa.bgdownload.storage.PreDownloadFiles;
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
import java.util.Map;

public class CommonDownloadFunction implements DownloadListener {
    static final String TAG = "MGPA-CommonDownloadFunction";

    private ITkdDownloader tkdDownloader;
    /**
     * Time of the last job-info push, used to throttle non-forced pushes to one per second.
     */
    private long lastNotifyTime = 0;
    /**
     * Replaced by FetchCallback.onSuccess whenever a fetch returns data, so readers must not cache
     * this reference across a fetch.
     */
    PreDownloadJob job = new PreDownloadJob();
    /**
     * A single fetch task is reused by every startPreDownload call, which overwrites its tag and
     * delegate each time.
     */
    private final FetchTask fetchTask = new FetchTask(this);
    /**
     * Runs after a successful fetch, as the fetch task's delegate. The three checks run in order,
     * and the first that fails records its end reason and stops without starting any download.
     * Exceptions are only printed, so a failure here leaves the job's end reason unchanged.
     */
    private final JobRunnable downloadTask = new JobRunnable() {
        @Override
        public void run() {
            LogUtil.d(TAG, "[DownloadTask]: execute downloadTask");
            try {
                if (!job.hasUnfinishedPkg()) {
                    LogUtil.d(TAG, "[startDownload]: no tasks.");
                    job.setEndReason(EndReason.NO_TASKS);
                    return;
                }

                if (!hasEnoughSpace()) {
                    LogUtil.d(TAG, "[startDownload]: don't enough space");
                    job.setEndReason(EndReason.NO_SPACE);
                    return;
                }

                if (!BgPreDownloadManager.mConfig.isCanMobileNet() && !DeviceUtil.isWifiConnect()) {
                    LogUtil.d(TAG, "[startDownload]: no allow download without WiFi.");
                    job.setEndReason(EndReason.INCORRECT_NETWORK);
                    return;
                }

                startDownloadTasks();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    final PreDownloadThread taskExecutor = new PreDownloadThread();
    final PreDownloadModel taskFetcher = new PreDownloadModel();

    private CommonDownloadFunction() {
    }

    /**
     * The holder class is initialised by the JVM on the first call, which creates the instance
     * lazily and exactly once, even under concurrent calls.
     */
    public static CommonDownloadFunction getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Unless forced, a push within 1000 ms of the previous one is dropped. For example, with the
     * last push at t=5000, a call at t=5800 is skipped and one at t=6000 goes through. Forced
     * pushes always go out and also reset the timer.
     */
    private void notifyDownloadInfo(Boolean isForce) {
        if (!isForce) {
            if (System.currentTimeMillis() - lastNotifyTime < 1000) {
                return;
            }
        }

        lastNotifyTime = System.currentTimeMillis();
        PreDownloadCallbackProxy.getInstance().notifyCurrentBgDownloadInfo(job.toJsonString());
    }

    /**
     * Requires free space plus what the pre-download folder already holds to cover twice the job's
     * total size. For example, a 300 MB job needs 600 MB; with 400 MB free and 250 MB already in
     * the folder, 650 MB passes.
     */
    private boolean hasEnoughSpace() {
        return job.getTotalSize() * 2L <= PreDownloadFiles.getAvailableStorageSize() +
                FileUtil.getFileSize(new File(PreDownloadFiles.getPreDownloadDir()));
    }

    private void notifyTotalProgress() {
        PreDownloadCallbackProxy.getInstance().onTotalProgressChange(job.getTotalProgress());
    }

    /**
     * Creates the SDK downloader on first use and reuses it afterwards. Returns false, with
     * nothing created, when the control role is NONE or creation throws.
     */
    private boolean ensureTkdDownloader() {
        try {
            //CtrlRole为NONE时，不获取tkdDownloader
            if (BgPreDownloadManager.mConfig.getCtrlRole() == CtrlRole.NONE) {
                LogUtil.d(TAG, "[ensureTkdDownloader]: fail by CtrlRole = NONE");
                return false;
            }

            if (null == tkdDownloader) {
                // Allows only one download at a time, so packages started together are run by the
                // SDK one after another.
                TkdDownloaderConfig.Builder builder = new TkdDownloaderConfig.Builder().
                        maxDownloadCountSameTime(1);
                try {
                    // The configured speed limit is multiplied by 1024 before it reaches the SDK.
                    // If the SDK lacks any of these builder options, the Error is caught and the
                    // downloader is built with only the one-at-a-time limit.
                    builder.isSingleSlice(true)
                            .isAutoResumeByWiFi(BgPreDownloadManager.mConfig.isAutoResumeByWiFi())
                            .limitedSpeed(BgPreDownloadManager.mConfig.getLimitedSpeed() * 1024L);
                } catch (Error error) {
                    LogUtil.e(TAG, "[PreDownloadPkg]: download sdk not support: single slice / auto resume by WiFi / limited speed config.");
                }

                tkdDownloader = TkdDownload.
                        downloader(AppUtil.getAppContext(), builder.build());
            }
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            LogUtil.e(TAG, "[Downloader]: get fail");
            return false;
        }
    }

    //开始下载预下载任务
    private void startDownloadTasks() {
        if (!ensureTkdDownloader()) {
            return;
        }
        // Registers this object so the SDK reports status changes to onDownloadStatusChanged.
        tkdDownloader.addDownloadListener(this);
        //遍历FileTasks,找到下载未完成的pkg任务，则调用tkd下载
        for (Map.Entry<String, PreDownloadPkg> entry : job.getFileTasks().entrySet()) {
            PreDownloadPkg pkg = entry.getValue();
            if (pkg.getStatus() != PreDownloadPkg.DownloadStatus.COMPLETE &&
                    pkg.getStatus() != PreDownloadPkg.DownloadStatus.FAILED) {
                // A return code of 0 marks the package PROGRESS; any other code marks it FAILED
                // right away.
                int code = tkdDownloader.startDownload(pkg.getDownloadInfo());
                LogUtil.e(TAG, "[tkdStartDownload]: start code: " + code);
                pkg.setStatus(code == 0 ? PreDownloadPkg.DownloadStatus.PROGRESS :
                        PreDownloadPkg.DownloadStatus.FAILED);
            }
        }

        //tkd中已下载完成且文件存在的任务，直接标记为完成
        for (DownloadTaskInfo task : tkdDownloader.getAllDownloadList()) {
            // File tasks are keyed by URL, which is how SDK entries are matched to packages.
            PreDownloadPkg pkg = job.getFileTasks().get(task.url);
            // A package the SDK already finished is marked complete only if its file is still on
            // disk. This runs after the start loop, so it can turn a package marked FAILED above
            // into COMPLETE.
            if (pkg != null && task.downloadStatus == DownloadStatus.COMPLETE) {
                if (FileUtil.checkFileExsits(task.folderPath + File.separator + task.fileName)) {
                    LogUtil.d(TAG, "[tkdStartDownload]: " + task.fileName + " tkd download complete, and file exist");
                    pkg.progress = 100;
                    pkg.setStatus(PreDownloadPkg.DownloadStatus.COMPLETE);
                }
            }
        }
    }

    //获取fileTask，并执行下载
    public synchronized void startPreDownload(String tag) {
        // synchronized keeps concurrent callers from mixing the tag and delegate of the shared
        // fetch task before it is queued.
        fetchTask.tag = tag;
        fetchTask.setDelegate(downloadTask);
        taskExecutor.runOnThread(fetchTask);
    }

    @Override
    public void onDownloadStatusChanged(DownloadStatus status, DownloadTaskInfo info) {
        if (null == info || null == status)
            return;

        // Callbacks are ignored when the downloader cannot be obtained, for example when the
        // control role is NONE.
        if (!ensureTkdDownloader())
            return;
        boolean isForce = false;

        try {
            // Callbacks for URLs that are not in the current job are dropped. This includes tasks
            // left over from a job that a later fetch replaced.
            PreDownloadPkg pkg = job.getPkgByUrl(info.url);
            if (pkg == null) {
                LogUtil.w(TAG, "[onDownloadStatusChanged]: task not in PreDownloadJob :" + info.fileName + " deleted." );
                return;
            }
            LogUtil.debug(TAG + "[onDownloadStatusChanged]: fileName: %s; status: %s; progress: %s; speed: %s",
                    info.fileName, status, info.progress, PreDownloadFiles.formatSize(info.speed));

            // An empty string stands for no error detail, both in logs and in reports.
            String errorCode = info.errorDetail != null ? String.valueOf(info.errorDetail.errCode) : "";

            switch (status) {
                case START:
                    pkg.stateLog.append("_").append(info.progress);
                    pkg.errorLog.append("_").append("");
                    pkg.setStatus(PreDownloadPkg.DownloadStatus.START);
                    pkg.progress = info.progress;
                    pkg.downloadSize = info.downloadedSize;
                    notifyTotalProgress();
                    PreDownloadReporter.reportPredownload("", pkg, "", info.speed, "", errorCode, "");
                    break;

                case PROGRESS:
                    pkg.setStatus(PreDownloadPkg.DownloadStatus.PROGRESS);
                    pkg.downloadSize = info.downloadedSize;
                    // Repeated callbacks at the same percentage update only the byte count and
                    // send no progress notice.
                    if (pkg.progress != info.progress) {

                        pkg.progress = info.progress;
                        notifyTotalProgress();

                        // retryCount holds the last logged percentage here. An entry is logged at
                        // every multiple of 10, or after a jump of more than 10 since the last
                        // entry. For example, logged at 20, a jump straight to 31 logs (31 > 30),
                        // while 25 would not.
                        if (info.progress % 10 == 0 || info.progress > pkg.retryCount + 10) {
                            pkg.retryCount = info.progress;
                            pkg.stateLog.append("_").append(info.progress);
                            pkg.errorLog.append("_").append("");
                        }
                    }
                    break;

                case PAUSE:
                    pkg.stateLog.append("_").append(info.progress);
                    pkg.errorLog.append("_").append("");
                    pkg.progress = info.progress;
                    pkg.downloadSize = info.downloadedSize;
                    pkg.setStatus(PreDownloadPkg.DownloadStatus.PAUSE);
                    notifyTotalProgress();
                    PreDownloadReporter.reportPredownload("", pkg, "", info.speed, "", errorCode, "");
                    break;

                case CREATE:
                    pkg.progress = info.progress;
                    pkg.downloadSize = info.downloadedSize;
                    pkg.setStatus(PreDownloadPkg.DownloadStatus.CREATED);
                    break;

                case FAILED:
                    // Terminal states bypass the one-second throttle so the final job state is
                    // always pushed.
                    isForce = true;
                    LogUtil.e(TAG, info.fileName + " download failed!!!  " + errorCode);
                    pkg.stateLog.append("_").append(info.progress);
                    pkg.errorLog.append("_").append("");
                    pkg.progress = info.progress;
                    pkg.downloadSize = info.downloadedSize;
                    pkg.extra = errorCode;
                    pkg.setStatus(PreDownloadPkg.DownloadStatus.FAILED);
                    notifyTotalProgress();
                    PreDownloadReporter.reportPredownload("", pkg, "", info.speed, "", errorCode, "");
                    break;

                case COMPLETE:
                    isForce = true;
                    pkg.stateLog.append("_").append(info.progress);
                    pkg.progress = info.progress;
                    pkg.downloadSize = info.downloadedSize;
                    pkg.setStatus(PreDownloadPkg.DownloadStatus.COMPLETE);
                    //校验文件MD5
                    File tmpFile = new File(pkg.getDownloadInfo().folderPath, pkg.getDownloadInfo().fileName);
                    // A null MD5, or one that differs from the expected value ignoring case,
                    // counts as corrupt. The file is deleted and the package marked FAILED, even
                    // though the SDK reported it complete.
                    String fileMd5 = FileUtil.calcMD5(tmpFile);
                    if (fileMd5 != null && fileMd5.equalsIgnoreCase(pkg.getMd5())) {
                        pkg.errorLog.append("_").append("");
                        //moveFile
                        File destFile = new File(AppUtil.getAppExFilesDir() + File.separator + pkg.folderPath, pkg.getDownloadInfo().fileName);
                        LogUtil.d(TAG, "[onDownloadStatusChanged]: " + info.fileName + " download hotfix complete. now move to dest path: " + destFile.getPath());
                        // Removes an older copy first, so the rename does not run into an existing
                        // file at the destination.
                        if (destFile.exists()) {
                            destFile.delete();
                        }
                        boolean result = tmpFile.renameTo(destFile);
                        LogUtil.d(TAG, "[onDownloadStatusChanged]: rename file " + result);
                        // The package stays COMPLETE only if the move succeeded.
                        if (!result) {
                            pkg.setStatus(PreDownloadPkg.DownloadStatus.FAILED);
                        }
                    } else {
                        LogUtil.d(TAG, "[onDownloadStatusChanged]: " + info.fileName + " download complete. but md5 is error,so delete.");
                        tmpFile.delete();
                        pkg.setStatus(PreDownloadPkg.DownloadStatus.FAILED);
                        pkg.errorLog.append("_").append("");
                    }
                    notifyTotalProgress();
                    PreDownloadReporter.reportPredownload("", pkg, "", info.speed, "", "", "");
                    break;

                default:
                    break;
            }

            // Pushes the job JSON after every handled status; non-terminal states are subject to
            // the throttle.
            notifyDownloadInfo(isForce);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    private static class InstanceHolder {
        private static final CommonDownloadFunction INSTANCE = new CommonDownloadFunction();
    }
}
