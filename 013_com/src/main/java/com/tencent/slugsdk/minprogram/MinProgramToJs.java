/*
 * Bridges page script in a mini program web view to native code through @JavascriptInterface
 * methods that each take a JSON string. Global data lives in the activity's in-memory
 * curProgramGlobalData, while persistent storage is handed to MinProgramUtil together with the
 * activity's miniProgramAppid and the configured open id. Synchronous calls answer with strings:
 * "1" or "0" for success, and the value or null for reads. fetch answers later, from the shared
 * thread pool, by evaluating script on the UI thread that calls and then deletes a callback
 * registered in customBrowserInterface.callbackIds. Exceptions are logged and turned into the
 * method's failure value.
 */
package com.tencent.slugsdk.minprogram;

import android.webkit.JavascriptInterface;

import androidx.annotation.RequiresApi;

import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.util.SlugException;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 提供原生到 js 的方法
 */
public class MinProgramToJs {
    private static final String TAG = "MinProgramToJs";
    private SlugMiniProgramActivity activity;
    private SlugWebView webView;
    /**
     * Six core and six maximum threads over an unbounded LinkedBlockingDeque, so fetches beyond
     * six wait in the queue instead of being rejected; the pool is shared by every fetch made
     * through this instance.
     */
    private ThreadPoolExecutor threadPool = new ThreadPoolExecutor(6,6,6, TimeUnit.SECONDS,new LinkedBlockingDeque<>());

    public MinProgramToJs(SlugMiniProgramActivity activity, SlugWebView webView){
        this.activity = activity;
        this.webView = webView;
        // Lets even core threads exit after the 6-second idle timeout, so no threads stay alive
        // while no fetch is pending.
        threadPool.allowCoreThreadTimeOut(true);
    }

    @JavascriptInterface
    public String getGlobalData(String jsonKey){
        try{
            SlugLog.i(TAG,"start getGlobalData key:"+jsonKey);
            if(SlugUtil.strIsEmpty(jsonKey)){
                SlugLog.i(TAG,"jsonKey is empty");
                return null;
            }
            // getString throws JSONException when "key" is missing; the catch below turns that
            // into null.
            String key = new JSONObject(jsonKey).getString("key");
            if(SlugUtil.strIsEmpty(key)){
                SlugLog.i(TAG,"key is empty");
                return null;
            }

            if(activity.curProgramGlobalData.has(key)){
                SlugLog.i(TAG,"getGlobalData success");
                return activity.curProgramGlobalData.getString(key);
            }
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
        return null;
    }

    @JavascriptInterface
    public String setGlobalData(String jsonParam){
        try{
            SlugLog.i(TAG,"start setGlobalData");
            if(SlugUtil.strIsEmpty(jsonParam)){
                SlugLog.i(TAG,"jsonParam is empty");
                return String.valueOf(0);
            }

            JSONObject jsonObject = new JSONObject(jsonParam);
            String key = jsonObject.getString("key");
            String data  = jsonObject.getString("data");
            SlugLog.i(TAG,"setGlobalData："+data);

            if(SlugUtil.strIsEmpty(key)){
                return String.valueOf(0);
            }

            // 没有data，默认为空串 ""
            int byteLen = 0;
            if(SlugUtil.strNotEmpty(data)){
                // The limit counts UTF-8 bytes, not characters. For example, 1,000 Chinese
                // characters at 3 bytes each measure 3,000.
                byteLen = data.getBytes("UTF-8").length;
            }

            // 1024*1024 = 1,048,576 bytes; a value of exactly that size is still accepted.
            if(byteLen > 1024*1024){  // 判断单个key的val值是否大于1m
                SlugLog.e(TAG,"setGlobalData failed, bytelen:"+byteLen);
                return String.valueOf(0);
            }

            // The put is tried on a copy made by serialising and re-parsing, so a value that
            // breaks the total limit never reaches the real map. The measured size includes keys,
            // quotes and punctuation, and a replaced key's old value is not counted.
            JSONObject tmpGlobalData = new JSONObject(activity.curProgramGlobalData.toString());
            tmpGlobalData.put(key,data); // 把原globalData先复制
            int globalDataLen = tmpGlobalData.toString().getBytes("UTF-8").length;
            if(globalDataLen > 5*1024*1024){ // globalData 最大是5m
                SlugLog.e(TAG,"setGlobalData failed, globalDataLen:"+globalDataLen);
                return String.valueOf(0);
            }

            // The real map is changed only after both checks have passed.
            activity.curProgramGlobalData.put(key,data);
            SlugLog.i(TAG,"setGlobalData success");
            return String.valueOf(1);
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
        return String.valueOf(0);
    }

    @JavascriptInterface
    public String getStorage(String jsonKey){
        try{
            SlugLog.i(TAG,"start getStorage");
            if(SlugUtil.strIsEmpty(jsonKey)){
                SlugLog.i(TAG,"jsonKey is empty");
                return null;
            }
            String key = new JSONObject(jsonKey).getString("key");
            if(SlugUtil.strIsEmpty(key)){
                return null;
            }

            String openId = SlugConfig.getInstance().getOpenId();
            return MinProgramUtil.getStorage(activity,activity.miniProgramAppid,openId,key);
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
        return null;
    }

    @JavascriptInterface
    public String setStorage(String jsonParam){
        try{
            SlugLog.i(TAG,"start setStorage");
            if(SlugUtil.strIsEmpty(jsonParam)){
                SlugLog.i(TAG,"jsonParam is empty");
                return String.valueOf(0);
            }

            JSONObject jsonObject = new JSONObject(jsonParam);
            String key = jsonObject.getString("key");
            String data  = jsonObject.getString("data");

            if(SlugUtil.strIsEmpty(key)){
                return String.valueOf(0);
            }

            String openId = SlugConfig.getInstance().getOpenId();
            return MinProgramUtil.setStorage(activity,activity.miniProgramAppid,openId,key,data) ? String.valueOf(1):String.valueOf(0);
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
        return String.valueOf(0);
    }

    @JavascriptInterface
    public String removeStorage(String jsonKey){
        try{
            SlugLog.i(TAG,"start removeStorage");
            if(SlugUtil.strIsEmpty(jsonKey)){
                SlugLog.i(TAG,"jsonKey is empty");
                return String.valueOf(0);
            }
            String key = new JSONObject(jsonKey).getString("key");
            if(SlugUtil.strIsEmpty(key)){
                return String.valueOf(0);
            }

            String openId = SlugConfig.getInstance().getOpenId();
            return MinProgramUtil.removeStorage(activity,activity.miniProgramAppid,openId,key) ? String.valueOf(1):String.valueOf(0);
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
        return String.valueOf(0);
    }

    @JavascriptInterface
    public String clearStorage(){
        try{
            SlugLog.i(TAG,"start clearStorage");
            String openId = SlugConfig.getInstance().getOpenId();
            return MinProgramUtil.clearStorage(activity,activity.miniProgramAppid,openId) ? String.valueOf(1):String.valueOf(0);
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
        return String.valueOf(0);
    }

    @JavascriptInterface
    public String getStorageInfo(){
        JSONObject info = new JSONObject();
        try{
            SlugLog.i(TAG,"start getStorageInfo");
            String openId = SlugConfig.getInstance().getOpenId();
            return MinProgramUtil.getStorageInfo(activity,activity.miniProgramAppid,openId).toString();
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
        return info.toString();
    }

    @JavascriptInterface
    public String fetch(String json){
        try{
            SlugLog.i(TAG,"json:"+json);
            if(SlugUtil.strIsEmpty(json)){
                return String.valueOf(0);
            }

            JSONObject jsonObject = new JSONObject(json);
            String url = jsonObject.getString("url");

            final JSONObject params;
            if(jsonObject.has("params")){
                params = jsonObject.getJSONObject("params");
            }else{
                params = new JSONObject();
            }

            final String callbackId = jsonObject.getString("callbackId");
            // quote turns the id into a JavaScript string literal with escaping. For example, abc
            // becomes "abc", which can be spliced directly into the generated script as a property
            // key.
            final String callbackKey = JSONObject.quote(callbackId);
            SlugLog.i(TAG,"fetch, url:"+url+"; params:"+params.toString() + ";callbackId:"+callbackId);

            Runnable fetchRunnable = new Runnable() {
                @Override
                public void run() {
                    try{
                        SlugLog.i(TAG,"fetchRunable----------"+url);
                        JSONObject defaultHeaders = new JSONObject();
                        // The method defaults to "GET" and the headers default to an empty object
                        // when params omits them.
                        String method = params.has("method") ? params.getString("method"):"GET";
                        JSONObject headers = params.has("header") ? params.getJSONObject("header"):defaultHeaders;

                        SlugUtil.request(url, method, headers, new SlugUtil.RequestCallback() {
                            @Override
                            @RequiresApi(api = 19)
                            public void successCallback(InputStream inputStream) throws IOException, SlugException {
                                InputStreamReader isr = null;
                                BufferedReader br = null;
                                try{
                                    SlugLog.i(TAG,"start fetch successCallback");
                                    isr = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                                    br = new BufferedReader(isr);

                                    StringBuilder responeBuilder = new StringBuilder();
                                    String line;
                                    while ((line = br.readLine())!=null){
                                        responeBuilder.append(line);
                                    }
                                    // The body becomes a JavaScript literal here, so it can be
                                    // pasted straight into the call expression below.
                                    final String result = toJsValue(responeBuilder.toString());
                                    SlugLog.i(TAG,"fetch result:"+result);

                                    // 调用前端的定义好的json结构体中的函数customBrowserInterface.callbackIds['${callbackid}']
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The guard skips the call when the page has no
                                            // callback under this id. Deleting the entry after the
                                            // call means each callback id fires at most once.
                                            webView.evaluateJavascript("javascript:;if(customBrowserInterface && customBrowserInterface.callbackIds && customBrowserInterface.callbackIds["+callbackKey+"]){customBrowserInterface.callbackIds["+callbackKey+"]("+result+"); delete customBrowserInterface.callbackIds["+callbackKey+"];}",new ValueCallback<String>() {
                                                @Override
                                                public void onReceiveValue(String value) {
                                                    SlugLog.i(TAG,"onReceiveValue:"+value);
                                                }
                                            });
                                        }
                                    });
                                }catch (Exception e){
                                    SlugLog.e(TAG,e);
                                }finally {
                                    // Closing each reader also closes the response stream beneath
                                    // it; each close is wrapped separately so one failure doesn't
                                    // skip the other.
                                    if(isr != null){
                                        try{
                                            isr.close();
                                        }catch (Exception e){
                                            SlugLog.e(TAG,e);
                                        }
                                    }

                                    if(br != null){
                                        try{
                                            br.close();
                                        }catch (Exception e){
                                            SlugLog.e(TAG,e);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void failedCallback(String msg) {
                                SlugLog.e(TAG,"fetch failedCallback message:"+msg);

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.evaluateJavascript("javascript:;if(customBrowserInterface && customBrowserInterface.callbackIds && customBrowserInterface.callbackIds["+callbackKey+"]){customBrowserInterface.callbackIds["+callbackKey+"](\"\"); delete customBrowserInterface.callbackIds["+callbackKey+"];}",new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {
                                                SlugLog.i(TAG,"onReceiveValue:"+value);
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public String getParameter() throws IOException, SlugException {
                                SlugLog.i(TAG,"start getParameter");
                                StringBuilder parameterBuilder = new StringBuilder();

                                try{
                                    if(params.has("data")){
                                        JSONObject requestParam = params.getJSONObject("data");
                                        if(requestParam != null){
                                            Iterator iterator = requestParam.keys();
                                            while(iterator.hasNext()){
                                                String key = (String) iterator.next();
                                                String val = requestParam.getString(key);
                                                parameterBuilder.append(URLEncoder.encode(key, "UTF-8")+"=");
                                                parameterBuilder.append(URLEncoder.encode(val, "UTF-8"));
                                                parameterBuilder.append("&");
                                            }
                                        }
                                    }

                                    return parameterBuilder.toString();
                                }catch (Exception e){
                                    SlugLog.e(TAG,e);
                                }
                                return null;
                            }
                        });
                    }catch (Exception e){
                        SlugLog.e(TAG,e);
                    }
                }
            };

            // Only the request itself runs on the pool; parsing the arguments above happens on the
            // JavaScript bridge thread.
            threadPool.execute(fetchRunnable);
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }

        return String.valueOf(1);
    }

    /**
     * Converts a response body into a JavaScript expression. Objects, arrays, booleans and null
     * pass through as parsed, and numbers are re-serialised, so 42 stays 42. Anything else, such
     * as plain text, is quoted, so hello becomes "hello".
     */
    private static String toJsValue(String text){
        try{
            Object value = new JSONTokener(text).nextValue();
            if(value instanceof JSONObject || value instanceof JSONArray || value instanceof Boolean || value == JSONObject.NULL){
                return value.toString();
            }
            if(value instanceof Number){
                return JSONObject.numberToString((Number) value);
            }
        }catch (JSONException e){
            // An empty body makes nextValue throw, which leads to the quoted form "" below.
            SlugLog.e(TAG,e);
        }
        return JSONObject.quote(text);
    }
}
