package com.belmeno.tgpatask;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.belmeno.mgpa.toolkit.util.FileUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.tgpatask.transceivertool.command.TNetCommandTask;
import com.belmeno.tgpatask.transceivertool.command.autotask.AutoInitTask;
import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.constant.TaskStatus;
import com.belmeno.tgpatask.transceivertool.json.BaseConfig;
import com.belmeno.tgpatask.transceivertool.json.ControlConfig;
import com.belmeno.tgpatask.transceivertool.local.LocalTaskFactory;
import com.belmeno.tgpatask.transceivertool.util.NetUtil;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * The transceiver tool's entry, found by name by the SDK's TransceiverBridge: it holds the
 * settings, the network facts the tasks report, and the queue of command tasks.
 */
public class TransceiverManager {
    private static final TransceiverManager INSTANCE = new TransceiverManager();

    public String appid = "";
    public String openid = "";
    public String xid = "";
    public String version = ConfigConsts.VERSION;
    public String netprottype = "";
    public String netaccesstype = "";
    public String localIp4;
    public String localIp6;
    public String localDns4;
    public String randomUrl;
    public long lastQueryTaskCloudTime = 0;
    public VmpCallback signalPipeCallback;

    private Context appContext;
    private final BaseConfig baseConfig = new BaseConfig();
    private final ControlConfig controlConfig = new ControlConfig();
    private final LinkedList<TNetCommandTask> taskList = new LinkedList<>();
    /**
     * Marks the running loop: runTasks keeps going only while this field points at its own thread.
     */
    private volatile Thread worker;

    public static TransceiverManager getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public BaseConfig getBaseConfig() {
        return baseConfig;
    }

    public ControlConfig getControlConfig() {
        return controlConfig;
    }

    /**
     * taskParam holds the tool's settings (BaseConfig); the switches come from the cloud-control
     * file the SDK keeps on the device.
     */
    public void init(String secretKey, String taskParam, Context context) {
        // Holds the application context when there is one, so no Activity is kept alive.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appid = secretKey;
        // A null or empty taskParam leaves BaseConfig as it was.
        if (taskParam != null && taskParam.length() > 0) {
            baseConfig.parseJson(taskParam);
        }
        String controlFile = FileUtil.getExFileDir(appContext) + "/" + ConfigConsts.CLOUDCONTROLFILE;
        // A missing or unreadable control file leaves ControlConfig with its current values, which
        // start() then checks.
        try {
            if (FileUtil.checkFileExsits(controlFile)) {
                controlConfig.parseJson(new JSONObject(FileUtil.readFile(controlFile)));
            }
        } catch (Exception e) {
            LogUtil.e(ConfigConsts.LOG_TAG, "read cloud control file failed: " + e);
        }
        refreshNetworkInfo();
    }

    public void initByXid(String xid, String openid, Context context) {
        this.xid = xid;
        this.openid = openid;
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public void refreshNetworkInfo() {
        // Does nothing until init or initByXid has set a context.
        if (appContext == null) {
            return;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info == null || !info.isConnected()) {
                netaccesstype = "none";
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netaccesstype = "WIFI";
            } else {
                // For a mobile network, NR gives "5G", LTE gives "4G", and any other subtype gives
                // "mobile".
                netaccesstype = info.getSubtype() == TelephonyManager.NETWORK_TYPE_NR ? "5G"
                        : info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE ? "4G" : "mobile";
            }
        } catch (Throwable t) {
            netaccesstype = "unknown";
        }
        localIp4 = NetUtil.getInnerIPAddress();
        // Dual stack is reported only when localIp6 holds more than 3 characters.
        netprottype = localIp6 != null && localIp6.length() > 3 ? "4,6" : "4";
    }

    public void registerCallback(VmpCallback callback) {
        signalPipeCallback = callback;
    }

    public void localTaskApi(String param) {
        LocalTaskFactory.start2Execute(param, signalPipeCallback);
    }

    public void localTaskApi(String param, VmpCallback callback) {
        LocalTaskFactory.start2Execute(param, callback);
    }

    /** A negative index adds at the end; the list holds at most MAX_TASKLIST_SIZE tasks. */
    public void addTaskList(int index, TNetCommandTask task) {
        synchronized (taskList) {
            // When the list is full, the new task is dropped and logged while the queued tasks are
            // kept.
            if (taskList.size() >= ConfigConsts.MAX_TASKLIST_SIZE) {
                LogUtil.e(ConfigConsts.LOG_TAG, "task list is full, drop task " + task.taskID);
                return;
            }
            // A negative or past-the-end index appends; for example, index 5 on a 2-task list adds
            // at the end.
            if (index < 0 || index > taskList.size()) {
                taskList.add(task);
            } else {
                taskList.add(index, task);
            }
            // Wakes runTasks if it is waiting on an empty list.
            taskList.notifyAll();
        }
    }

    /** Starts a round (AutoInitTask) and the worker that runs queued tasks, when tasks are on. */
    public void start() {
        // A second start while a worker exists does nothing, and nothing starts when the control
        // config turns tasks off.
        if (!controlConfig.getTaskAvailable() || worker != null) {
            return;
        }
        // Index 0 puts the init round ahead of anything already queued.
        addTaskList(0, new AutoInitTask("init", 0, "init", new HashMap<String, String>(), "start"));
        worker = new Thread(this::runTasks, "enq_task");
        worker.start();
    }

    public void stop() {
        Thread running = worker;
        // Clearing the field ends the loop after the current task, and the interrupt wakes the
        // loop out of wait.
        worker = null;
        if (running != null) {
            running.interrupt();
        }
    }

    private void runTasks() {
        // A worker left over from stop() exits rather than competing with a newer one.
        while (worker == Thread.currentThread()) {
            TNetCommandTask task;
            synchronized (taskList) {
                while (taskList.isEmpty()) {
                    try {
                        // Releases the lock while waiting, so addTaskList can add and notify.
                        taskList.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // Taken under the lock, but the task runs outside it so adds are not blocked
                // during execution.
                task = taskList.removeFirst();
            }
            // Checked in this order, and a failed check skips the rest. The task is then not run,
            // but its result is still reported unless its status is REDO.
            if (task.checkState() && task.checkExecuteNum() && task.checkPramaResult()) {
                task.executeTask();
            }
            // A REDO task goes to the back of the queue unreported. If the list is full, it is
            // dropped like any new task.
            if (task.status == TaskStatus.REDO.getKey()) {
                addTaskList(-1, task);
            } else {
                task.reportResult();
            }
        }
    }
}
