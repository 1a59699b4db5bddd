/*
 * Posts one encrypted report in the background. The constructor stores an event name and a JSON
 * payload. doInBackground encrypts the payload with the shared AES key from PreDownloadReporter
 * and wraps it with event metadata and the RSA-encrypted key. It then picks a route and field
 * names by event name and POSTs to the configured domain. Every failure is logged and swallowed,
 * and the task returns no result.
 */
package com.belmeno.mgpa.bgdownload.report;

import android.os.AsyncTask;
import android.util.Log;

import com.belmeno.mgpa.bgdownload.storage.PreDownloadFiles;
import com.belmeno.mgpa.toolkit.util.AESUtil;
import com.belmeno.mgpa.toolkit.util.DateUtil;
import com.belmeno.mgpa.toolkit.util.HttpsUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.HashMap;

import org.json.JSONObject;

public class ReportTask extends AsyncTask<Void, Void, Void> {
    private String eventData;
    private String eventName;

    public ReportTask(String eventName, String eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // A null name or null data logs an error and skips the request entirely.
            if (this.eventName == null || this.eventData == null) {
                LogUtil.error("report failed! ple check event_name/event_data!", new Object[0]);
            } else {
                LogUtil.debug("event_name: %s , event_data: %s", this.eventName, this.eventData);
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("accept", "application/json");
                // Uses the key created when PreDownloadReporter loaded; its RSA-encrypted form
                // travels in the same request.
                String encryptData = AESUtil.encryptToBase64(this.eventData, PreDownloadReporter.aesKey);
                JSONObject requestJson = new JSONObject();
                requestJson.put("event_name", this.eventName);
                requestJson.put("event_time", DateUtil.getCurrentTimeStamp());
                requestJson.put("sdk_type", "");
                requestJson.put("sdk_tag", "Android");
                requestJson.put("version_name", "4.0.0.2");
                requestJson.put("version_code", String.valueOf(401));
                String reportRoute = "";
                // Only the exact hotfix event name selects the v3 route and the
                // encrypted_key/encrypted_data fields; every other name, including the predownload
                // event, uses the key/event_data layout.
                if (this.eventName.equals("TGPA_IN_GAME_HOTFIX")) {
                    requestJson.put("encrypted_key", PreDownloadReporter.encryptedKey);
                    requestJson.put("encrypted_data", encryptData);
                    reportRoute = "/task/pd_data_report_v3";
                } else {
                    requestJson.put("key", PreDownloadReporter.encryptedKey);
                    requestJson.put("event_data", encryptData);
                    reportRoute = "/predown/pd_data_report";
                }
                String reportData = requestJson.toString();
                Log.d("MGPA_PD_SimpleReport", "[reportRoute]: " + reportRoute);
                String url = PreDownloadFiles.getDomain() + reportRoute;
                // The response is only written to the debug log and is not checked.
                LogUtil.debug("simple report finished. report url: %s ,response data: %s .", url, String.valueOf(HttpsUtil.post(url, reportData, headers)));
            }
        } catch (InvalidParameterException e) {
            e.printStackTrace();
            LogUtil.error("simple report report data exception, ple check iv!", new Object[0]);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.error("simple report report data failed, ple check network!", new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("simple report report data exception, ple check!", new Object[0]);
        }
        return null;
    }
}
