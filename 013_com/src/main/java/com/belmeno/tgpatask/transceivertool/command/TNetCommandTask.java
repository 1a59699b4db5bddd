/*
 * Base for the network command tasks. Each task carries a status, an error code, an input data map
 * and a result map. Subclasses implement executeTask and checkParamValid. The guard methods
 * checkState, checkExecuteNum and checkPramaResult return false to stop a run, and each one sets
 * status and errorCode when it does. reportResult sends the result map once the status is no
 * longer pending, then marks the task UPLOAD, so a later call sends nothing.
 */
package com.belmeno.tgpatask.transceivertool.command;

import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.constant.TaskStatus;
import com.belmeno.tgpatask.transceivertool.report.ReportBase;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.HashMap;
import java.util.Locale;

public abstract class TNetCommandTask {
    public final String tag = "ENQSDK";

    /**
     * 任务状态
     */
    public int status = TaskStatus.TODO.getKey();

    /**
     * taskID
     */
    public long taskID = 0;

    /**
     * task name :e.g ping,boce,syslog
     */
    public String name = "";


    /**
     * 云上类型： e.g ping,boce,syslog等  原样返回至tdm上报
     */
    public String type = "";

    /**
     * 任务的缓存信息
     */
    public HashMap<String, String> data = null;

    /**
     * 任务执行结果
     */
    public HashMap<String, String> result = null;

    /**
     * 执行次数
     */
    public int executeCount = 0;

    /**
     * 错误码
     */
    public int errorCode = ErrorCode.SUCCESS.getKey();

    /**
     * 后台任务场景
     */
    public String taskScene = "";

    public abstract void executeTask();

    /**
     * 关键参数检查
     */
    public boolean checkPramaResult() {
        if (!checkParamValid()) {
            LogUtil.e(tag, String.format(Locale.ENGLISH, "TaskId=%d Failed: checkParamValid false", taskID));
            // Setting FAILED here also makes the task eligible for reportResult, which skips only
            // pending and already uploaded states.
            status = TaskStatus.FAILED.getKey();//参数检查失败
            errorCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
            return false;
        }

        return true;
    }

    /**
     * check invalid
     *
     * @return 关键参数检查
     */
    public  abstract boolean checkParamValid();

    /**
     * report to TDM
     */
    public void reportResult() {
        LogUtil.i(tag, "report status=" + status);
        if (status == TaskStatus.UPLOAD.getKey() ||
                status == TaskStatus.REDO.getKey() ||
                status == TaskStatus.DOING.getKey() ||
                status == TaskStatus.TODO.getKey()) {
            return;
        }

        ReportBase.getInstance().report2Tdm(type, result);
        // Marking UPLOAD after sending makes a repeat reportResult call return early instead of
        // reporting twice.
        status = TaskStatus.UPLOAD.getKey();
    }

    /**
     * 检查任务状态，只有TODO或DOING状态才允许被执行
     */
    public boolean checkState() {
        if (status == TaskStatus.TODO.getKey()) {
            status = TaskStatus.DOING.getKey();
        } else if (status == TaskStatus.DOING.getKey()) {
            status = TaskStatus.REDO.getKey();
        } else {
            LogUtil.e(tag, String.format(Locale.ENGLISH, "TaskId=%d current status %d can not execute here,so this task is discarded!", taskID, status));
            status = TaskStatus.FAILED.getKey();//其他状态不允许执行
            errorCode = ErrorCode.ERROR_STATUS_UNSUPPORT.getKey();
            return false;
        }

        return true;
    }

    /**
     * 检查任务的执行次数，防止异常任务多次被执行
     */
    public boolean checkExecuteNum() {
        // The count is raised before the comparison, so calls one to three pass and the fourth
        // call (count 4 > 3) discards the task.
        executeCount++;
        if (executeCount > 3) {
            LogUtil.e(tag, String.format(Locale.ENGLISH, "TaskId=%d Discard: it has run 3 times", taskID));
            status = TaskStatus.DISCARD.getKey();//任务状态置为弃用不在被执行
            errorCode = ErrorCode.ERROR_TASK_OVER_MAXIMUM.getKey();
            return false;
        }
        return true;
    }

}
