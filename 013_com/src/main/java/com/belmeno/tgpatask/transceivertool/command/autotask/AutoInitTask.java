/*
 * Loads the list of probe tasks for a scene and queues them for execution. A run first does the
 * local DNS preparation. That step may create the shared random domain, resolve it and queue an
 * AutoDnsTask. The run then takes the tasks either from the local task cache or from a POST to the
 * probe server. Cloud replies are parsed into TaskConfig and cached. addTaskList turns each known
 * task name into its task class and queues at most ten of them. The run ends by filling the result
 * map with counts, timings and codes, and it stamps lastQueryTaskCloudTime on the shared manager,
 * which decides whether the cache may be used next time.
 */
package com.belmeno.tgpatask.transceivertool.command.autotask;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.transceivertool.command.TNetCommandTask;
import com.belmeno.tgpatask.transceivertool.command.detectnet.BoceTask;
import com.belmeno.tgpatask.transceivertool.command.detectnet.HttpBoceTask;
import com.belmeno.tgpatask.transceivertool.command.detectnet.PingTask;
import com.belmeno.tgpatask.transceivertool.command.detectnet.TracertTask;
import com.belmeno.tgpatask.transceivertool.command.pipeline.SignalPipeTask;
import com.belmeno.tgpatask.transceivertool.command.syslog.SysLogTask;
import com.belmeno.tgpatask.transceivertool.command.transferfile.TransferFileTask;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.constant.TaskStatus;
import com.belmeno.tgpatask.transceivertool.json.TaskConfig;
import com.belmeno.tgpatask.transceivertool.json.TaskConfigSub;
import com.belmeno.tgpatask.transceivertool.json.TaskReq;
import com.belmeno.tgpatask.transceivertool.util.CosSigUtil;
import com.belmeno.tgpatask.transceivertool.util.HttpUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.tgpatask.transceivertool.util.TaskCacheManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AutoInitTask extends TNetCommandTask {


    /**
     * httpCode keeps "-1" until a response arrives; taskIdList gathers ",id" entries from
     * addTaskList.
     */
    private String httpCode = "-1";
    private String taskIdList = "";
    public AutoInitTask(String name, long taskID, String type, HashMap<String, String> data, String taskScene) {
        this.name = name;
        this.taskScene = taskScene;
        this.taskID = taskID;
        this.type = type;
        this.data = new HashMap<String, String>();
        this.data.putAll(data);
        this.result = new HashMap<String, String>();
        // An empty response_code is put up front, so the key exists even when the cache path skips
        // the cloud query.
        this.result.put("response_code", "");
        this.result.put("taskScene", taskScene);

    }

    /**
     * 1，准备本地DNS探测
     * 2，从task缓存中获取任务，或从云端请求任务配置，并记录执行结果
     */
    @Override
    public void executeTask() {
        // These are reset so a repeated run starts from the initial values, and taskIdList doesn't
        // carry ids from an earlier run.
        httpCode = "-1";
        taskIdList = "";

        long start = System.currentTimeMillis();
        LogUtil.i(tag, String.format(Locale.ENGLISH, "TaskId=%d Begin: msg=%s,startTimeStamp=%d", taskID, data.toString(), start));

        // ldnsCost is the time spent in the DNS lookup, or 0 when the lookup was skipped.
        long ldnsCost = prepareAutoDns();
        LogUtil.v(tag, String.valueOf(ldnsCost));

        long cacheNum = 0;
        ArrayList<TaskConfigSub> retList = TaskCacheManager.getInstance().getAllTask();
        // The cache is used only while lastQueryTaskCloudTime is 0. Since the end of executeTask
        // sets it to the current time, later runs take the cloud path unless something resets it
        // to 0.
        if (retList != null && retList.size() > 0 && TransceiverManager.getInstance().lastQueryTaskCloudTime == 0) {
            // cacheNum counts every cached task, even though addTaskList queues at most ten.
            cacheNum = retList.size();
            addTaskList(retList);
            status = TaskStatus.DONE.getKey();
            errorCode = ErrorCode.SUCCESS.getKey();
        } else {
            //请求更新任务配置
            TaskReq taskreq = new TaskReq(taskScene);
            String taskconfigUrl = String.format("https://%s/%s", TransceiverManager.getInstance().getBaseConfig().getHost(), "enq/probe_server");
            // responseInfo holds the POST body built by TaskReq; null means the body could not be
            // built.
            String responseInfo = taskreq.generatePostParam();
            if (responseInfo == null) {
                LogUtil.e(tag, String.format(Locale.ENGLISH, "Taskid=%d Failed,generate request info failed ", taskID));
                status = TaskStatus.FAILED.getKey();
                errorCode = ErrorCode.ERROR_PARAM_REQ_INVALID.getKey();
            } else {
                LogUtil.i(tag, String.format(Locale.ENGLISH, "Taskid=%d  request_info:%s ", taskID, responseInfo));
                // ret is the number of tasks the cloud returned, or -1, in which case
                // queryTaskFromCloud has already set errorCode.
                int ret = queryTaskFromCloud(taskconfigUrl, responseInfo);
                if (ret != -1) {
                    status = TaskStatus.DONE.getKey();
                    cacheNum = ret;
                    errorCode = ErrorCode.SUCCESS.getKey();
                } else {
                    cacheNum = ret;
                    // A null body is treated as transient and marked REDO; a parse failure is
                    // marked FAILED. In both cases task_num reports -1.
                    if (errorCode == ErrorCode.ERROR_HTTP_RESP_NULL.getKey()) {
                        status = TaskStatus.REDO.getKey();
                        LogUtil.e(tag, String.format(Locale.ENGLISH, "Taskid=%d Failed,response info is null ", taskID));
                    } else {
                        status = TaskStatus.FAILED.getKey();
                        LogUtil.e(tag, String.format(Locale.ENGLISH, "Taskid=%d Failed,parse response info failed ", taskID));
                    }
                }
            }
        }

        // allCost includes ldnsCost. For example, a 1200 ms run with a 300 ms lookup reports
        // http_time 900; on the cache path that remainder is local work, not HTTP.
        long allCost = (System.currentTimeMillis() - start);

        LogUtil.i(tag, String.format(Locale.ENGLISH, "process done,cost %dms,errorCode=%d", allCost, errorCode));
        result.put("task_num", String.valueOf(cacheNum));
        result.put("ldns_time", String.valueOf(ldnsCost));
        result.put("http_time", String.valueOf(allCost - ldnsCost));
        result.put("event_code", String.valueOf(errorCode));
        result.put("event_total_time", String.valueOf(allCost));
        // httpCode stays "-1" on the cache path, when the request body can't be built, and when
        // postWithCode throws.
        result.put("http_code", httpCode);
        // Each entry is added with a leading comma, so two tasks give a string such as ",101,102".
        result.put("task_list", taskIdList);

        // The stamp is written after every outcome, failures included.
        TransceiverManager.getInstance().lastQueryTaskCloudTime = System.currentTimeMillis();
    }

    /**
     * 从云端查询更新最新任务
     *
     * @param taskConfigUrl:查询url
     * @param userInfo:请求数据
     */
    private int queryTaskFromCloud(String taskConfigUrl, String userInfo) {
        TaskConfig config = new TaskConfig();
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.setmConnectTimeout(3 * 1000);
        httpUtil.setmReadTimeout(3 * 1000);
        try {
            // The result map is expected to carry respData and httpCode; a null map throws, and
            // the catch records it as a parse failure.
            HashMap<String, String> retmap = httpUtil.postWithCode(taskConfigUrl, userInfo);
            String respinfo = retmap.get("respData");
            httpCode = retmap.get("httpCode");

            LogUtil.i(tag, String.format("cloudconfig response:%s", respinfo));

            if (respinfo == null) {
                // This code is what lets executeTask choose REDO instead of FAILED.
                errorCode = ErrorCode.ERROR_HTTP_RESP_NULL.getKey();
                return -1;
            }

            JSONObject resobj = new JSONObject(respinfo);
            config.parseJson(resobj);
            result.put("response_code", String.valueOf(config.code));
            // The IPv4 address reported by the server is stored on the shared manager for other
            // tasks.
            TransceiverManager.getInstance().localIp4 = config.ip;


            // Only the first ten tasks are queued, but every returned task is written to the
            // cache, keyed by its id as a string.
            addTaskList(config.task);
            for (TaskConfigSub task : config.task) {
                TaskCacheManager.getInstance().addTaskCache(String.valueOf(task.taskID), task);
            }
        } catch (Exception e) {
            LogUtil.e(tag, "Parse Remote response Fail!");
            e.printStackTrace();
            errorCode = ErrorCode.ERROR_DATA_INIT_PARSE.getKey();
            return -1;
        }

        // The return value is the full count returned by the server, not the number queued.
        return config.task.size();
    }

    private void addTaskList(List<TaskConfigSub> task) {
        // subList is a view of the first min(size, 10) entries. For example, 14 tasks yield
        // indexes 0 to 9, and the remaining four are ignored.
        List<TaskConfigSub> localtasks = task.subList(0, Math.min(task.size(), 10));
        //仅处理10条
        for (TaskConfigSub taskCfgs : localtasks) {
            // Ids are appended before the type check, so tasks with unsupported names still appear
            // in task_list.
            taskIdList = String.format(Locale.ENGLISH, "%s,%d", taskIdList, taskCfgs.taskID);
            // Names match without regard to case. The lowercase literal becomes the task type,
            // while the name keeps the server's spelling.
            if (taskCfgs.name.compareToIgnoreCase("ping") == 0) {
                TransceiverManager.getInstance().addTaskList(-1, new PingTask(taskCfgs.name, taskCfgs.taskID, "ping", taskCfgs.msg, taskScene));
            } else if (taskCfgs.name.compareToIgnoreCase("boce") == 0) {
                TransceiverManager.getInstance().addTaskList(-1, new BoceTask(taskCfgs.name, taskCfgs.taskID, "boce", taskCfgs.msg, taskScene));
            } else if (taskCfgs.name.compareToIgnoreCase("httpboce") == 0) {
                TransceiverManager.getInstance().addTaskList(-1, new HttpBoceTask(taskCfgs.name, taskCfgs.taskID, "httpboce", taskCfgs.msg, taskScene));
            } else if (taskCfgs.name.compareToIgnoreCase("tracert") == 0) {
                TransceiverManager.getInstance().addTaskList(-1, new TracertTask(taskCfgs.name, taskCfgs.taskID, "tracert", taskCfgs.msg, taskScene));
            } else if (taskCfgs.name.compareToIgnoreCase("syslog") == 0) {
                TransceiverManager.getInstance().addTaskList(-1, new SysLogTask(taskCfgs.name, taskCfgs.taskID, "syslog", taskCfgs.msg, taskScene));
            } else if (taskCfgs.name.compareToIgnoreCase("log") == 0) {
                // The name "log" maps to the file-transfer task, not to the syslog task.
                TransceiverManager.getInstance().addTaskList(-1, new TransferFileTask(taskCfgs.name, taskCfgs.taskID, "log", taskCfgs.msg, taskScene));
            } else if (taskCfgs.name.compareToIgnoreCase("signal") == 0){
                TransceiverManager.getInstance().addTaskList(-1, new SignalPipeTask(taskCfgs.name, taskCfgs.taskID, "signal", taskCfgs.msg, taskScene));
            } else {
                //没有的任务类型，当前不做处理。
                LogUtil.i(tag, String.format("unsupport task type %s", taskCfgs.name));
            }
        }
    }

    /**
     * Returns the lookup time in milliseconds. It returns 0 when the switch is off, when randomUrl
     * already exists, or when localDns4 is already known.
     */
    private long prepareAutoDns() {
        //生成随机域名,用于本地DNS探测
        if (!TransceiverManager.getInstance().getBaseConfig().getLdnsSwitch()) {
            LogUtil.i(tag, "ldns has been close by baseConfig");
            return 0;
        }
        // randomUrl is generated only once per manager. Once it is set, later calls skip the
        // lookup, and this holds even if the first lookup was skipped because localDns4 was known.
        if (TransceiverManager.getInstance().randomUrl == null) {
            TransceiverManager.getInstance().randomUrl = String.format("%s.%s", CosSigUtil.getUUID(), TransceiverManager.getInstance().getBaseConfig().getLdnsDomain());
            // A localDns4 of null or at most one character counts as unknown.
            if (TransceiverManager.getInstance().localDns4 == null || TransceiverManager.getInstance().localDns4.length() <= 1) {
                LogUtil.i(tag, String.format("randomUrl = %s", TransceiverManager.getInstance().randomUrl));
                long start = System.currentTimeMillis();
                try {
                    // getByName resolves the domain. The AutoDnsTask, with id 1 and an empty data
                    // map, is queued only when resolution returns without throwing.
                    InetAddress address = InetAddress.getByName(TransceiverManager.getInstance().randomUrl);
                    LogUtil.i(tag, address.toString());
                    HashMap<String, String> mmap = new HashMap<String, String>();
                    TransceiverManager.getInstance().addTaskList(-1, new AutoDnsTask("dns", 1, "dns", mmap, taskScene));
                } catch (Exception e) {
                    LogUtil.i(tag, "InetAddress.getByName timeout");
                }

                // The cost is measured even when resolution fails; for example, a lookup that
                // throws after 5000 ms returns 5000.
                long cost = System.currentTimeMillis() - start;
                LogUtil.i(tag, String.format(Locale.ENGLISH, "getByName cost time is %d", cost));
                return cost;
            }
        }
        return 0;
    }

    @Override
    public boolean checkParamValid() {
        return true;
    }

}
