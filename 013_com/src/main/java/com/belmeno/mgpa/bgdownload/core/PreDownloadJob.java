/*
 * Holds one pre-download job: a set of packages indexed both by download URL and by file name, the
 * running total of their sizes, and a job-level status derived from package statuses. The two
 * static parsers build a job from a server JSON object and merge the server speed cap into the
 * shared config before adding each package. Download code reports each package status change to
 * tryUpdateJobStatus. That method scans all packages and moves the job to FOLLOW_END, with an end
 * reason, once every package has completed or failed. toJsonString and getTotalProgress summarize
 * the same package map for callers.
 */
package com.belmeno.mgpa.bgdownload.core;

import static com.belmeno.mgpa.bgdownload.PreDownloadJobStatus.DOWNLOAD_PAUSE;
import static com.belmeno.mgpa.bgdownload.PreDownloadJobStatus.DOWNLOAD_PROGRESS;
import static com.belmeno.mgpa.bgdownload.PreDownloadJobStatus.DOWNLOAD_START;
import static com.belmeno.mgpa.bgdownload.PreDownloadJobStatus.FOLLOW_END;
import static com.belmeno.mgpa.bgdownload.PreDownloadJobStatus.JOB_CREATE;
import static com.belmeno.mgpa.bgdownload.core.PreDownloadPkg.DownloadStatus.COMPLETE;

import com.belmeno.mgpa.bgdownload.BgPreDownloadManager;
import com.belmeno.mgpa.bgdownload.EndReason;
import com.belmeno.mgpa.bgdownload.PreDownloadJobStatus;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreDownloadJob {
    
    /**
     * 1 for jobs built by parseDownloadJob and 2 for parseTaskJob; toJsonString writes the field
     * out only when it is 2.
     */
    public int jobType = 1;
    /**
     * Keyed by download URL; status scans, progress, the unfinished check and JSON output all
     * iterate this map.
     */
    private final HashMap<String, PreDownloadPkg> fileTasks = new HashMap<>(8);
    /**
     * Second index over the same packages, keyed by file name; addPkg and removePkgByFileName keep
     * it in step with fileTasks.
     */
    private final HashMap<String, PreDownloadPkg> pkgsByFileName = new HashMap<>(8);
    private EndReason endReason;
    private String errorDetail;
    private PreDownloadJobStatus status;
    /**
     * Sum of getFileSize over the added packages, kept up to date incrementally by addPkg and
     * removePkgByFileName.
     */
    private long totalSize;
    private boolean isAllowDownload;
    private int retryIntervalTime;

    public PreDownloadJob() {
        // Sets the starting JOB_CREATE status and NONE end reason; without this call, status and
        // endReason would start out null.
        reset();
    }

    /**
     * Builds a type-1 job. A missing isDownload flag means not allowed, and a missing or non-array
     * pkgList throws JSONException.
     */
    public static PreDownloadJob parseDownloadJob(final JSONObject data) throws JSONException {
        PreDownloadJob job = new PreDownloadJob();
        job.setAllowDownload(data.optBoolean("isDownload"));
        job.jobType = 1;
        long serviceMaxSpeed = data.optLong("maxSpeed", 0);
        long localLimitSpeed = BgPreDownloadManager.mConfig.getLimitedSpeed();
        // When both caps are nonzero the lower one wins; otherwise the nonzero one is kept, or 0
        // if both are 0. For example, server 500 with local 200 gives 200, and server 0 with local
        // 200 also gives 200.
        long limitSpeed = serviceMaxSpeed != 0 && localLimitSpeed != 0 ? Math.min(serviceMaxSpeed, localLimitSpeed)
                : Math.max(serviceMaxSpeed, localLimitSpeed);
        // Only a negative result reaches this fallback of 100, for example server -5 with local
        // 200, where the min is -5.
        if (limitSpeed < 0) {
            limitSpeed = 100; 
        }
        // Writes into the shared manager config, so parsing a job also changes the speed cap used
        // by later downloads.
        BgPreDownloadManager.mConfig.setLimitedSpeed(limitSpeed);
        job.setRetryIntervalTime(data.optInt("retryIntervalTime", 0));
        JSONArray pkgList = data.getJSONArray("pkgList");
        for (int i = 0; i < pkgList.length(); i++) {
            // Each element must be a JSON object; any other type fails the cast with
            // ClassCastException rather than JSONException.
            JSONObject pk = (JSONObject) pkgList.get(i);
            PreDownloadPkg preDownloadPkg = PreDownloadPkg.fromJson(pk);
            job.addPkg(preDownloadPkg);
        }
        return job;
    }

    /**
     * Same as parseDownloadJob, except the job is type 2 and a missing isDownload flag defaults to
     * allowed.
     */
    public static PreDownloadJob parseTaskJob(final JSONObject data) throws JSONException {
        PreDownloadJob job = new PreDownloadJob();
        job.jobType = 2;
        job.setAllowDownload(data.optBoolean("isDownload", true));
        long serviceMaxSpeed = data.optLong("maxSpeed", 0);
        long localLimitSpeed = BgPreDownloadManager.mConfig.getLimitedSpeed();
        long limitSpeed = serviceMaxSpeed != 0 && localLimitSpeed != 0 ? Math.min(serviceMaxSpeed, localLimitSpeed)
                : Math.max(serviceMaxSpeed, localLimitSpeed);
        if (limitSpeed < 0) {
            limitSpeed = 100; 
        }
        BgPreDownloadManager.mConfig.setLimitedSpeed(limitSpeed);
        job.setRetryIntervalTime(data.optInt("retryIntervalTime", 0));
        JSONArray pkgList = data.getJSONArray("pkgList");
        for (int i = 0; i < pkgList.length(); i++) {
            JSONObject pk = (JSONObject) pkgList.get(i);
            PreDownloadPkg preDownloadPkg = PreDownloadPkg.fromJson(pk);
            job.addPkg(preDownloadPkg);
        }
        return job;
    }

    public int getRetryIntervalTime() {
        return retryIntervalTime;
    }

    public PreDownloadPkg getPkgByFileName(String fileName) {
        return pkgsByFileName.get(fileName);
    }

    public void setRetryIntervalTime(int retryIntervalTime) {
        this.retryIntervalTime = retryIntervalTime;
    }

    public void setEndReason(EndReason endReason) {
        this.endReason = endReason;
    }

    public void setStatus(PreDownloadJobStatus status) {
        this.status = status;
    }

    /**
     * Adds the package to both indexes and adds its size to totalSize; a package with the same URL
     * or file name replaces the earlier map entry.
     */
    public void addPkg(final PreDownloadPkg preDownloadPkg) {
        totalSize += preDownloadPkg.getFileSize();
        fileTasks.put(preDownloadPkg.getDownloadInfo().url, preDownloadPkg);
        pkgsByFileName.put(preDownloadPkg.getDownloadInfo().fileName, preDownloadPkg);
    }

    public void setAllowDownload(final boolean allowDownload) {
        isAllowDownload = allowDownload;
    }

    /**
     * Derives the job status from a package status change and returns true only when the job
     * status actually changes; endReason may still be rewritten when it returns false. The loops
     * read each package's stored status, so the reporting package should have its own status set
     * before this call. Example: with one package COMPLETE and one FAILED, a COMPLETE report gives
     * FOLLOW_END with DOWNLOAD_ERROR.
     */
    public boolean tryUpdateJobStatus(PreDownloadPkg.DownloadStatus pkgStatus) {
        PreDownloadJobStatus jobStatus = this.status;
        LogUtil.debug("[tryUpdateJobStatus]: current: %s new: %s", this.status, pkgStatus);
        switch (pkgStatus) {
            case PROGRESS: {
                // Leaving INFO_FETCH_END or DOWNLOAD_PAUSE counts as a start; from any other
                // current status, progress becomes plain DOWNLOAD_PROGRESS.
                jobStatus = this.status == PreDownloadJobStatus.INFO_FETCH_END ||
                        this.status == DOWNLOAD_PAUSE ? DOWNLOAD_START : DOWNLOAD_PROGRESS;
                endReason = EndReason.NONE;
            }
            break;
            case PAUSE: {
                // The job pauses only when no package is still in PROGRESS; otherwise the status
                // stays as it is.
                boolean allUnFinished = true;
                for (Map.Entry<String, PreDownloadPkg> entry : fileTasks.entrySet()) {
                    PreDownloadPkg.DownloadStatus status = entry.getValue().getStatus();
                    if (status == PreDownloadPkg.DownloadStatus.PROGRESS) {
                        allUnFinished = false;
                        break;
                    }
                }
                if (allUnFinished) {
                    endReason = EndReason.NONE;
                    jobStatus = DOWNLOAD_PAUSE;
                }
            }
            break;
            case FAILED: {
                // Every package must be COMPLETE or FAILED before the job ends, so a FAILED report
                // while other packages still run changes nothing.
                boolean allFinished = true;
                for (Map.Entry<String, PreDownloadPkg> entry : fileTasks.entrySet()) {
                    PreDownloadPkg.DownloadStatus status = entry.getValue().getStatus();
                    if (status != COMPLETE && status != PreDownloadPkg.DownloadStatus.FAILED) {
                        allFinished = false;
                    }
                }
                if (allFinished) {
                    jobStatus = FOLLOW_END;
                    endReason = EndReason.DOWNLOAD_ERROR;
                }
            }
            break;
            case COMPLETE: {
                boolean allFinished = true;
                boolean hasFailed = false;
                for (Map.Entry<String, PreDownloadPkg> entry : fileTasks.entrySet()) {
                    PreDownloadPkg.DownloadStatus status = entry.getValue().getStatus();
                    if (status == PreDownloadPkg.DownloadStatus.FAILED) {
                        hasFailed = true;
                    }
                    if (status != COMPLETE && status != PreDownloadPkg.DownloadStatus.FAILED) {
                        allFinished = false;
                    }
                }
                if (allFinished) {
                    // A single failed package makes the whole job end with an error, even though
                    // this particular report was a completion.
                    if (hasFailed) {
                        jobStatus = FOLLOW_END;
                        endReason = EndReason.DOWNLOAD_ERROR;
                    } else {
                        jobStatus = FOLLOW_END;
                        endReason = EndReason.DOWNLOAD_COMPLETE;
                    }
                }
            }
            break;
            // Any other package status leaves the job status unchanged, so the method returns
            // false.
            default:
                break;
        }

        if (jobStatus == this.status) {
            return false;
        }
        
        this.status = jobStatus;
        return true;
    }

    public EndReason getEndReason() {
        return endReason;
    }

    public PreDownloadPkg getPkgByUrl(String url) {
        return fileTasks.get(url);
    }

    public HashMap<String, PreDownloadPkg> getFileTasks() {
        return fileTasks;
    }

    /**
     * Removes the package from both indexes and subtracts its size; an unknown file name does
     * nothing.
     */
    public void removePkgByFileName(String fileName) {
        PreDownloadPkg pkgByFileName = pkgsByFileName.remove(fileName);
        if (pkgByFileName != null) {
            fileTasks.remove(pkgByFileName.getDownloadInfo().url);
            totalSize -= pkgByFileName.getFileSize();
        }
    }

    public PreDownloadJobStatus getStatus() {
        return status;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    
    /**
     * Returns the job summary as JSON text, or the literal init_BgPreDownloadInfo if building it
     * throws JSONException.
     */
    public String toJsonString() {
        String json;
        try {
            JSONObject jsonObject = new JSONObject();
            boolean needPreDownload = false;
            // Recomputed from the map here instead of read from the field, so the total matches
            // the packages serialized below.
            long totalSize = 0;
            JSONArray fList = new JSONArray();
            for (Map.Entry<String, PreDownloadPkg> entry : fileTasks.entrySet()) {
                PreDownloadPkg pkg = entry.getValue();
                
                // needBgPreDownload becomes 1 when any package with a nonzero size is neither
                // FAILED nor COMPLETE; zero-size packages never set it.
                if (pkg.getStatus() != PreDownloadPkg.DownloadStatus.FAILED &&
                        pkg.getStatus() != COMPLETE &&
                        pkg.getFileSize() != 0) {
                    needPreDownload = true;
                }
                totalSize += pkg.getFileSize();
                fList.put(pkg.toJson());
            }
            jsonObject.put("needBgPreDownload", needPreDownload ? 1 : 0);
            
            jsonObject.put("totalSize", totalSize);
            jsonObject.put("fileList", fList);
            
            if (jobType == 2) {
                jsonObject.put("jobType", jobType);
            }
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            json = "init_BgPreDownloadInfo";
        }
        return json;
    }

    /**
     * Averages per-package progress with integer division, counting each failed package as 100.
     * Example: progress 50, progress 100 and one FAILED package give (50+100+100)/3 = 83.
     */
    public int getTotalProgress() {
        // Guards the division below against zero; -1 tells callers the job has no packages.
        if (!hasPkgs()) {
            
            return -1;
        }
        int totalProgress = 0;
        for (Map.Entry<String, PreDownloadPkg> entry : fileTasks.entrySet()) {
            PreDownloadPkg pkg = entry.getValue();
            if (pkg.getStatus().equals(PreDownloadPkg.DownloadStatus.FAILED)) {
                totalProgress += 100;
            } else {
                totalProgress += pkg.progress;
            }
        }
        
        totalProgress = totalProgress / fileTasks.size();
        LogUtil.i("MGPA-PreDownloadJobInfo", "getTotalProgress: " + totalProgress);
        return totalProgress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Returns true as soon as one package is neither COMPLETE nor FAILED; a job with no packages
     * gives false.
     */
    public boolean hasUnfinishedPkg() {
        boolean hasUnfinishedTasks = false;
        for (Map.Entry<String, PreDownloadPkg> entry : fileTasks.entrySet()) {
            PreDownloadPkg pkg = entry.getValue();
            PreDownloadPkg.DownloadStatus status = pkg.getStatus();
            if (status != COMPLETE && status != PreDownloadPkg.DownloadStatus.FAILED) {
                hasUnfinishedTasks = true;
                break;
            }
        }
        return hasUnfinishedTasks;
    }

    public boolean isAllowDownload() {
        return isAllowDownload;
    }

    public boolean hasPkgs() {
        return fileTasks.size() > 0;
    }

    /**
     * Clears the packages, end reason, error detail, status and size, but leaves jobType,
     * isAllowDownload and retryIntervalTime as they were.
     */
    public void reset() {
        fileTasks.clear();
        pkgsByFileName.clear();
        endReason = EndReason.NONE;
        errorDetail = "";
        status = JOB_CREATE;
        totalSize = 0;
    }

    @Override
    public String toString() {
        String printStr = "PreDownloadJob{" +
                "fileTasks=" + fileTasks +
                ", endReason=" + endReason +
                ", errorDetail='" + errorDetail + '\'' +
                ", status=" + status +
                ", totalSize=" + totalSize +
                ", isAllowDownload=" + isAllowDownload +
                '}';
        return printStr;
    }
}
