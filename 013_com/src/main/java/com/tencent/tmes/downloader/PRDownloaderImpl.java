/*
 * Queues URL download requests in a waiting list and a downloading list, and keeps at most
 * maxConcurrencyTask transfers running through PRDownloader. Public entry points hand work to
 * ThreadPoolManager. There the synchronized addTask either answers from a cached file, adds the
 * callback to a task that is already known, or queues a new task and calls scheduleTask.
 * scheduleTask starts the head of the waiting list; a HIGH task pushes running NORMAL tasks back
 * to waiting with PRDownloader.pause. Each completion, error or cancel removes the task from both
 * lists and calls scheduleTask again, so free slots are refilled. init must run first.
 */
package com.tencent.tmes.downloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.tencent.tme.log.TMELog;
import com.tencent.tme.thread.ThreadPoolManager;
import com.tencent.tme.tools.FileUtils;
import com.tencent.tme.tools.MD5;
import com.tencent.tmes.downloader.netcore.OnDownloadListener;
import com.tencent.tmes.downloader.netcore.PRDownloader;
import com.tencent.tmes.downloader.netcore.PRDownloaderConfig;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * 资源下载器
 */
class PRDownloaderImpl implements IResourceLoader {
    private static final String TAG = "PRDownloaderImpl|aston";
    /**
     * Also the minimum: setMaxConcurrencyTask never stores a value below this.
     */
    private static final int DEFAULT_MAX_CONCURRENCY_TASK = 3;//默认最大并发任务数量

    private String baseDir;//缓存目录
    /**
     * Stays 0 until init runs; isConcurrencyTask and sendTaskToDownload compare the size of the
     * downloading list against it.
     */
    private int maxConcurrencyTask = 0;//最大并发任务数量
    /**
     * Holds tasks not yet running, including NORMAL tasks paused to make room; SortedTaskList
     * ordering makes first() the next task to start.
     */
    private SortedTaskList waitingTaskList = new SortedTaskList();//待下载任务列表
    /**
     * Tasks handed to PRDownloader; its size is the current concurrency.
     */
    private SortedTaskList downloadingTaskList = new SortedTaskList();//下载中任务列表
    private SortedTaskList completedTaskList = new SortedTaskList();//已完成任务列表

    /**
     * Volatile because pauseAll and resumeAll write it without the object lock, while scheduleTask
     * reads it under that lock; when true, scheduleTask starts nothing.
     */
    private volatile boolean isPaused = false;//是否暂停

    /**
     * 初始化下载器
     */
    @Override
    public void init(Context context, String baseDir, int maxConcurrencyTask) {
        TMELog.d(TAG, "init, maxConcurrencyTask=" + maxConcurrencyTask);
        // Downloads go into a per-version subdirectory: base /data/res with versionCode 120 gives
        // /data/res/v120.
        this.baseDir = getBaseDirByAppVersion(context, baseDir);
        this.setMaxConcurrencyTask(maxConcurrencyTask);
        this.initPRDownloader(context);
        // The parameter, not the versioned field, is passed here, so every sibling subdirectory
        // except the current v<versionCode> is deleted in the background.
        this.deleteOldFiles(baseDir, this.getSubDirNameByAppVersion(context));//旧目录清理
    }

    /**
     * Runs on a pool thread, so init returns before PRDownloader is ready. A SQLiteException from
     * the database-backed setup triggers one retry with the database disabled; any other failure
     * is only printed.
     */
    private void initPRDownloader(Context context) {
        ThreadPoolManager.getInstance().executeRunnable(() -> {
            try {
                //优先启用数据库进行初始化
                PRDownloaderImpl.initPRDownloaderInner(true, context);
                TMELog.d(TAG, "[initPRDownloader]init success, database is enabled");
            } catch (SQLiteException e) {
                try {
                    //如果数据库初始化失败，尝试不初始化数据库进行初始化
                    TMELog.d(TAG, "[initPRDownloader]database initialize failed, reinitialize without database");
                    PRDownloaderImpl.initPRDownloaderInner(false, context);
                    TMELog.d(TAG, "[initPRDownloader]init success,database is disabled");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Builds a config with 10000 ms read and connect timeouts and the given database switch, then
     * initializes PRDownloader with the application context.
     */
    private static void initPRDownloaderInner(boolean database, Context context) {
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(database)
                .setReadTimeout(10000)
                .setConnectTimeout(10000)
                .build();
        PRDownloader.initialize(context.getApplicationContext(), config);
    }


    private String getBaseDirByAppVersion(Context context, String baseDir) {
        String subDirName = getSubDirNameByAppVersion(context);
        return new File(baseDir, subDirName).getAbsolutePath();
    }

    /**
     * Returns "v" followed by versionCode, for example "v120"; if the package lookup fails, the
     * name is just "v".
     */
    private String getSubDirNameByAppVersion(Context context) {
        String subDirName = "v";
        try {
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            subDirName = subDirName + versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return subDirName;
    }

    /**
     * 清理其他版本的资源目录
     */
    private void deleteOldFiles(String dirPath, String excludeSubDirName) {
        // listFiles returns null when dirPath is missing or is not a directory, and then nothing
        // is deleted; plain files in dirPath stay because the filter keeps only directories.
        ThreadPoolManager.getInstance().executeRunnable(() -> {
            File f = new File(dirPath);
            File[] files = f.listFiles(new FileFilter() {
                public boolean accept(File file) {
                    return file.isDirectory();
                }
            });
            if (files != null) {
                for (File file : files) {
                    if (!file.getName().equals(excludeSubDirName)) {
                        TMELog.d(TAG, "删除过期的资源目录：" + file.getAbsolutePath());
                        FileUtils.deleteFile(file.getAbsolutePath());
                    }
                }
            }
        });
    }

    /**
     * Values of 0 or less fall back to 3, and positive values below 3 are raised to 3: 1 gives 3,
     * 5 gives 5.
     */
    private void setMaxConcurrencyTask(int maxConcurrencyTask) {
        if (maxConcurrencyTask <= 0) {
            this.maxConcurrencyTask = DEFAULT_MAX_CONCURRENCY_TASK;
        } else {
            this.maxConcurrencyTask = Math.max(maxConcurrencyTask, DEFAULT_MAX_CONCURRENCY_TASK);
        }
    }

    /**
     * 释放下载器
     */
    @Override
    public void release() {
        // Cancels the transfers before PRDownloader is shut down, then empties the local lists.
        cancelAll();
        PRDownloader.shutDown();
        waitingTaskList.clear();
        downloadingTaskList.clear();
        completedTaskList.clear();
        TMELog.d(TAG, "released");
    }

    /**
     * 批量预加载资源
     */
    @Override
    public void preloadResourceWithUrls(List<String> urls, String myBaseDir, TMESDownloader.TMESDownloadCallback callback) {
        // A null list is ignored, and addTask later drops null entries. Each URL is queued at
        // NORMAL priority, so a later HIGH request can pause it.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            addTaskAndSchedule(url, DownloadTask.TGATaskPriority.PRIORITY_NORMAL, myBaseDir, callback);
        }
    }

    /**
     * 加载资源
     */
    @Override
    public void loadResourceWithUrl(String url, String saveDir, TMESDownloader.TMESDownloadCallback callback) {
        // Null or empty URLs are ignored; HIGH priority makes running NORMAL tasks pause so this
        // one can start.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        addTaskAndSchedule(url, DownloadTask.TGATaskPriority.PRIORITY_HIGH, saveDir, callback);
    }

    /**
     * 取消下载
     */
    @Override
    public void cancelAll() {
        TMELog.d(TAG, "cancelAll");
        PRDownloader.cancelAll();
    }

    /**
     * 暂停下载
     */
    @Override
    public void pauseAll() {
        // The flag is set first, so scheduleTask calls from listeners start nothing new; running
        // tasks are then moved back to the waiting list.
        isPaused = true;
        pauseAllDownloadingTasks();
    }

    /**
     * 重新下载
     */
    @Override
    public void resumeAll() {
        // Paused tasks sit in waitingTaskList, so one scheduling pass restarts them up to the
        // concurrency limit.
        isPaused = false;
        scheduleTask();
    }

    /**
     * Runs addTask on a pool thread, so the caller does not wait for the object lock or the file
     * check.
     */
    private void addTaskAndSchedule(String url, DownloadTask.TGATaskPriority priority, String saveDir, TMESDownloader.TMESDownloadCallback callback) {
        ThreadPoolManager.getInstance().executeRunnable(()-> {
            addTask(url, priority, saveDir, callback);
        });
    }

    private synchronized void addTask(String url, DownloadTask.TGATaskPriority priority, String myBaseDir, TMESDownloader.TMESDownloadCallback callback) {
        if (url == null) {
            return;
        }
        TMELog.d(TAG, "addTask, start." + Thread.currentThread().getName());
        TMELog.d(TAG, "addTask, url=" + url);

        DownloadTask taskBean = null;

        //1.如果文件已经存在，表示已存在缓存中，直接回调。
        taskBean = createTaskBean(url, priority, myBaseDir, callback);
        // A file at the URL-hash path counts as cached: its MD5 is computed on another pool
        // thread, callbacks get code 0 and "local hit", and the task enters no list.
        File file = new File(taskBean.filePath);
        if (file.exists()) {
            TMELog.d(TAG, "addTask，文件已存在，直接回调。");
            DownloadTask finalTaskBean = taskBean;
            ThreadPoolManager.getInstance().executeRunnable(() -> {
                try {
                    finalTaskBean.md5 = (MD5.bufferToString(MD5.digest(file)) + "").toUpperCase();
                    finalTaskBean.state = DownloadTask.TGATaskState.Completed;
                    finalTaskBean.isHitLocal = true;
                    finalTaskBean.totalBytes = file.length();
                    finalTaskBean.currentBytes = file.length();
                    finalTaskBean.completeTimeMs = System.currentTimeMillis();
                    finalTaskBean.notifyCallbacks(0, "local hit");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            return;
        }

        //2.如果已存在下载中队列，追加回调后直接返回
        DownloadTask downloadingTask = downloadingTaskList.getTaskByUrl(url);
        // A URL that is already downloading keeps its current priority; the new callback is
        // notified when that transfer ends.
        if (downloadingTask != null) {
            TMELog.d(TAG, "addTask，任务已存在下载中队列，无需重新调度。");
            downloadingTask.addCallback(callback);
            return;
        }

        //3.如果存在等待队列，需要重新排序进入等待队列
        DownloadTask waitingTask = waitingTaskList.getTaskByUrl(url);
        // An existing waiting task takes this request's priority and callback and is removed, so
        // the later add sorts it again; otherwise a new bean is made.
        if (waitingTask == null) {
            TMELog.d(TAG, "addTask，任务不存在，创建一个新任务。");
            waitingTask = createTaskBean(url, priority, myBaseDir, callback);
        } else {
            //3-1.重新设置优先级和状态，并先从等待队列移除，稍后重新加入
            waitingTask.priority = priority;
            waitingTask.state = DownloadTask.TGATaskState.Waiting;
            waitingTask.addCallback(callback);
            boolean removed = waitingTaskList.remove(waitingTask);
            TMELog.d(TAG, "addTask，任务已存在等待队列，重新加入等待队列 调度。removeWaiting=" + removed);
        }

        waitingTask.isHitLocal = false;

        //4.如果是高优先级任务，则需要停止低优先级任务
        if (priority == DownloadTask.TGATaskPriority.PRIORITY_HIGH) {
            TMELog.w(TAG, "addTask, 这是一个高优先级任务");
            // Pausing here moves running NORMAL tasks into waitingTaskList before this task is
            // added, so scheduleTask finds free slots.
            int normalCount = downloadingTaskList.getNormalTaskCount();
            if (normalCount > 0) {
                TMELog.w(TAG, "addTask, 当前下载中低优先级=" + normalCount + ", pause them first.");
                pauseNormalPriorityTasks();
            }
        }

        TMELog.d(TAG, "addTask, end.");

        // Added only after all changes, so the sort sees the final priority and state.
        waitingTaskList.add(waitingTask);

        printCurrentLists();
        scheduleTask();
    }

    /**
     * The filename is the MD5 hex string of the URL, so one URL and directory always map to one
     * file; an empty myBaseDir falls back to the versioned baseDir. createTimeMs breaks ties in
     * the SortedTaskList order.
     */
    private DownloadTask createTaskBean(String url, DownloadTask.TGATaskPriority priority, String myBaseDir, TMESDownloader.TMESDownloadCallback callback) {
        DownloadTask taskBean;
        taskBean = new DownloadTask();
        taskBean.originUrl = url;
        taskBean.priority = priority;
        taskBean.filename = MD5.getMd5HexStr(url);
        if (TextUtils.isEmpty(myBaseDir)) {
            taskBean.filePath = baseDir + "/" + taskBean.filename;
        } else {
            taskBean.filePath = myBaseDir + "/" + taskBean.filename;
        }
        taskBean.state = DownloadTask.TGATaskState.Waiting;
        taskBean.createTimeMs = System.currentTimeMillis();
        taskBean.addCallback(callback);
        return taskBean;
    }

    /**
     * Only tags the log lines of one scheduling pass, including nested recursive passes.
     */
    private int scheduleId = 0;

    /**
     * Looks only at the head of the waiting list. A HIGH head first pauses running NORMAL tasks
     * and recurses, then starts if a slot is free; one call starts at most one HIGH task, and the
     * others wait for the next call from a completion, error, cancel or new add. A NORMAL head
     * starts only when no HIGH task is downloading. The lock is reentrant, so recursive calls keep
     * it.
     */
    private synchronized void scheduleTask() {
        if (isPaused) {
            TMELog.d(TAG, "scheduleTask, Paused");
            return;
        }
        scheduleId++;
        final int id = scheduleId;
        TMELog.d(TAG, "scheduleTask#" + id + " 任务调度开始, thread=" + Thread.currentThread().getName());
        //1.等待队列里如果没有任务需要调度，直接就返回。
        if (waitingTaskList.isEmpty()) {
            TMELog.d(TAG, "scheduleTask#" + id + " 等待队列为空,该轮调度结束");
            TMELog.d(TAG, "scheduleTask#" + id + " ");
            return;
        }

        //2.等待队列里如果有任务，则按优先级从队列里取出一个任务调度去下载
        DownloadTask task = waitingTaskList.first();
        TMELog.d(TAG, "scheduleTask#" + id + " 等待队列对头任务:" + (task != null ? task.getSampleStr() : "null"));

        //3.按优先级调度任务
        if (task.priority == DownloadTask.TGATaskPriority.PRIORITY_HIGH) {//3-1.高优先级任务调度
            TMELog.w(TAG, "scheduleTask#" + id + " 开始调度高优先级任务");
            int normalCount = downloadingTaskList.getNormalTaskCount();
            if (normalCount > 0) {//3-1-1.如果当前正在下载低优先级任务，则先停止它们
                TMELog.w(TAG, "scheduleTask#" + id + " 下载中低优先级任务数=" + normalCount + ", 暂停他们.");
                pauseNormalPriorityTasks();
                TMELog.w(TAG, "scheduleTask#" + id + " 递归调用scheduleTask，直至最大并发.");
                // After the pause no NORMAL task is downloading, so the nested pass can use the
                // freed slots.
                scheduleTask();
            } else if (isConcurrencyTask()) {//3-1-2.如果不存在低优先级任务，继续调度下载
                TMELog.w(TAG, "scheduleTask#" + id + " 当前并发=" + downloadingTaskList.size() + ",开始下载新任务");
                sendTaskToDownload(task);
            } else {//3-1-3.如果达到了最大并发，就等着吧，等下载中的任务完成后再来调度
                TMELog.w(TAG, "scheduleTask#" + id + " 达到最大并发, 等下载中任务...");
            }
        } else {//3-2.普通优先任务调度，存在下载中的高优先级任务时不调度
            TMELog.d(TAG, "scheduleTask#" + id + " 开始调度低优先级任务");
            // NORMAL tasks never start while a HIGH task downloads; they are retried when that
            // task completes, fails or is canceled.
            int highCount = downloadingTaskList.getHighTaskCount();
            TMELog.d(TAG, "scheduleTask#" + id + " 下载中高优先级任务数=" + highCount);
            if (highCount <= 0) {//3-2-1.如果当前没有存在高优先级任务，继续下载
                if (isConcurrencyTask()) {//3-2-1-1.如果不存在高优先级任务，且并发数未达到最大值，才去抢先下载
                    TMELog.d(TAG, "scheduleTask#" + id + " 当前并发=" + downloadingTaskList.size() + ",开始下载新任务");
                    sendTaskToDownload(task);
                    // Each level adds one downloading task, so recursion stops once the limit is
                    // reached or the waiting list is empty.
                    scheduleTask();//递归调用自己，继续调度
                } else {//3-2-1-2.如果达到了最大并发，就等着吧，等下载中的任务完成后再来调度
                    TMELog.d(TAG, "scheduleTask#" + id + " 达到最大并发, 等下载中任务...");
                }
            }
        }
        TMELog.d(TAG, "scheduleTask#" + id + " 该轮调度结束");
    }

    /**
     * Checks the limit again, so a call at full capacity does nothing. The state becomes
     * Downloading before the add, so the downloading list sorts on the new state; startDownload
     * stores the downloadId that pause calls use later.
     */
    private synchronized void sendTaskToDownload(DownloadTask task) {
        if (downloadingTaskList.size() < maxConcurrencyTask) {//避免并发超标
            TMELog.d(TAG, "sendTaskToDownload task=" + task.getSampleStr());
            //1.从等待队列移除
            boolean removeWaiting = waitingTaskList.remove(task);
            //2.添加到下载中队列
            task.state = DownloadTask.TGATaskState.Downloading;
            boolean addDownloading = downloadingTaskList.add(task);
            //3.开始下载
            startDownload(task);
            TMELog.d(TAG, "sendTaskToDownload removeWaiting=" + removeWaiting + " addDownloading=" + addDownloading);
            printCurrentLists();
        }
    }

    /**
     * Called from the cancel, complete and error listeners; removing from both lists also covers a
     * task that was paused back to waiting before its listener ran.
     */
    private synchronized void moveTaskToCompleted(DownloadTask task) {
        //从下载中队列和等待队列移除
        boolean removeDownloading = downloadingTaskList.remove(task);
        boolean removeWaiting = waitingTaskList.remove(task);
        TMELog.d(TAG, "moveTaskToCompleted task=" + task.getSampleStr());
        TMELog.d(TAG, "moveTaskToCompleted removeDownloading=" + removeDownloading + " removeWaiting=" + removeWaiting);
        printCurrentLists();
    }

    /**
     * 判断是否可以并发执行另一个任务
     *
     * @return 是否
     */

    private synchronized boolean isConcurrencyTask() {
        return downloadingTaskList.size() < maxConcurrencyTask;
    }

    /**
     * 暂停下载中的低优先级任务（注意：从下载中队列移除的同时会加入等待队列，后面有机会还会重新被下载）
     */
    private synchronized void pauseNormalPriorityTasks() {
        // Holds the monitor of the downloading list while iterating, as a synchronized list
        // requires; the lock order is this object, then the downloading list, then the waiting
        // list inside add.
        List<DownloadTask> tasks = downloadingTaskList.getTasks();
        synchronized (tasks) {
            Iterator<DownloadTask> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                DownloadTask task = iterator.next();
                if (task.priority == DownloadTask.TGATaskPriority.PRIORITY_NORMAL) {
                    TMELog.w(TAG, "pauseNormalPriorityTasks, taskId=" + task);
                    // The state is set before the add, so the waiting list sorts the task among
                    // other paused tasks.
                    task.state = DownloadTask.TGATaskState.Pausing;
                    PRDownloader.pause(task.downloadId);
                    waitingTaskList.add(task);//直接加入等待队列,避免先移除后添加的间隙中 查询不到任务
                    // Removing through the iterator skips SortedTaskList's re-sort; deleting
                    // elements leaves the rest in order.
                    iterator.remove();//下载中队列移除
                }
            }
        }
        printCurrentLists();
    }

    /**
     * Same move as pauseNormalPriorityTasks, but for every downloading task whatever its priority.
     */
    private synchronized void pauseAllDownloadingTasks() {
        List<DownloadTask> tasks = downloadingTaskList.getTasks();
        synchronized (tasks) {
            Iterator<DownloadTask> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                DownloadTask task = iterator.next();
                task.state = DownloadTask.TGATaskState.Pausing;
                PRDownloader.pause(task.downloadId);
                waitingTaskList.add(task);//直接加入等待队列,避免先移除后添加的间隙中 查询不到任务
                iterator.remove();
                TMELog.d(TAG, "pauseAllDownloadingTasks, task=" + task.getSampleStr() + " removeDownloading");
            }
        }
        printCurrentLists();
    }


    /**
     * Returns without starting when the URL, filename or path is empty. The file is written as
     * filename inside the parent directory of filePath.
     */
    private synchronized void startDownload(DownloadTask taskData) {
        if (taskData == null) return;
        if (TextUtils.isEmpty(taskData.originUrl) || TextUtils.isEmpty(taskData.filename) || TextUtils.isEmpty(taskData.filePath)) {
            return;
        }
        File taskFile = new File(taskData.filePath);
        String dirPath = taskFile.getParent();
        taskData.downloadId = PRDownloader.download(taskData.originUrl, dirPath, taskData.filename)
                .build()
                .setOnStartOrResumeListener(() -> {
                    TMELog.d(TAG, "onStartOrResume: " + "downloadId:" + taskData.getSampleStr());
                    taskData.state = DownloadTask.TGATaskState.Downloading;
                })
                .setOnCancelListener(() -> {
                    TMELog.d(TAG, "onCancel: " + "downloadId:" + taskData.getSampleStr());
                    taskData.state = DownloadTask.TGATaskState.Canceled;
                    // A canceled task frees its slot and starts a new pass; its callbacks are not
                    // notified.
                    moveTaskToCompleted(taskData);
                    scheduleTask();
                })
                .setOnPauseListener(() -> {
                    TMELog.d(TAG, "onPause: " + "downloadId:" + taskData.getSampleStr());
                    // Only the state changes; the list placement was already done by the pause
                    // methods.
                    taskData.state = DownloadTask.TGATaskState.Pausing;
                })
                .setOnProgressListener(progress -> {
                    if (progress != null) {
                        taskData.currentBytes = progress.currentBytes;
                        taskData.totalBytes = progress.totalBytes;
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        TMELog.d(TAG, "onDownloadComplete: " + taskData.getSampleStr());
                        // The MD5 is computed off the listener thread; an IOException leaves md5
                        // unset, but the task is still reported as a success.
                        ThreadPoolManager.getInstance().executeRunnable(() -> {//耗时md5计算放线程池处理
                            taskData.state = DownloadTask.TGATaskState.Completed;
                            taskData.completeTimeMs = System.currentTimeMillis();
                            try {
                                taskData.md5 = (MD5.bufferToString(MD5.digest(new File(taskData.filePath))) + "").toUpperCase();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Removal and rescheduling come before the callbacks, so the freed
                            // slot is reused even if a callback throws.
                            moveTaskToCompleted(taskData);
                            scheduleTask();
                            taskData.notifyCallbacks(0, "success");
                        });
                    }

                    @Override
                    public void onError(com.tencent.tmes.downloader.netcore.Error error) {
                        TMELog.d(TAG, "onError: " + taskData.getSampleStr() + " ResponseCode: " + error.getResponseCode() + " ErrorMessage: " + error.getServerErrorMessage());
                        taskData.state = DownloadTask.TGATaskState.Error;
                        moveTaskToCompleted(taskData);
                        scheduleTask();
                        int code = error.getResponseCode();
                        String cause = "未知错误";
                        // Maps the HTTP status to a cause: 404 gives "资源不存在(404)" (resource
                        // missing), 503 gives "服务器异常(503)" (server error), and any other code
                        // gives "未知错误" (unknown) plus the code. The status is also passed as the
                        // callback code.
                        if (code >= 400 && code < 500) {
                            cause = "资源不存在";
                        } else if (code >= 500 && code < 600) {
                            cause = "服务器异常";
                        }
                        cause = cause + "(" + code + ")";
                        taskData.notifyCallbacks(code, cause);
                    }
                });
    }

    private synchronized void printCurrentLists() {
        TMELog.d(TAG, "printCurrentLists, downloadingTaskList:" + downloadingTaskList.size() + ", waitingTaskList:" + waitingTaskList.size() + ", completedTaskList:" + completedTaskList.size());
    }
}
