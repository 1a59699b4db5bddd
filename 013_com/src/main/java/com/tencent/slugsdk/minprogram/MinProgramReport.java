/*
 * Sends a JSON array of mini-program report data to a server on a background thread. report builds
 * a POST URL from the game.server system property (falling back to a built-in host) plus query
 * parameters from MinProgramUtil.getRequestParams. It then queues a task that calls
 * SlugUtil.request, which gets the array's text through getParameter. The response text or the
 * error message is only logged, and nothing is returned to the caller.
 */
package com.tencent.slugsdk.minprogram;

import com.tencent.slugsdk.util.SlugException;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class MinProgramReport {
    private static final String TAG = "MinProgramReport";
    /**
     * Core size 0, maximum 1 and an unbounded queue mean reports run one at a time in the order
     * they were submitted. They run on a single thread that is created on demand and ends after
     * one idle second.
     */
    private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());

    public static void report(final JSONArray params, SlugMiniProgramActivity mpContext) {
        try {
            SlugLog.i(TAG, "start MinProgramReport report");
            // The URL is built on the caller's thread before anything is queued. A null mpContext
            // throws here; the exception is caught and logged, and no request is sent.
            final String url = System.getProperty("game.server", "https://api.example") + "/mini_program/api/v1/report?" + MinProgramUtil.getRequestParams(mpContext, mpContext.miniProgramAppid, new StringBuilder());
            Runnable downRunable = new Runnable() {
                @Override public void run() {
                    SlugUtil.request(url, "POST", null, new SlugUtil.RequestCallback() {
                        @Override public void successCallback(InputStream is) throws IOException, SlugException {
                            SlugLog.i(TAG, "report successCallback");
                            InputStreamReader isReader = null;
                            BufferedReader reader = null;
                            try {
                                isReader = new InputStreamReader(is);
                                reader = new BufferedReader(isReader);
                                StringBuilder sb = new StringBuilder();
                                String line = null;
                                // readLine drops line breaks, so a response with several lines is
                                // logged as one joined string.
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }
                                SlugLog.i(TAG, "report result:" + sb.toString());
                            } catch (Exception e) {
                                SlugLog.e(TAG, e);
                            } finally {
                                // Each close has its own try, so a failure closing one stream does
                                // not stop the others from being closed.
                                if (isReader != null) {
                                    try {
                                        isReader.close();
                                    } catch (Exception e) {
                                        SlugLog.e(TAG, e);
                                    }
                                }
                                if (reader != null) {
                                    try {
                                        reader.close();
                                    } catch (Exception e) {
                                        SlugLog.e(TAG, e);
                                    }
                                }
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (Exception e) {
                                        SlugLog.e(TAG, e);
                                    }
                                }
                            }
                        }

                        @Override public void failedCallback(String errorMsg) {
                            SlugLog.e(TAG, "report failedCallback message:" + errorMsg);
                        }

                        @Override public String getParameter() throws IOException, SlugException {
                            String strParams = null;
                            try {
                                SlugLog.i(TAG, "start getParameter");
                                // With null params, getParameter returns null.
                                if (params != null) {
                                    strParams = params.toString();
                                }
                                SlugLog.i(TAG, "strParams:" + strParams);
                            } catch (Exception e) {
                                SlugLog.e(TAG, e);
                            }
                            return strParams;
                        }
                    });
                }
            };
            threadPool.execute(downRunable);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }
}
