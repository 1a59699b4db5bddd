/*
 * Parses the cloud-control JSON into feature switches, per-feature function lists, a task cache
 * time and the QoS and ICMP sub-configs, and exposes them through getters. Every feature getter
 * also requires the master "transceiver" switch, so while it is false every feature reads as off,
 * whatever its own switch says. The constructor starts everything off and empty, so a switch
 * absent from the JSON stays off. A getter reports true only after parseJson has read the relevant
 * keys.
 */
package com.belmeno.tgpatask.transceivertool.json;

import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//控制配置
public class ControlConfig {
    //各个参数使用getter获取
    private boolean transceiver;
    /**
     * Set from the switch alone. The release function list is filled whenever this switch key
     * exists, even if its value is false.
     */
    private boolean transceiverTask;
    private boolean transceiverSignalpipe;
    private boolean transceiverLocalTask;
    private boolean transceiverLocalTaskShowToast;
    private boolean transceiverLocalMonitor;
    private boolean transceiverNetChange;
    private boolean transceiverLocation;
    private boolean transceiverStation;
    private boolean transceiverDbm;
    private boolean transceiverWifi;
    private boolean transceiverTaskCache;
    private boolean transceiverQos;
    private boolean transceiverIcmpParams;
    /**
     * Filled by appending in parseJson and never cleared, so entries accumulate across calls; the
     * other two lists behave the same way.
     */
    private ArrayList<String> localTaskFuncList;
    private ArrayList<String> localMonitorFuncList;
    private ArrayList<String> releaseTaskFuncList;
    /**
     * Read from the "taskCache" config only when the "transceiverTaskCache" switch key is also
     * present, and 0 until then.
     */
    private long taskStorageTime;
    /**
     * Created once and never replaced. parseJson updates it in place, and getQosConfig hands it
     * out only when QoS is enabled; icmpConfig follows the same rule.
     */
    private final QosConfig qosCfg;
    private final IcmpConfig icmpConfig;

    /**
     * Every flag false, every list empty and the cache time 0, so a config that was never parsed
     * reports all features unavailable.
     */
    public ControlConfig() {
        transceiver = false;
        transceiverTask = false;
        transceiverSignalpipe = false;
        transceiverLocalTask = false;
        transceiverLocalTaskShowToast = false;
        transceiverLocalMonitor = false;
        transceiverNetChange = false;
        transceiverLocation = false;
        transceiverStation = false;
        transceiverDbm = false;
        transceiverWifi = false;
        transceiverTaskCache = false;
        transceiverQos = false;
        transceiverIcmpParams = false;
        localTaskFuncList = new ArrayList<>();
        localMonitorFuncList = new ArrayList<>();
        releaseTaskFuncList = new ArrayList<>();
        taskStorageTime = 0;
        qosCfg = new QosConfig();
        icmpConfig = new IcmpConfig();
    }

    public boolean parseJson(JSONObject jsonObj) {
        try {
            JSONObject switchJson;
            JSONObject configJson;
            // Two layouts are accepted: a wrapper with "ret" and a "data" object holding "switch"
            // and "config", or "switch" and "config" at top level. A non-zero ret returns false
            // before anything changes. In the wrapper layout, a missing "data", "switch" or
            // "config" throws and is caught below, which also returns false.
            if (jsonObj.has("ret")) {
                int ret = jsonObj.getInt("ret");
                if (ret != 0) {
                    return false;
                }
                JSONObject dataJson = jsonObj.getJSONObject("data");
                switchJson = dataJson.getJSONObject("switch");
                configJson = dataJson.getJSONObject("config");
            } else if (!jsonObj.has("switch") || !jsonObj.has("config")){
                LogUtil.e(ConfigConsts.LOG_TAG, "tgpacloud has no ret or switch,parse error");
                return false;
            }else {
                switchJson = jsonObj.getJSONObject("switch");
                configJson = jsonObj.getJSONObject("config");
            }
            // Each switch is overwritten only when its key is present, so a missing key keeps the
            // previous value rather than resetting it. A value getBoolean cannot read as a boolean
            // throws, ending the parse with the earlier switches already applied.
            if (switchJson.has("transceiver")) {
                transceiver = switchJson.getBoolean("transceiver");
            }
            if (switchJson.has("transceiverTask")) {
                transceiverTask = switchJson.getBoolean("transceiverTask");
            }
            if (switchJson.has("transceiverSignalpipe")) {
                transceiverSignalpipe = switchJson.getBoolean("transceiverSignalpipe");
            }
            if (switchJson.has("transceiverLocalTask")) {
                transceiverLocalTask = switchJson.getBoolean("transceiverLocalTask");
            }
            if (switchJson.has("transceiverLocalTaskShowToast")) {
                transceiverLocalTaskShowToast = switchJson.getBoolean("transceiverLocalTaskShowToast");
            }
            if (switchJson.has("transceiverLocalMonitor")) {
                transceiverLocalMonitor = switchJson.getBoolean("transceiverLocalMonitor");
            }
            if (switchJson.has("transceiverNetChange")) {
                transceiverNetChange = switchJson.getBoolean("transceiverNetChange");
            }
            if (switchJson.has("transceiverLocation")) {
                transceiverLocation = switchJson.getBoolean("transceiverLocation");
            }
            if (switchJson.has("transceiverStation")) {
                transceiverStation = switchJson.getBoolean("transceiverStation");
            }
            if (switchJson.has("transceiverDbm")) {
                transceiverDbm = switchJson.getBoolean("transceiverDbm");
            }
            if (switchJson.has("transceiverWifi")) {
                transceiverWifi = switchJson.getBoolean("transceiverWifi");
            }
            // QoS is on only when the switch value is true and the qos config parses
            // successfully in QosConfig.parseJson.
            if (switchJson.has("transceiverQos") && configJson.has("qos")) {
                JSONObject qosObj = configJson.getJSONObject("qos");
                // qosCfg.parseJson is evaluated first, so the QoS sub-config is parsed and updated
                // even when the switch value is false.
                transceiverQos = qosCfg.parseJson(qosObj) && switchJson.getBoolean("transceiverQos");
            }
            // Both the switch key and the config section must be present. "taskStorageTime" is
            // read before the flag, so if it is missing the flag keeps its old value and the whole
            // parse returns false.
            if (switchJson.has("transceiverTaskCache") && configJson.has("taskCache")) {
                JSONObject taskCacheObj = configJson.getJSONObject("taskCache");
                taskStorageTime = taskCacheObj.getLong("taskStorageTime");
                transceiverTaskCache = switchJson.getBoolean("transceiverTaskCache");
            }
            // The list is filled when the switch key merely exists, even if its value is false.
            // Entries are appended without clearing, so calling parseJson twice with the same JSON
            // lists each function twice.
            if (switchJson.has("transceiverTask") && configJson.has("taskTaskConfig")) {
                JSONObject taskConfigObj = configJson.getJSONObject("taskTaskConfig");
                JSONArray taskFuncArray = taskConfigObj.getJSONArray("func");
                for (int i = 0; i < taskFuncArray.length(); i++) {
                    releaseTaskFuncList.add(taskFuncArray.getString(i));
                }
            }
            if (switchJson.has("transceiverLocalTask") && configJson.has("taskLocalTaskConfig")) {
                JSONObject localTaskConfigObj = configJson.getJSONObject("taskLocalTaskConfig");
                JSONArray localTaskFuncArray = localTaskConfigObj.getJSONArray("func");
                for (int i = 0; i < localTaskFuncArray.length(); i++) {
                    localTaskFuncList.add(localTaskFuncArray.getString(i));
                }
            }
            // Same rule as the release list: the switch key only has to be present, and entries
            // are appended to whatever the list already holds.
            if (switchJson.has("transceiverLocalMonitor") && configJson.has("taskLocalMonitorConfig")) {
                JSONObject localMonitorConfigObj = configJson.getJSONObject("taskLocalMonitorConfig");
                JSONArray localMonitorFuncArray = localMonitorConfigObj.getJSONArray("func");
                for (int i = 0; i < localMonitorFuncArray.length(); i++) {
                    localMonitorFuncList.add(localMonitorFuncArray.getString(i));
                }
            }
            // As with QoS, the flag requires both IcmpConfig.parseJson and the switch's
            // boolean value.
            if (switchJson.has("transceiverIcmpParams") && configJson.has("icmpConfig")) {
                JSONObject icmpJsonObj = configJson.getJSONObject("icmpConfig");
                transceiverIcmpParams = icmpConfig.parseJson(icmpJsonObj)
                        && switchJson.getBoolean("transceiverIcmpParams");
            }
            // True means the layout was read, not that any feature is on; feature state comes from
            // the getters.
            return true;
        } catch (JSONException e) {
            // Fields assigned before the error keep their new values, so the object can hold a
            // partial update while the method returns false.
            LogUtil.e(ConfigConsts.LOG_TAG, e.toString());
            return false;
        }
    }

    public boolean getSDKAvailable() {
        return transceiver;
    }
    public boolean getTaskAvailable() {
        // For example, transceiver false with transceiverTask true gives false.
        return transceiver && transceiverTask;
    }
    public boolean getSignalpipeAvailable() {
        return transceiver && transceiverSignalpipe;
    }
    public boolean getLocalTaskAvailable() {
        return transceiver && transceiverLocalTask;
    }
    public boolean getLocalTaskShowToastAvailable() {
        // Needs three switches at once: the master switch, local task and its toast switch.
        return transceiver && transceiverLocalTask && transceiverLocalTaskShowToast;
    }
    public boolean getLocalMonitorAvailable() {
        return this.transceiver && transceiverLocalMonitor;
    }
    public boolean getNetChangeAvailable() {
        return transceiver && transceiverNetChange;
    }
    public boolean getLocationAvailable() {
        return transceiver && transceiverLocation;
    }
    public boolean getStationAvailable() {
        return transceiver && transceiverStation;
    }
    public boolean getDbmAvailable() {
        return transceiver && transceiverDbm;
    }
    public boolean getWifiAvailable() {
        return transceiver && transceiverWifi;
    }
    public boolean getTaskCacheAvailable() {
        return transceiver && transceiverTaskCache;
    }
    /**
     * Not gated by the master switch, unlike the feature getters.
     */
    public long getTaskStorageTime() {
        return taskStorageTime;
    }
    /**
     * Returns the internal list itself rather than a copy, so a caller's changes affect this
     * config.
     */
    public ArrayList<String> getReleaseTaskFuncList() {
        return this.releaseTaskFuncList;
    }
    public ArrayList<String> getLocalMonitorFuncList() {
        return this.localMonitorFuncList;
    }
    public ArrayList<String> getLocalTaskFuncList() {
        return this.localTaskFuncList;
    }
    public boolean getQosAvailable() {
        return transceiver && transceiverQos;
    }
    public QosConfig getQosConfig() {
        // Null unless both switches are on, so callers must check for null. getIcmpConfig follows
        // the same rule with the ICMP switch.
        return transceiver && transceiverQos ? qosCfg : null;
    }
    public IcmpConfig getIcmpConfig() {
        return transceiver && transceiverIcmpParams ? icmpConfig : null;
    }
}
