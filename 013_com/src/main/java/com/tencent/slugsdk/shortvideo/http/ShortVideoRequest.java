/*
 * Builds and sends the short-video HTTP requests: feed recommendation, like and unlike, share,
 * content and user-action reports, barrage submit and query, and the certification query. Each
 * public method queues a Runnable on ThreadPoolManager that builds a GET URL or a JSON POST body
 * from the ShortVideoConfig singleton, then calls requestGet or requestPost synchronously on that
 * worker thread. Both helpers read the UTF-8 body, expect a JSON object whose "code" is 0 and
 * which holds a "data" object, and pass that object to RequestCallback on the worker thread. State
 * is shared through ShortVideoConfig: the recommend URL reads firstEntry and state, the vote and
 * share requests set firstEntry to 1, and requestGet stores any non-zero "state" from a response.
 */
package com.tencent.slugsdk.shortvideo.http;

import android.annotation.TargetApi;
import android.text.TextUtils;

import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.shortvideo.ShortVideoConfig;
import com.tencent.slugsdk.shortvideo.bean.VideoInfo;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.tme.thread.ThreadPoolManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortVideoRequest
{
  /**
   * Both host fields read the same "game.server" system property, so when it is set, test and
   * production requests go to that one host; otherwise each field uses its own default. The choice
   * between them is made per request from SlugConfig.isTest.
   */
  private static String Host_TEST = System.getProperty("game.server", "https://appt.game-service.example");
  private static String Host = System.getProperty("game.server", "https://app.game-service.example");
  /**
   * Paths appended to the chosen host. They are public and not final, so code outside this class
   * can reassign them, and every later request uses the new value.
   */
  public static String VIDEO_RECOMMEND = "/gingame/content/recommend_vedio_list";
  public static String VIDEO_REPORT = "/gingame/content/report_content";
  public static String VIDEO_VOTE = "/ingamego/svideo/like";
  public static String VIDEO_UN_VOTE = "/ingamego/svideo/unlike";
  public static String SHARE_STAG = "/ingamego/svideo/share";
  public static String DANMA_SUBMIT = "/ingamego/barrage/post_barrage";
  public static String DANMA_QUERY = "/ingamego/barrage/query_barrage";
  public static String DANMA_REPORT = "/ingamego/barrage/report_barrage";
  public static String USER_REPORT = "/ingamego/svideo/report_user_action";
  public static String PATH_QUERY_CERTIFICATION = "/ingamego/trpc/hope/query_certification";
  private static final String TAG = "ShortVideoRequest";

  /**
   * Requests the recommended video list. The URL carries the login-status string right after "?",
   * followed by the current state and first_entry values. For example, with state 5 and firstEntry
   * 0 the query ends "&state=5&first_entry=0".
   */
  public static void videoRecommendGet(final RequestCallback callback) {
    ThreadPoolManager.getInstance().executeRunnable(new Runnable()
    {
      public void run() {
        String url = null;
        try {
          SlugLog.i(TAG, "start videoRecommendGet");
          url = (SlugConfig.isTest ? ShortVideoRequest.Host_TEST : ShortVideoRequest.Host) + ShortVideoRequest.VIDEO_RECOMMEND + "?" + ShortVideoConfig.getInstance().getLoginStatus() + "&state=" + ShortVideoConfig.getInstance().state + "&first_entry=" + 
            ShortVideoConfig.getInstance().firstEntry;

          // Set after the URL is built, so only a recommend request made before any other request
          // that sets it sends the earlier firstEntry value. Every later recommend request sends
          // first_entry=1.
          ShortVideoConfig.getInstance().firstEntry = 1;

          SlugLog.i(ShortVideoRequest.TAG, "videoRecommendGet:" + url);
          ShortVideoRequest.requestGet(url, callback);
        } catch (Exception e) {
          SlugLog.e(ShortVideoRequest.TAG, e);
          // Catches failures raised while the URL is built, for example from the ShortVideoConfig
          // calls. requestGet handles its own network and parse errors.
          if (callback != null)
            callback.failedCallback(e.getMessage());
        }
      }
    });
  }

  /**
   * Likes the video when isVote is true and unlikes it otherwise. The two cases differ only in
   * path. The game and bid values are fixed strings, not read from ShortVideoConfig.
   */
  public static void videoVoteGet(final String videoId, final boolean isVote, final RequestCallback callback)
  {
    ThreadPoolManager.getInstance().executeRunnable(new Runnable() {
      public void run() {
        String url = null;
        try {
          SlugLog.i(ShortVideoRequest.TAG, "start videoVoteGet");
          url = (SlugConfig.isTest ? ShortVideoRequest.Host_TEST : ShortVideoRequest.Host) + (isVote ? ShortVideoRequest.VIDEO_VOTE : ShortVideoRequest.VIDEO_UN_VOTE) + "?" + ShortVideoConfig.getInstance().getLoginStatus() + "&game=" + "codm" + "&bid=" + "ingame" + "&id=" + videoId;

          // Marks later recommend requests as non-first entries, in the same way the recommend and
          // share requests do.
          ShortVideoConfig.getInstance().firstEntry = 1;

          SlugLog.i(ShortVideoRequest.TAG, "videoVoteGet:" + url);
          ShortVideoRequest.requestGet(url, callback);
        } catch (Exception e) {
          SlugLog.e(ShortVideoRequest.TAG, e);
          if (callback != null)
            callback.failedCallback(e.getMessage());
        }
      }
    });
  }

  /**
   * Sends a share report for videoId to the SHARE_STAG path, with the same fixed game and bid
   * parameters as the vote request.
   */
  public static void shareSTAGGet(final String videoId, final RequestCallback callback) {
    ThreadPoolManager.getInstance().executeRunnable(new Runnable() {
      public void run() {
        String url = null;
        try {
          SlugLog.i(ShortVideoRequest.TAG, "start videoVoteGet");

          url = (SlugConfig.isTest ? ShortVideoRequest.Host_TEST : ShortVideoRequest.Host) + ShortVideoRequest.SHARE_STAG + "?" + ShortVideoConfig.getInstance().getLoginStatus() + "&game=" + "codm" + "&bid=" + "ingame" + "&id=" + videoId;

          ShortVideoConfig.getInstance().firstEntry = 1;

          SlugLog.i(ShortVideoRequest.TAG, "videoVoteGet:" + url);
          ShortVideoRequest.requestGet(url, callback);
        } catch (Exception e) {
          SlugLog.e(ShortVideoRequest.TAG, e);
          if (callback != null)
            callback.failedCallback(e.getMessage());
        }
      }
    });
  }

  /**
   * Reports a video. The video id goes in the "content" parameter, and the openid and game come
   * from ShortVideoConfig. Unlike the vote and share requests, this one does not change
   * firstEntry.
   */
  public static void videoReportGet(final String videoId, final RequestCallback callback) {
    ThreadPoolManager.getInstance().executeRunnable(new Runnable() {
      public void run() {
        String url = null;
        try {
          SlugLog.i(ShortVideoRequest.TAG, "start videoReportGet");
          url = (SlugConfig.isTest ? ShortVideoRequest.Host_TEST : ShortVideoRequest.Host) + ShortVideoRequest.VIDEO_REPORT + "?" + ShortVideoConfig.getInstance().getLoginStatus() + "&config_id=" + "codm_bili_video" + "&game=" + ShortVideoConfig.getInstance().getGame() + "&bid=" + "ingame" + "&openid=" + ShortVideoConfig.getInstance().openId + "&content=" + videoId;

          SlugLog.i(ShortVideoRequest.TAG, "videoReportGet:" + url);
          ShortVideoRequest.requestGet(url, callback);
        } catch (Exception e) {
          SlugLog.e(ShortVideoRequest.TAG, e);
          if (callback != null)
            callback.failedCallback(e.getMessage());
        }
      }
    });
  }

  /**
   * Reports a user action. Only action is always sent. The other parameters are appended only when
   * they are non-null and non-empty. All values are appended as given, with no URL encoding, so
   * callers must pass values that are already URL-safe.
   */
  public static void userReportGet(final String action, final String stag, final String videoId, final String duration, final String stayDuration, final RequestCallback callback)
  {
    ThreadPoolManager.getInstance().executeRunnable(new Runnable() {
      public void run() {
        String url = null;
        try {
          SlugLog.i(ShortVideoRequest.TAG, "start userReportGet");

          url = (SlugConfig.isTest ? ShortVideoRequest.Host_TEST : ShortVideoRequest.Host) + ShortVideoRequest.USER_REPORT + "?" + ShortVideoConfig.getInstance().getLoginStatus() + "&game=" + ShortVideoConfig.getInstance().getGame() + "&bid=" + "ingame" + "&action=" + action;

          // Example: action "play", stag "", videoId "v1", duration "30" and a null stayDuration
          // give a URL ending "&action=play&id=v1&duration=30".
          if (!TextUtils.isEmpty(stag)) {
            url = url + "&stag=" + stag;
          }
          if (!TextUtils.isEmpty(videoId)) {
            url = url + "&id=" + videoId;
          }
          if (!TextUtils.isEmpty(duration)) {
            url = url + "&duration=" + duration;
          }

          if (!TextUtils.isEmpty(stayDuration)) {
            url = url + "&stay_duration=" + stayDuration;
          }

          SlugLog.i(ShortVideoRequest.TAG, "userReportGet:" + url);
          ShortVideoRequest.requestGet(url, callback);
        } catch (Exception e) {
          SlugLog.e(ShortVideoRequest.TAG, e);
          if (callback != null)
            callback.failedCallback(e.getMessage());
        }
      }
    });
  }

  /**
   * Posts a barrage (danmaku) comment for the video as a JSON body. play_time, area, partition,
   * platid and roleid are sent as empty strings. The poster's name and head image come from the
   * VideoInfo fields.
   */
  public static void danmaSubmitPost(final VideoInfo info, final String content, final RequestCallback callback)
  {
    ThreadPoolManager.getInstance().executeRunnable(new Runnable() {
      public void run() {
        JSONObject paramJson = new JSONObject();
        try {
          paramJson.put("game", ShortVideoConfig.getInstance().getGame());
          paramJson.put("bid", "ingame");
          paramJson.put("openid", ShortVideoConfig.getInstance().openId);
          paramJson.put("content_id", info.videoId);
          paramJson.put("play_time", "");
          paramJson.put("content", content);
          paramJson.put("name", info.userName);
          paramJson.put("headurl", info.userAvatar);
          paramJson.put("area", "");
          paramJson.put("partition", "");
          paramJson.put("platid", "");
          paramJson.put("roleid", "");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // No head is given, so the cookie header is not set.
        ShortVideoRequest.requestPost((SlugConfig.isTest ? ShortVideoRequest.Host_TEST : ShortVideoRequest.Host) + ShortVideoRequest.DANMA_SUBMIT, null, paramJson.toString(), callback);
      }
    });
  }

  /**
   * Queries the barrage list for a video. Only content_id carries a value; game, bid, openid and
   * play_time are sent as empty strings.
   */
  public static void danmaQueryPost(final VideoInfo info, final RequestCallback callback)
  {
    ThreadPoolManager.getInstance().executeRunnable(new Runnable() {
      public void run() {
        JSONObject paramJson = new JSONObject();
        try {
          paramJson.put("game", "");
          paramJson.put("bid", "");
          paramJson.put("openid", "");
          paramJson.put("content_id", info.videoId);
          paramJson.put("play_time", "");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        ShortVideoRequest.requestPost((SlugConfig.isTest ? ShortVideoRequest.Host_TEST : ShortVideoRequest.Host) + ShortVideoRequest.DANMA_QUERY, null, paramJson.toString(), callback);
      }
    });
  }

  /**
   * Queries the user's certification status. In test mode "sandbox=1&" is placed before the
   * login-status parameters, so a test URL reads host + path + "?sandbox=1&" + login status.
   */
  @TargetApi(19)
  public static void requestQueryCertification(final RequestCallback callback)
  {
    ThreadPoolManager.getInstance().executeRunnable(new Runnable()
    {
      public void run() {
        String url = null;
        try {
          SlugLog.i("ShortVideoRequest", "start requestQueryCertification");
          String params = ShortVideoConfig.getInstance().getLoginStatus();

          StringBuilder requestUrl = new StringBuilder();
          requestUrl.append(SlugConfig.isTest ? ShortVideoRequest.Host_TEST : ShortVideoRequest.Host).append(ShortVideoRequest.PATH_QUERY_CERTIFICATION).append("?");

          if (SlugConfig.isTest) {
            requestUrl.append("sandbox=1&");
          }
          requestUrl.append(params);

          url = requestUrl.toString();
          SlugLog.i("ShortVideoRequest", "requestQueryCertification:" + url);
          ShortVideoRequest.requestGet(url, callback);
        } catch (Exception e) {
          SlugLog.e("ShortVideoRequest", e);
          if (callback != null)
            callback.failedCallback(e.getMessage());
        }
      }
    });
  }

  /**
   * Runs one POST synchronously on the caller's thread and reports the outcome through callback.
   * The head argument is read only for a "Cookie" entry. An empty or null param sends the request
   * with no body.
   */
  private static void requestPost(String url, JSONObject head, String param, RequestCallback callback)
  {
    HttpURLConnection connection = null;
    OutputStream outputStream = null;
    OutputStreamWriter oStreamWriter = null;
    BufferedWriter writer = null;
    InputStream inputStream = null;
    InputStreamReader iStreamReader = null;
    BufferedReader bufferedReader = null;
    try
    {
      SlugLog.i("ShortVideoRequest", "start requestPost");
      // An empty or null url fails here, before any connection is opened.
      if ((url == null) || ("".equals(url))) {
        SlugLog.e("ShortVideoRequest", "requesturl:" + url);
        callback.failedCallback("url is null");
        return;
      }
    } catch (Exception e) {
      SlugLog.e("ShortVideoRequest", e);
      callback.failedCallback("requesturl is" + url);
      return;
    }
    try
    {
      SlugLog.i("ShortVideoRequest", "requesturl:" + url);
      connection = (HttpURLConnection)new URL(url).openConnection();
      connection.setRequestMethod("POST");
      connection.setUseCaches(false);
      // A 2-second connect timeout; no read timeout is set in this method.
      connection.setConnectTimeout(2000);
      connection.setRequestProperty("connection", 
        "keep-alive");
      connection.setRequestProperty("encoding", "UTF-8");
      connection.setRequestProperty("Referer", "game-service.example");

      if ((head != null) && (head.has("Cookie"))) {
        connection.setRequestProperty("Cookie", head.getString("Cookie"));
      }

      // setDoOutput must be set before connect() and getOutputStream(), or HttpURLConnection
      // refuses to open the request body.
      connection.setDoOutput(true);

      connection.setDoInput(true);

      connection.connect();

      outputStream = connection.getOutputStream();
      oStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
      writer = new BufferedWriter(oStreamWriter);

      // The body is written and flushed before getResponseCode(), because asking for the response
      // code is what sends the request and waits for the reply.
      if ((param != null) && (!"".equals(param)))
      {
        writer.write(param);
        writer.flush();
      }

      // Only HTTP 200 reaches JSON parsing. Any other status fails with the numeric status in the
      // message.
      if (connection.getResponseCode() == 200)
      {
        inputStream = connection.getInputStream();

        if (inputStream == null) {
          if (callback != null)
          {
            callback.failedCallback("inputStream is null");
          }

          try
          {
            if (writer != null) {
              writer.close();
            }
          } catch (IOException e) {
            e.printStackTrace();
          }

          try
          {
            if (oStreamWriter != null) {
              oStreamWriter.close();
            }
          }
          catch (IOException e) {
            e.printStackTrace();
          }

          try
          {
            if (outputStream != null) {
              outputStream.close();
            }
          }
          catch (IOException e) {
            e.printStackTrace();
          }

          try
          {
            if (inputStream != null) {
              inputStream.close();
            }
          }
          catch (IOException e) {
            e.printStackTrace();
          }

        }
        else
        {
          iStreamReader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));

          bufferedReader = new BufferedReader(iStreamReader);
          StringBuilder builder = new StringBuilder();
          String data = null;
          // readLine drops line terminators, so a multi-line JSON reply is joined into one line.
          // This is harmless for JSON, since whitespace between tokens is not significant.
          while ((data = bufferedReader.readLine()) != null) {
            builder.append(data);
          }

          if ((builder == null) || ("".equals(builder.toString())))
          {
            SlugLog.e("ShortVideoRequest", "data is null");
            if (callback != null) {
              callback.failedCallback("response data is null");
            }
          }
          else
          {
            SlugLog.i("ShortVideoRequest", "data:" + builder.toString());
            JSONObject jsonData = new JSONObject(builder.toString());
            // getInt throws JSONException when "code" is missing or is not a number. The outer
            // catch then reports the exception message instead of a code.
            int code = jsonData.getInt("code");

            if (code != 0)
            {
              SlugLog.e("ShortVideoRequest", "request failed code is " + code + ", msg:" + 
                jsonData.getString("msg"));
              if (callback != null) {
                callback.failedCallback("response code is " + code);
              }
            }
            else {
              // With org.json, getJSONObject throws JSONException when "data" is absent or is not
              // an object, so that case also ends in the outer catch.
              JSONObject dataJson = jsonData.getJSONObject("data");
              if (dataJson == null) {
                SlugLog.e("ShortVideoRequest", "jsonData is null");
                if (callback != null) {
                  callback.failedCallback("jsonData is null");
                }
              }
              else {
                if (callback != null) {
                  callback.successCallback(dataJson);
                }

                // These closes run on the success path before the early return. The finally block
                // below runs after that return and closes the same streams again.
                try
                {
                  if (writer != null) {
                    writer.close();
                  }
                } catch (IOException e) {
                  e.printStackTrace();
                }

                try
                {
                  if (oStreamWriter != null) {
                    oStreamWriter.close();
                  }
                }
                catch (IOException e) {
                  e.printStackTrace();
                }

                try
                {
                  if (outputStream != null) {
                    outputStream.close();
                  }
                }
                catch (IOException e) {
                  e.printStackTrace();
                }

                try
                {
                  if (inputStream != null) {
                    inputStream.close();
                  }
                }
                catch (IOException e) {
                  e.printStackTrace();
                }

                try
                {
                  if (iStreamReader != null) {
                    iStreamReader.close();
                  }
                }
                catch (IOException e) {
                  e.printStackTrace();
                }

                try
                {
                  if (bufferedReader != null) {
                    bufferedReader.close();
                  }
                }
                catch (IOException e) {
                  e.printStackTrace();
                }
                return;
              }
            }
          }
        }
      }
      else
      {
        SlugLog.e("requestPost falied", "code:" + connection.getResponseCode());
        callback.failedCallback("requestPost falied code:" + connection.getResponseCode());
      }
    } catch (Exception e) {
      // Any exception from connecting, writing, reading or parsing is reported by its message
      // alone; unlike requestGet, nothing is logged here.
      callback.failedCallback(e.getMessage());
    }
    finally
    {
      try
      {
        if (writer != null) {
          writer.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }

      try
      {
        if (oStreamWriter != null) {
          oStreamWriter.close();
        }
      }
      catch (IOException e) {
        e.printStackTrace();
      }

      try
      {
        if (outputStream != null) {
          outputStream.close();
        }
      }
      catch (IOException e) {
        e.printStackTrace();
      }

      try
      {
        if (inputStream != null) {
          inputStream.close();
        }
      }
      catch (IOException e) {
        e.printStackTrace();
      }

      try
      {
        if (iStreamReader != null) {
          iStreamReader.close();
        }
      }
      catch (IOException e) {
        e.printStackTrace();
      }

      try
      {
        if (bufferedReader != null) {
          bufferedReader.close(); }
      }
      catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Runs one GET synchronously and returns true only when successCallback has been reached. Each
   * failure path calls failedCallback when a callback is given and returns false. The three
   * callers that ignore the return value rely on the callback alone.
   */
  private static boolean requestGet(String url, RequestCallback callback)
  {
    InputStream inputStream = null;
    HttpURLConnection connection = null;
    InputStreamReader iStreamReader = null;
    BufferedReader bufferedReader = null;
    try {
      connection = (HttpURLConnection)new URL(url).openConnection();
      connection.setRequestMethod("GET");
      connection.setUseCaches(false);
      // A 3-second connect timeout, longer than the 2 seconds used for POST.
      connection.setConnectTimeout(3000);
      connection.setRequestProperty("connection", "keep-alive");
      connection.setRequestProperty("encoding", "UTF-8");
      connection.setRequestProperty("referer", "https://portal.game-service.example");

      connection.connect();
      // Any status other than 200 is reported with the fixed message "HttpURLConnection failed".
      // The actual status is only written to the log.
      if (connection.getResponseCode() == 200)
      {
        inputStream = connection.getInputStream();

        if (inputStream == null) {
          if (callback != null)
          {
            callback.failedCallback("inputStream is null");
          }
          return false;
        }

        iStreamReader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));

        bufferedReader = new BufferedReader(iStreamReader);
        StringBuilder builder = new StringBuilder();
        String data = null;
        while ((data = bufferedReader.readLine()) != null) {
          builder.append(data);
        }

        // A 200 reply with an empty body is treated as a failure before any JSON parsing is tried.
        if ((builder == null) || ("".equals(builder.toString())))
        {
          SlugLog.e("ShortVideoRequest", "data is null");
          if (callback != null) {
            callback.failedCallback("response data is null");
          }
          return false;
        }

        SlugLog.i("ShortVideoRequest", "data:" + builder.toString());
        JSONObject jsonData = new JSONObject(builder.toString());
        int code = jsonData.getInt("code");

        // The server signals success with "code" 0. Any other value fails, and its "msg" is
        // written to the log.
        if (code != 0)
        {
          SlugLog.e("ShortVideoRequest", "request failed code is " + code + ", msg:" + 
            jsonData.getString("msg"));
          if (callback != null) {
            callback.failedCallback("response code is " + code);
          }
          return false;
        }

        // a non-zero state from the server is kept for the next recommend request
        int state = jsonData.optInt("state");
        // optInt returns 0 when "state" is absent or not numeric, so a response without it leaves
        // the stored state unchanged. Example: {"code":0,"state":5,"data":{}} stores 5, and the
        // next recommend URL sends "&state=5". This happens for every GET, not only the recommend
        // request.
        if (state != 0) {
          ShortVideoConfig.getInstance().state = state;
        }

        JSONObject dataJson = jsonData.getJSONObject("data");
        if (dataJson == null) {
          SlugLog.e("ShortVideoRequest", "jsonData is null");
          if (callback != null) {
            callback.failedCallback("jsonData is null");
          }
          return false;
        }

        // If successCallback throws, the catch below also calls failedCallback, so a single
        // request can reach both callbacks.
        if (callback != null) {
          callback.successCallback(dataJson);
        }

        return true;
      }
      SlugLog.e("ShortVideoRequest", "request falied, code:" + connection.getResponseCode());

      if (callback != null) {
        callback.failedCallback("HttpURLConnection failed");
      }
      return false;
    } catch (Exception e) {
      SlugLog.e("ShortVideoRequest", e);
      if (callback != null) {
        callback.failedCallback(e.getMessage());
      }
      return false;
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }

      }

      if (iStreamReader != null) {
        try {
          iStreamReader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }

      }

      if (bufferedReader != null)
        try {
          bufferedReader.close(); } catch (IOException e) {
          e.printStackTrace();
        }
    }
  }

  /**
   * Both callbacks run on the thread-pool worker that made the request, not on the thread that
   * called the public method, so callers must switch threads themselves before touching UI.
   */
  public static abstract interface RequestCallback
  {
    public abstract void successCallback(JSONObject paramJSONObject);

    public abstract void failedCallback(String paramString);
  }
}
