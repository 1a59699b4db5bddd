/*
 * Relays screen-recording commands between the game and a Pandora bridge, using JSON messages
 * whose "cmd" is "screenrecord". Callers test a message with isScreenRecordCmd and pass it to
 * handleRecordJson, which branches on param.action. "start" and "end" forward the bridge's start
 * or stop payload, "isRecording" answers from recordState, and "PandoraToTGPA" carries Pandora's
 * result, which parsePandoraJson routes to sendStartResult or sendStopResult. Every reply passes
 * through sendToGame, which wraps it under "localTaskApi" and dispatches a RECODE_SCREEN_JSON game
 * message. initialize must run with the switch on first, because it is the only place
 * pandoraBridge is set.
 */
package com.belmeno.mgpa.helper;

import com.belmeno.mgpa.common.type.MessageType;
import com.belmeno.mgpa.config.ConfigManager;
import com.belmeno.mgpa.config.PandoraBridge;
import com.belmeno.mgpa.message.GameMessage;
import com.belmeno.mgpa.message.MessageDispatcher;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenRecordHelper {

    /**
     * Assigned only in initialize; if it is null, the start, end and registration senders throw,
     * and their catch-all handlers log the error and send nothing.
     */
    private static PandoraBridge pandoraBridge;

    /**
     * Defaults to 0. Start forwarding sets 1, a successful start result 2, a failed start 0, end
     * forwarding 3, and a stop result or key registration 4. Only 2 counts as recording.
     */
    private static int recordState;

    public static void initialize() {
        if (ConfigManager.getInstance().switchConfig.screenRecordEnabled) {
            pandoraBridge = ConfigManager.getInstance().featureConfig.pandoraBridge;
            registerPandoraKeys();
        }
    }

    public static void handleRecordJson(String jsonStr) {
        // The raw input is logged before the switch check, so it is logged even when recording is
        // disabled.
        LogUtil.d("MGPA_RecordScreen", "[handle]: " + jsonStr);

        if (!ConfigManager.getInstance().switchConfig.screenRecordEnabled) {
            return;
        }

        // A missing "param" or "action" throws a JSONException, which is logged, and unknown
        // actions fall through to the empty default, so neither case sends a reply.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject paramObj = jsonObject.getJSONObject("param");
            String action = paramObj.getString("action");
            switch (action) {
                case "start":
                    sendStartContent();
                    break;

                case "end":
                    sendEndContent();
                    break;

                case "isRecording":
                    sendIsRecording();
                    break;

                case "PandoraToTGPA":
                    // Here "content" is itself a JSON string, which parsePandoraJson parses again.
                    String content = paramObj.getString("content");
                    parsePandoraJson(content);
                    break;

                default:
            }
        } catch (JSONException e) {
            LogUtil.e("MGPA_RecordScreen", "[sendStartRecordJson]: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Produces {"localTaskApi": <jsonObject>} as a string; if the put fails, an empty object is
     * still dispatched.
     */
    public static void sendToGame(JSONObject jsonObject) {
        JSONObject content = new JSONObject();
        try {
            content.put("localTaskApi", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d("MGPA_RecordScreen", "[sendToGame]: " + content.toString());
        MessageDispatcher.getInstance().dispatch(new GameMessage(MessageType.RECODE_SCREEN_JSON,
                content.toString()
        ));
    }

    /**
     * When the bridge reports no keys, nothing is sent and recordState is left unchanged.
     */
    private static void registerPandoraKeys() {
        try {
            List<String> pandoraCallbackKeys = pandoraBridge.getCallbackKeys();
            if (pandoraCallbackKeys == null || pandoraCallbackKeys.isEmpty()) {
                return;
            }
            JSONObject content = new JSONObject();
            content.put("code", "0");
            content.put("msg", "Register pandora callback keys.");
            JSONObject param = new JSONObject();
            param.put("action", "registerPandoraCallbackKey");
            param.put("keys", new JSONArray(pandoraCallbackKeys));
            content.put("param", param);
            content.put("cmd", "screenrecord");
            recordState = 4;
            sendToGame(content);
        } catch (Exception e) {
            LogUtil.e("MGPA_RecordScreen", "[sendStartRecordJson]: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static boolean isScreenRecordCmd(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString yields an empty string when "cmd" is absent, so such messages return
            // false, as does malformed JSON.
            return "screenrecord".equals(jsonObject.optString("cmd"));
        } catch (JSONException e) {
            LogUtil.e("MGPA_RecordScreen", "[sendStartRecordJson]: " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    private static void sendEndContent() {
        try {
            JSONObject content = new JSONObject();
            content.put("code", "0");
            content.put("msg", "pass content to pandora.");
            JSONObject param = new JSONObject();
            param.put("action", "TGPAToPandora");
            param.put("content", pandoraBridge.getStopRecordContent());
            content.put("param", param);
            content.put("cmd", "screenrecord");
            recordState = 3;
            sendToGame(content);
        } catch (Exception e) {
            LogUtil.e("MGPA_RecordScreen", "[sendStartRecordJson]: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A start result passes only the inner "content" value as its code, while a stop result passes
     * the whole string, because sendStopResult needs both "content" and "videoinfo".
     */
    private static void parsePandoraJson(String contentJson) {
        try {
            JSONObject content = new JSONObject(contentJson);
            String type = content.getString("type");
            if ("PandoraStartRecorderResult".equals(type)) {
                sendStartResult(content.getString("content"));
            } else if ("PandoraStopRecorderResult".equals(type)) {
                sendStopResult(contentJson);
            } else {
                LogUtil.d("MGPA_RecordScreen", "[parsePandoraJson]: unkonwn key: " + contentJson);
            }
        } catch (JSONException e) {
            LogUtil.e("MGPA_RecordScreen", "[sendStartRecordJson]: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private static void sendIsRecording() {
        try {
            JSONObject content = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("result", "0");
            JSONObject param = new JSONObject();
            param.put("action", "isRecording");
            // The data.result field is always "0"; the answer is carried by the isRecording flag.
            param.put("isRecording", recordState == 2);
            content.put("data", data);
            content.put("code", "0");
            content.put("param", param);
            content.put("cmd", "screenrecord");
            sendToGame(content);
        } catch (Exception e) {
            LogUtil.e("MGPA_RecordScreen", "[sendStartRecordJson]: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The reply echoes the given code. For example, "0" gives the success message and state 2,
     * while "-1" gives the fail message and state 0.
     */
    private static void sendStartResult(String code) {
        try {
            JSONObject content = new JSONObject();
            content.put("code", code);
            JSONObject data = new JSONObject();
            data.put("result", "0");
            JSONObject param = new JSONObject();
            param.put("action", "start");
            if (code.equals("0")) {
                content.put("msg", "start screen record success.");
                recordState = 2;
            } else {
                content.put("msg", "start screen record fail.");
                recordState = 0;
            }
            content.put("data", data);
            content.put("param", param);
            content.put("cmd", "screenrecord");
            sendToGame(content);
        } catch (Exception e) {
            LogUtil.e("MGPA_RecordScreen", "[sendStartRecordJson]: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private static void sendStartContent() {
        try {
            JSONObject content = new JSONObject();
            content.put("code", "0");
            content.put("msg", "pass content to pandora.");
            JSONObject param = new JSONObject();
            param.put("action", "TGPAToPandora");
            param.put("content", pandoraBridge.getStartRecordContent());
            content.put("param", param);
            content.put("cmd", "screenrecord");
            recordState = 1;
            sendToGame(content);
        } catch (Exception e) {
            LogUtil.e("MGPA_RecordScreen", "[sendStartRecordJson]: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * "videoinfo" is a JSON string nested inside the message. If it or "localVideoPath" is
     * missing, the exception is logged, no reply is sent and recordState is unchanged.
     */
    private static void sendStopResult(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String code = jsonObject.optString("content");
            JSONObject videoInfoJson = new JSONObject(jsonObject.getString("videoinfo"));
            String videoPath = videoInfoJson.getString("localVideoPath");

            JSONObject data = new JSONObject();
            JSONObject dataContent = new JSONObject();
            dataContent.put("result", "0");
            JSONObject param = new JSONObject();
            param.put("action", "end");
            param.put("videoPath", videoPath);

            // A missing "content" becomes an empty string through optString, so it produces the
            // fail message while still sending an empty code.
            data.put("msg", code.equals("0") ? "end screen record success." : "end screen record fail.");
            data.put("data", dataContent);
            data.put("code", code);
            data.put("param", param);
            data.put("cmd", "screenrecord");
            // Set to 4 whether the stop succeeded or failed.
            recordState = 4;
            sendToGame(data);
        } catch (Exception e) {
            LogUtil.e("MGPA_RecordScreen", "[sendStartRecordJson]: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
