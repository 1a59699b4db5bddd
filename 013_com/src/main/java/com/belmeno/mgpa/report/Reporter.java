/*
 * Sends named events as JSON to a configurable HTTPS endpoint on the shared reporter thread.
 * setReportUrl stores the URL, makes a random AES key and RSA-encrypts it with the embedded public
 * key. Each ReportTask then AES-encrypts its event map to Base64 and posts it alongside that
 * encrypted key. Until setReportUrl runs, the URL and both keys are empty strings.
 */
package com.belmeno.mgpa.report;

import com.belmeno.mgpa.toolkit.util.AESUtil;
import com.belmeno.mgpa.toolkit.util.HttpsUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.mgpa.toolkit.util.RSAUtil;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.HashMap;

import org.json.JSONObject;

public class Reporter {

  public static String reportUrl = "";

  public static String aesKey = "";
  public static String encryptedKey = "";

  /**
   * The name and map are captured when the task is queued, but the static URL and keys are read
   * only when it runs, so a later setReportUrl also affects tasks already queued.
   */
  private static class ReportTask implements Runnable {
    private final String eventName;
    private final HashMap<String, String> eventData;

    public ReportTask(String event_name, HashMap<String, String> event_data) {
      eventName = event_name;
      eventData = event_data;
    }

    public String encryptData(HashMap<String, String> event_data) {
      JSONObject jsonObject = new JSONObject(event_data);
      String dataStr = jsonObject.toString();
      LogUtil.debug("[MGPA_Report]|[MGPAReporter]:  event_name: %s , event_data: %s", eventName, dataStr);
      return AESUtil.encryptToBase64(dataStr, aesKey);
    }

    @Override
    public void run() {

      try {

        if (eventName == null || eventData == null) {
          LogUtil.error("[MGPA_Report]|[MGPAReporter]:  report failed! ple check event_name/event_data!");
          return;
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("accept", "application/json");

        String data = encryptData(eventData);

        JSONObject json = new JSONObject();
        json.put("event_name", eventName);
        json.put("encrypted_key", encryptedKey);
        json.put("encrypted_data", data);

        String postStr = json.toString();

        // The body carries event_name in clear text next to encrypted_key and encrypted_data.
        String response = HttpsUtil.post(reportUrl, postStr, headers);

        LogUtil.debug("[MGPA_Report]|[MGPAReporter]:  Report finished: %s ,response data: %s .",
                eventName, String.valueOf(response));

      } catch (InvalidParameterException i) {
        // Every failure is caught and logged here, so it never reaches the caller or stops the
        // reporter thread.
        i.printStackTrace();
        LogUtil.error("[MGPA_Report]|[MGPAReporter]:   Report data exception, ple check iv!");
      } catch (IOException ie) {
        ie.printStackTrace();
        LogUtil.error("[MGPA_Report]|[MGPAReporter]:  Report data failed, ple check network!");
      } catch (Exception e) {
        e.printStackTrace();
        LogUtil.error("[MGPA_Report]|[MGPAReporter]:  Report data exception, ple check!");
      }
    }
  }


  /**
   * Each call replaces the AES key, so later reports carry the new key. If encryption throws, the
   * URL is still set and the keys keep whatever they held before.
   */
  public static void setReportUrl(String url) {
    reportUrl = url;
    try {
      aesKey = AESUtil.getRandom(32);
      encryptedKey = RSAUtil.encrypt(aesKey,
              "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDyN9OexXciliWw+i91RbTh/OWL1Jp4p842R+h8eTJfp/3f78sKbggAJv3pcuQRmsOj5f+8MqvlCuCrykySN/S4ugKiSEHveZS7oGAsRSLW9aPpYNe9xcfCB7CegJJop9VOq6mbLSDBlF0maHCS0eszDFTY5joKnVycZ7gW0KDryQIDAQAB");
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Reports go out once a report URL is set.
   */
  public static boolean isEnabled() {
    return reportUrl != null && reportUrl.length() > 0;
  }

  /**
   * A report that is one line of text.
   */
  public static void report(String data) {
    HashMap<String, String> eventData = new HashMap<>();
    eventData.put("data", data);
    report("TGPA_SIMPLE_REPORT", eventData);
  }

  public static void report(String event_name, HashMap<String, String> event_data) {
    // This only queues the task and returns before any request is made.
    ReportTask readyReport = new ReportTask(event_name, event_data);
    ReporterThread.getInstance().post(readyReport);
  }
}
