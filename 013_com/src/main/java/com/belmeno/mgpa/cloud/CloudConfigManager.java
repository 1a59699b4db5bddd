package com.belmeno.mgpa.cloud;

import com.belmeno.mgpa.base.TgpaConstants;
import com.belmeno.mgpa.config.ConfigManager;
import com.belmeno.mgpa.config.NetLatencyConfig;
import com.belmeno.mgpa.core.config.CloudConfig;
import com.belmeno.mgpa.result.ResultCode;
import com.belmeno.mgpa.toolkit.util.FileUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.mgpa.toolkit.util.SdkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies a cloud config answer ({ret, data: {switch, config}}, data possibly as text) to the
 * SDK's settings and keeps {switch, config} in the cache file the other parts read.
 */
public class CloudConfigManager {

    public ResultCode update(String content) {
        try {
            JSONObject root = new JSONObject(content);
            JSONObject body = root;
            if (root.has("ret")) {
                if (root.getInt("ret") != 0) {
                    return ResultCode.VMP_FAILED;
                }
                Object data = root.get("data");
                body = data instanceof JSONObject ? (JSONObject) data : new JSONObject(data.toString());
            }
            JSONObject switchJson = body.getJSONObject("switch");
            JSONObject configJson = body.optJSONObject("config");
            if (configJson == null) {
                configJson = new JSONObject();
            }

            CloudConfig.setBgPreDownloadEnabled(switchJson.optBoolean("bgServicePreDownload"));
            ConfigManager manager = ConfigManager.getInstance();
            manager.switchConfig.screenRecordEnabled = switchJson.optBoolean("screenRecord");
            manager.switchConfig.oaidEnabled = switchJson.optBoolean("oaid");
            CloudConfig.reportPrefix = configJson.optString("reportPrefix", CloudConfig.reportPrefix);

            JSONArray forward = configJson.optJSONArray("dataForward");
            if (forward != null) {
                HashSet<Integer> keys = new HashSet<>();
                for (int i = 0; i < forward.length(); i++) keys.add(forward.getInt(i));
                manager.configData.dataForwardConfig = keys;
            }
            JSONObject latency = configJson.optJSONObject("netLatency");
            if (latency != null) {
                NetLatencyConfig config = new NetLatencyConfig();
                config.minLatency = latency.optInt("minLatency");
                config.maxLatency = latency.optInt("maxLatency");
                config.bigLatencyCount = latency.optString("bigLatencyCount", "0");
                config.bigLatencyScene = latency.optString("bigLatencyScene", "0");
                JSONArray levels = latency.optJSONArray("latencyLevels");
                config.latencyLevels = new ArrayList<>();
                for (int i = 0; levels != null && i < levels.length(); i++) config.latencyLevels.add(levels.getInt(i));
                manager.configData.netLatencyConfig = config;
            }
            JSONObject pandora = configJson.optJSONObject("pandora");
            if (pandora != null) {
                JSONArray keys = pandora.optJSONArray("callbackKeys");
                manager.featureConfig.pandoraBridge.callbackKeys = new ArrayList<>();
                for (int i = 0; keys != null && i < keys.length(); i++) {
                    manager.featureConfig.pandoraBridge.callbackKeys.add(keys.getString(i));
                }
                manager.featureConfig.pandoraBridge.startRecordContent = pandora.optString("startRecordContent");
                manager.featureConfig.pandoraBridge.stopRecordContent = pandora.optString("stopRecordContent");
            }

            JSONObject cache = new JSONObject();
            cache.put("switch", switchJson);
            cache.put("config", configJson);
            FileUtil.saveFile(SdkUtil.getCacheDir() + File.separator + TgpaConstants.CLOUD_DIR_NAME, cache.toString());
            return ResultCode.VMP_SUCCESS;
        } catch (Exception e) {
            LogUtil.error("cloud config parse failed: %s", e.toString());
            return ResultCode.VMP_PARSE_ERROR;
        }
    }
}
