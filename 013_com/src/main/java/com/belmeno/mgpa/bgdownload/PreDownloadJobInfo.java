/*
 * Builds a public, field-only snapshot of a pre-download job for callers: each package in the job
 * becomes a PreDownloadPkgInfo, and the job's end reason, status, retry interval and JSON form are
 * copied alongside. Values are read once during conversion, so the snapshot does not track later
 * changes to the job's fields.
 */
package com.belmeno.mgpa.bgdownload;

import com.belmeno.mgpa.bgdownload.core.PreDownloadJob;
import com.belmeno.mgpa.bgdownload.core.PreDownloadPkg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 整个任务（job）对外显示数据结构.
 */
@Keep
public class PreDownloadJobInfo {

    public List<PreDownloadPkgInfo> fileTasks;
    public EndReason endReason;
    public PreDownloadJobStatus status;
    /**
     * Filled from the job's getRetryIntervalTime.
     */
    public int retryDelaySeconds;
    public String jobSummary;

    private PreDownloadJobInfo(List<PreDownloadPkgInfo> fileTasks, EndReason endReason,
                               PreDownloadJobStatus status, int retryDelaySeconds, String jobSummary) {
        this.fileTasks = fileTasks;
        this.endReason = endReason;
        this.status = status;
        this.retryDelaySeconds = retryDelaySeconds;
        this.jobSummary = jobSummary;
    }

    /**
     * Walks the job's file-task map values in that map's iteration order, converting each package;
     * the result list is new, so editing it leaves the job's map unchanged.
     */
    public static PreDownloadJobInfo convertFrom(PreDownloadJob preDownloadJob) {
        Collection<PreDownloadPkg> fileTasksOrigin = preDownloadJob.getFileTasks().values();
        List<PreDownloadPkgInfo> tasks = new ArrayList<>(fileTasksOrigin.size());
        for (PreDownloadPkg filePkg : fileTasksOrigin) {
            tasks.add(PreDownloadPkgInfo.convertFrom(filePkg));
        }

        return new PreDownloadJobInfo(tasks, preDownloadJob.getEndReason(),
                preDownloadJob.getStatus(),
                preDownloadJob.getRetryIntervalTime(), preDownloadJob.toJsonString());
    }

    /**
     * Per-file snapshot with public fields, copied from one package at conversion time.
     */
    @Keep
    public static class PreDownloadPkgInfo {

        /**
         * 文件名称.
         */
        public String fileName;

        /**
         * 文件大小.
         */
        public long fileSize;

        /**
         * 文件md5.
         */
        public String md5;

        /**
         * 文件已下载大小.
         */
        public long downloadSize;

        /**
         * 下载进度.
         */
        public int progress;

        /**
         * 文件保存文件夹的路径.
         */
        public String folderPath;

        /**
         * 文件状态.
         */
        public PreDownloadPkg.DownloadStatus status;

        /**
         * 附带的错误码.
         */
        public String errorCode;

        public PreDownloadPkgInfo(String fileName, long fileSize, String md5,
                                  long downloadSize, int progress, String folderPath,
                                  PreDownloadPkg.DownloadStatus status, String errorCode) {
            this.fileName = fileName;
            this.fileSize = fileSize;
            this.md5 = md5;
            this.downloadSize = downloadSize;
            this.progress = progress;
            this.folderPath = folderPath;
            this.status = status;
            this.errorCode = errorCode;
        }

        /**
         * File name and folder path come from the package's download info, size and md5 from its
         * getters, downloaded bytes and progress from its public fields, and errorCode from its
         * extra field.
         */
        public static PreDownloadPkgInfo convertFrom(PreDownloadPkg preDownloadPkg) {
            return new PreDownloadPkgInfo(preDownloadPkg.getDownloadInfo().fileName,
                    preDownloadPkg.getFileSize(), preDownloadPkg.getMd5(),
                    preDownloadPkg.downloadSize, preDownloadPkg.progress,
                    preDownloadPkg.getDownloadInfo().folderPath,
                    preDownloadPkg.getStatus(), preDownloadPkg.extra);
        }
    }
}
