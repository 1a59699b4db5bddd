/*
 * Static helpers used across the SDK: RSA encryption and decryption of Base64 text with an X.509
 * public key, HTTP GET and POST that hand the response stream to a RequestCallback, dp and pixel
 * conversions, resource lookups, private and external file access, zip extraction with a
 * target-directory check, HMAC-SHA1 hex signing, query sorting, and window, orientation and
 * app-launch helpers. No method keeps mutable state; the only fields are constants. Most methods
 * catch their own exceptions, log them through SlugLog and return a fallback such as null, 0,
 * false or "" instead of throwing. For the request methods, callback.getParameter runs before
 * anything is sent, and the response stream is closed as soon as successCallback returns. The
 * callback must therefore read the whole stream inside that call and not keep it.
 */
package com.tencent.slugsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.config.SlugMainService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 工具类
 */
public class SlugUtil {
    private static final String TAG = "SlugUtil";
    /**
     * Algorithm name used to turn the Base64 X.509 bytes back into a PublicKey for both Encrypt
     * and Decrypt.
     */
    private static final String KEYFACTORY_ALGORITHM = "RSA";
    /**
     * PKCS#1 v1.5 padding limits one block of plaintext to the key length in bytes minus 11. With
     * a 2048-bit key that is 256 - 11 = 245 bytes, and longer input makes doFinal throw.
     */
    private static final String CIPHER_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * Only Encrypt uses this charset name; Decrypt builds its result with the platform default
     * charset, which is UTF-8 on Android.
     */
    private static final String CIPHER_CHARSETNAME = "utf8";

    /**
     * 使用公钥加密，结果用base64编码
     *
     * @param str       待加密的字符串
     * @param publicKey 对应的公钥
     * @return 加密后的字符串   失败返回为null
     */
    public static String Encrypt(String str, String publicKey) {
        try {
            // A null or empty message or key returns null before any cipher is created, so callers
            // cannot tell this case apart from a crypto failure.
            if (null == str || str.equals("") || null == publicKey || publicKey.equals("")) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // The key string must be Base64 of an X.509 SubjectPublicKeyInfo encoding.
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance(KEYFACTORY_ALGORITHM).generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));

            // The message is encoded as UTF-8 first, so the size limit applies to encoded bytes.
            // Multi-byte characters use up the 245-byte budget faster than their character count
            // suggests.
            byte dectyptedBytes[] = cipher.doFinal(str.getBytes(CIPHER_CHARSETNAME));
            // Base64.DEFAULT wraps output lines at 76 characters and ends with a newline. The
            // returned text can therefore contain line breaks if it is placed in a URL or header.
            String decryptedString = Base64.encodeToString(dectyptedBytes, Base64.DEFAULT);

            return decryptedString;

        } catch (Exception e) {
            // Any failure lands here and yields null: a key that is not valid Base64, a key spec
            // that is not RSA, or input that is too long.
            SlugLog.e(TAG, e);
            return null;
        }
    }

    /**
     * 使用公钥解密，输入为base64编码
     *
     * @param str       待解密的字符串
     * @param publicKey 对应的公钥
     * @return 解密后的字符串   失败返回为null
     */
    public static String Decrypt(String str, String publicKey) {
        try {
            if (null == str || str.equals("") || null == publicKey || publicKey.equals("")) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // Same key parsing as Encrypt, but the cipher runs in DECRYPT_MODE with the public
            // key. It recovers only data that was produced with the matching private key.
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance(KEYFACTORY_ALGORITHM).generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));

            // The DEFAULT decoder accepts line breaks, so text produced by Encrypt or by any
            // wrapped Base64 encoder decodes as is.
            byte dectyptedBytes[] = Base64.decode(str, Base64.DEFAULT);
            // Wrong padding or a key that does not match makes doFinal throw, and the catch below
            // returns null.
            String decryptedString = new String(cipher.doFinal(dectyptedBytes));

            return decryptedString;

        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return null;
        }
    }

    /**
     * 将颜色抓换为整形
     *
     * @param colorStr 颜色值
     * @return num
     */
    public static int HextoColor(String colorStr) {
        // num stays 0 when an exception is thrown, for example when Pattern.matches gets a null
        // colorStr, so the result is then a fully transparent black.
        int num = 0;
        try {
            int color;
            String back = "#00ffffff";
            // Only the eight-digit #AARRGGBB form is accepted. "#80ff0000" parses as
            // half-transparent red, while a six-digit "#ff0000" falls back to "#00ffffff", which
            // is 0x00FFFFFF (16777215).
            color = Pattern.matches("#[a-f0-9A-F]{8}", colorStr) ? Color.parseColor(colorStr) : Color.parseColor(back);
            num = color;
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return 空时，返回true
     */
    public static boolean strIsEmpty(String str) {
        try {
            // Only null and "" count as empty; a string of spaces such as " " returns false.
            return (str == null) || str.equals("");
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return false;
        }
    }

    /**
     * 判断字符串不为空
     *
     * @param str
     * @return 不为空时，返回true
     */
    public static boolean strNotEmpty(String str) {
        return !strIsEmpty(str);
    }

    /**
     * 根据手机的分辨率从 dp(密度有关像素) 的单位 转成为 px(像素)
     */
    public static int densityPx(Context context, int dpValue) {
        int pxValue = 0;
        try {
            // density is the display's scale factor relative to 160 dpi, for example 3.0 on a 480
            // dpi screen.
            final float scale = context.getResources().getDisplayMetrics().density;
            // The dp value is scaled and then halved, and +0.5 rounds positive results to the
            // nearest integer. Example: 10 dp at density 3.0 gives 10 * 3.0 / 2 = 15.0, plus 0.5 =
            // 15.5, truncated to 15.
            pxValue = (int) (dpValue * scale / 2 + 0.5f);

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return pxValue;
    }

    /**
     * 根据资源名返回图片
     *
     * @param resourceStr 文件名
     * @return Drawable
     */
    public static Drawable getDrawableResource(Context pContext, String resourceStr) {
        Drawable drawable = null;
        try {
            SlugLog.i(TAG, "start getDrawableResource");
            final Resources resources = pContext.getResources();
            // getIdentifier searches the host app's own package, so the drawable must be merged
            // into the app's resources. When the name is not found it returns 0.
            int resId = resources.getIdentifier(resourceStr, "drawable", pContext.getPackageName());
            // With resId 0, getDrawable throws Resources.NotFoundException, which is caught, so
            // the method returns null.
            drawable = resources.getDrawable(resId);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return drawable;
    }

    /**
     * 根据资源名返回layout
     *
     * @param resourceStr 界面xml
     * @return 资源
     */
    public static int getLayoutResource(Context pContext, String resourceStr) {
        int resource = 0;
        try {
            SlugLog.i(TAG, "start getLayoutResource");
            // The lookup returns 0 when no layout has this name, and 0 is also the result after
            // any exception. Callers must check for 0 before inflating.
            resource = pContext.getResources().getIdentifier(resourceStr, "layout", pContext.getPackageName());
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return resource;
    }

    /**
     * 根据资源名返回view
     *
     * @param resourceStr 界面view
     * @return 资源
     */
    public static int getLayoutView(Context pContext, String resourceStr) {
        int resource = 0;
        try {
            SlugLog.i(TAG, "start getLayoutView");
            // Looks up a view id (type "id") rather than a layout. As above, 0 means not found.
            resource = pContext.getResources().getIdentifier(resourceStr, "id", pContext.getPackageName());
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return resource;
    }

    /**
     * 请求资源,get请求
     *
     * @param requestUrl 请求url
     * @param headerMap  请求头字段
     * @param callback
     */
    public static void requestGet(String requestUrl, JSONObject headerMap, RequestCallback callback) {
        // Declared outside the try blocks so that the finally clause can close the stream on every
        // path.
        InputStream inputStream = null;
        try {
            SlugLog.i(TAG, "start requestGet starttime:" + System.currentTimeMillis());
            // An empty URL is reported through failedCallback and no connection is opened.
            if (requestUrl == null || "".equals(requestUrl)) {
                SlugLog.e(TAG, "requesturl:" + requestUrl);
                callback.failedCallback("requesturl is" + requestUrl);
                return;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            callback.failedCallback("requesturl is" + requestUrl);
            return;
        }

        try {
            SlugLog.i(TAG, "requesturl:" + requestUrl);
            // getParameter may throw IOException or SlugException. Either is caught by the catch
            // below and passed to failedCallback.
            String parameter = callback.getParameter();
            if (parameter != null && !"".equals(parameter)) {
                requestUrl = requestUrl + ((requestUrl.indexOf("?") > -1) ? "&" : "?") + parameter;
            }

            boolean enableCache = false;
            // Only the exact value "1" turns on HTTP caching. This key is read locally and is
            // never sent as a request header.
            if (headerMap != null && headerMap.has("x-jk-enable-cache")) {
                String enableCacheStr = headerMap.getString("x-jk-enable-cache");
                if (strNotEmpty(enableCacheStr) && (enableCacheStr.equals("1"))) {
                    enableCache = true;
                }
            }

            SlugLog.i(TAG, "requesturl2:" + requestUrl + ": useCache:" + enableCache);
            URL url = new URL(requestUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setUseCaches(enableCache);
            // Only the connect phase gets a 2 s limit; reading the response uses the connection's
            // default.
            conn.setConnectTimeout(2000);
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("encoding", "UTF-8");
            conn.setRequestProperty("Referer", "ingame.example");

            // Cookie is the only headerMap entry copied onto the request; all other keys apart
            // from the cache flag are ignored.
            if (null != headerMap && headerMap.has("Cookie")) {
                conn.setRequestProperty("Cookie", headerMap.getString("Cookie"));
            }

            conn.connect();

            // Anything other than exactly 200 counts as a failure, including 201 or 204. The code
            // is reported to failedCallback and no body is read.
            if (conn.getResponseCode() != 200) {
                SlugLog.e("request falied", "code:" + conn.getResponseCode());
                callback.failedCallback("request falied code:" + conn.getResponseCode());
                return;
            }

            // 得到输入流
            inputStream = conn.getInputStream();
            if (null == inputStream) {
                SlugLog.e(TAG, "request inputStream is null");
                callback.failedCallback("request inputStream is null");
                return;
            }
            SlugLog.i(TAG, "requestGet endtime:" + System.currentTimeMillis());
            // The callback gets the live stream. The finally block closes it as soon as this call
            // returns, so reading must finish inside successCallback.
            callback.successCallback(inputStream);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            // getMessage can be null, so failedCallback may receive null instead of text.
            callback.failedCallback(e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
    }

    /**
     * 请求资源,get请求
     *
     * @param requestUrl 请求url
     * @param callback
     */
    public static void requestGet(String requestUrl, RequestCallback callback) {
        try {
            SlugLog.i(TAG, "start requestGet");
            // Passing a null headerMap means caching stays off and no Cookie header is sent.
            requestGet(requestUrl, null, callback);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 请求资源,post请求
     *
     * @param requestUrl 请求url
     * @param headerMap  请求头字段
     * @param callback
     */
    public static void requestPost(String requestUrl, JSONObject headerMap, RequestCallback callback) {
        // The four streams are declared outside the try so that the finally block can close
        // whichever ones were opened.
        InputStream inputStream = null;
        OutputStreamWriter outOSW = null;
        BufferedWriter outBW = null;
        OutputStream outputStream = null;
        try {
            SlugLog.i(TAG, "start requestPost");
            if (requestUrl == null || "".equals(requestUrl)) {
                SlugLog.e(TAG, "requesturl:" + requestUrl);
                callback.failedCallback("requesturl is" + requestUrl);
                return;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            callback.failedCallback("requesturl is" + requestUrl);
            return;
        }

        try {
            SlugLog.i(TAG, "requesturl:" + requestUrl);
            URL url = new URL(requestUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // Unlike requestGet, caching is always off here, whatever headerMap contains.
            conn.setUseCaches(false);
            conn.setConnectTimeout(2000);
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("encoding", "UTF-8");
            conn.setRequestProperty("Referer", "ingame.example");

            if (null != headerMap && headerMap.has("Cookie")) {
                conn.setRequestProperty("Cookie", headerMap.getString("Cookie"));
            }
            // setDoOutput(true) must be set before connect; without it getOutputStream throws
            // ProtocolException.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.connect();

            outputStream = conn.getOutputStream();
            outOSW = new OutputStreamWriter(outputStream, "UTF-8");
            outBW = new BufferedWriter(outOSW);
            // Unlike GET, the parameter is written as the request body (UTF-8) instead of being
            // added to the URL. With no parameter the body is empty.
            String parameter = callback.getParameter();
            if (parameter != null && !"".equals(parameter)) {
                outBW.write(parameter);
                outBW.flush();
            }

            // Asking for the response code completes the request, so the body written above is
            // sent before the status is checked.
            if (conn.getResponseCode() != 200) {
                SlugLog.e("requestPost falied", "code:" + conn.getResponseCode());
                callback.failedCallback("requestPost falied code:" + conn.getResponseCode());
                return;
            }

            // 得到输入流
            inputStream = conn.getInputStream();
            if (null == inputStream) {
                SlugLog.e(TAG, "request inputStream is null");
                callback.failedCallback("request inputStream is null");
                return;
            }
            callback.successCallback(inputStream);

        } catch (Exception e) {
            // Unlike requestGet, the exception is not logged here; it is only passed on to the
            // callback.
            callback.failedCallback(e.getMessage());
        } finally {
            // Closing outBW also closes outOSW and outputStream beneath it. Closing a stream that
            // is already closed does nothing, so the later calls are harmless.
            if (outBW != null) {
                try {
                    outBW.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
            if (outOSW != null) {
                try {
                    outOSW.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
    }

    /**
     * 请求资源,post请求
     *
     * @param requestUrl 请求url
     * @param callback
     */
    public static void requestPost(String requestUrl, RequestCallback callback) {
        try {
            SlugLog.i(TAG, "start requestPost");
            requestPost(requestUrl, null, callback);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 请求资源,按请求方式选择post或get请求
     *
     * @param requestUrl 请求url
     * @param headerMap  请求头字段
     * @param callback
     */
    public static void request(String requestUrl, String requestMethod, JSONObject headerMap, RequestCallback callback) {
        try {
            SlugLog.i(TAG, "start request method:" + requestMethod);
            // The comparison is case-sensitive: only "POST" selects POST, while "post", null or
            // any other value falls through to GET.
            if (strNotEmpty(requestMethod) && requestMethod.equals("POST")) {
                requestPost(requestUrl, headerMap, callback);
            } else {
                requestGet(requestUrl, headerMap, callback);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 检监是否安装此协议
     *
     * @param context
     * @param urlScheme 协议串
     * @return false 表示未安装, true 表示已安装
     */
    public static boolean checkUrlScheme(Activity context, String urlScheme) {
        boolean flag = false;
        try {

            // A null or empty scheme returns false without touching the PackageManager.
            if (urlScheme == null || urlScheme.equals("")) {
                return false;
            }

            Uri uri = Uri.parse(urlScheme);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // The result says whether any installed activity accepts ACTION_VIEW for this URI.
            // Package visibility rules can hide activities that the host app has not declared it
            // queries, and those then count as not installed.
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(it, 0);
            flag = !list.isEmpty();

        } catch (Exception e) {
            SlugLog.e(TAG, "checkUrlScheme:" + e.getMessage());
        }
        return flag;
    }

    public static int dp2px(Context context, int dp) {
        int px = 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        // dp is divided by 2 as an integer before scaling, so odd values lose their half. At
        // density 3.0, 5 dp gives 5 / 2 = 2, then 2 * 3.0 + 0.5 = 6.5, which truncates to 6, the
        // same as 4 dp. There is no catch, so a null context throws.
        px = (int) (dp / 2 * scale + 0.5f);
        return px;
    }

    public static int px2dp(Context context, int px) {
        int dp = 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 30 px at density 3.0 gives 10.0 + 0.5, which truncates to 10. A density of 0
        // would give Infinity, which casts to Integer.MAX_VALUE.
        dp = (int) (px / scale + 0.5f);
        return dp;
    }


    public static int dp2sp(Context context, int dp) {
        int sp = 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        // Uses density, not the font scale, so the user's text size setting has no effect.
        // Example: 5 dp at density 3.0 gives 5 * 1.5 + 0.5 = 8.0, so 8.
        sp = (int) (dp * (scale / 2) + 0.5f);
        return sp;
    }

    public static int dpToPx(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Plain dp-to-pixel conversion with no halving. Example: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }


    public static boolean isDebug(Context ctx) {
        try {
            // Reflects the host application's manifest debuggable flag, which is set by the app's
            // build, not by this SDK.
            boolean isDebug = (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
            return isDebug;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 发送广播给其他activity
     *
     * @param lifecycle  activity的生命周期
     * @param activity   activity窗口
     */
    public static void sendLocalBroadcast(String lifecycle, Activity activity) {
        try {
            SlugLog.i(TAG, "start sendLocalBroadcast");
            // Sends the same broadcast with a null "params" extra.
            sendLocalBroadcast(lifecycle, activity, null);
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    /*
        * @param params 附带参数
     */
    public static void sendLocalBroadcast(String lifecycle, Activity activity, String params) {
        try {
            SlugLog.i(TAG, "start sendLocalBroadcast");
            final Intent in = new Intent();
            // LocalBroadcastManager delivers only inside this process, to receivers registered for
            // this exact action string. Delivery is asynchronous, and receivers run later on the
            // main thread.
            in.setAction("broadcast.local.action");
            // The activity is identified by whatever its toString returns, so receivers compare
            // this string rather than an activity reference.
            in.putExtra("curActivityName", activity.toString());
            in.putExtra("lifecycle", lifecycle);
            in.putExtra("params", params);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(in);
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    public static String unicodeToString(String s) {
        String returnValue = "";
        try {
            SlugLog.i(TAG, "start unicodeToString");
            s = s.replace("0x", "\\");
            StringBuffer sOut = new StringBuffer();
            String[] temp = s.split("\\\\u");
            for (int i = 1; i < temp.length; i++) {
                // Every piece must be pure hex. A piece like "0041x" makes parseInt throw, and the
                // method then returns "" rather than the characters decoded so far.
                sOut.append((char) Integer.parseInt(temp[i], 16));
            }
            returnValue = sOut.toString();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return returnValue;
    }

    public static boolean hasMd5PathLocalFile(Context curActivity, String requestUrl) {
        boolean returnValue = false;
        try {
            SlugLog.i(TAG, "start hasMd5PathLocalFile");
            // The local file name for the URL comes from SlugFile.getMd5FileName, so this check
            // only finds files saved under that same naming.
            final String md5ParamsStr = SlugFile.getMd5FileName(requestUrl, null);

            // The path is <external files dir>/Download/ingameOfflinePackage/<name>. If
            // getExternalFilesDir returns null because storage is unavailable, string
            // concatenation starts the path with "null", and the check below returns false.
            final String absoluteFilePath = curActivity.getExternalFilesDir(null) + File.separator + Environment.DIRECTORY_DOWNLOADS + "/ingameOfflinePackage" + File.separator + md5ParamsStr;
            final File file = new File(absoluteFilePath);
            if (file.isFile() && file.exists()) {
                returnValue = true;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return returnValue;
    }


    public static boolean writeLocalFile(Context curActivity, String fileName, String content) {
        // Starts as true and becomes false only when an exception is thrown; the early parameter
        // check returns false directly.
        boolean writeResult = true;
        FileOutputStream fos = null;
        try {
            SlugLog.i(TAG, "start writeLocalFile");
            // A null content is rejected, but an empty string is accepted and writes a zero-length
            // file, which readLocalFile then reports as null.
            if (curActivity == null || SlugUtil.strIsEmpty(fileName) || content == null) {
                SlugLog.e(TAG, "writeLocalFile params error");
                return false;
            }
            // MODE_PRIVATE replaces any existing file of this name in the app's internal files
            // directory. A name containing a path separator makes openFileOutput throw
            // IllegalArgumentException.
            fos = curActivity.openFileOutput(fileName, Context.MODE_PRIVATE);
            // getBytes uses the platform default charset, UTF-8 on Android, which matches the
            // UTF-8 decoding in readLocalFile.
            fos.write(content.getBytes());
            fos.flush();
            SlugLog.i(TAG, "writeLocalFile end");
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            writeResult = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ex) {
                    SlugLog.e(TAG, ex);
                }
            }
        }

        return writeResult;
    }

    public static String readLocalFile(Context curActivity, String fileName) {
        String json = null;
        FileInputStream fis = null;
        try {
            SlugLog.i(TAG, "start readLocalFile");
            if (curActivity == null || SlugUtil.strIsEmpty(fileName)) {
                SlugLog.e(TAG, "readLocalFile params error");
                return null;
            }

            // A missing file throws FileNotFoundException, which is caught, so null covers a
            // missing file, an empty file and a read failure alike.
            fis = curActivity.openFileInput(fileName);
            // For a regular file, available() gives the number of bytes left, which is used here
            // as the full length for one buffer.
            final int fileLength = fis.available();

            if (fileLength > 0) {
                final byte[] buffer = new byte[fileLength];
                fis.read(buffer);
                json = new String(buffer, "UTF-8");
                SlugLog.i(TAG, "readLocalFile content:" + json);
            } else {
                SlugLog.d(TAG, "readLocalFile fileLength is 0 ");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ex) {
                    SlugLog.e(TAG, ex);
                }
            }
        }

        return json;
    }

    /**
     * 获取Download文件夹的目录路径
     *
     * @param curActivity
     * @return
     */
    public static String getLocalDownLoadFilePath(Context curActivity) {
        try {
            // The result ends with a separator, for example "<external files dir>/Download/", so a
            // file name can be appended directly. Only a null context reaches the catch and yields
            // null.
            String filePath = curActivity.getExternalFilesDir(null) + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator;
            return filePath;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return null;
    }

    public static void UnZipFolder(String zipFileString, String outPathString) {
        try {
            SlugLog.i(TAG, "start UnZipFolder zipFileString");
            // The boolean result of the stream overload is discarded, so callers of this form
            // cannot see whether extraction succeeded. A missing zip file is only logged.
            UnZipFolder(new ZipInputStream(new FileInputStream(zipFileString)), outPathString);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public static boolean UnZipFolder(ZipInputStream inZip, String szPath) {
        // Remains true unless an exception interrupts extraction. Entries written before the
        // failure stay on disk.
        boolean isSuccess = true;

        FileOutputStream out = null;
        try {
            SlugLog.i(TAG, "start UnZipFolder ZipInputStream");
            ZipEntry zipEntry = null;
            String szName = "";

            // getNextEntry moves the stream to the start of the next entry's data, so entries must
            // be processed strictly in archive order.
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();

                if (zipEntry.isDirectory()) {
                    SlugLog.i(TAG, "szName:" + szName);
                    //获取部件的文件夹名
                    szName = szName.substring(0, szName.length() - 1);
                    // zipEntryFile throws for a name that resolves outside szPath. That ends the
                    // whole loop and makes the method return false.
                    File folder = zipEntryFile(szPath, szName);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                } else {
                    // The parent directories are created here because an archive can list a file
                    // without a separate entry for its directory.
                    File file = zipEntryFile(szPath, szName);
                    File parentDirFile = file.getParentFile();
                    if (!parentDirFile.exists()) {
                        parentDirFile.mkdirs();
                    }
                    // 获取文件名
                    if (file.exists()) {
                        // An existing file is deleted and recreated, so extraction overwrites
                        // earlier content.
                        file.delete();
                    }
                    file.createNewFile();
                    // 获取文件的输出流
                    if (out != null) {
                        out.close();
                    }
                    out = new FileOutputStream(file);
                    int len;
                    byte[] buffer = new byte[1024];
                    // 读取（字节）字节到缓冲区
                    while ((len = inZip.read(buffer)) != -1) {
                        // 从缓冲区（0）位置写入（字节）字节
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                }
            }
            SlugLog.i(TAG, "UnZipFolder end");
        } catch (Exception ex) {
            isSuccess = false;
            SlugLog.e(TAG, ex);
        } finally {
            // The caller's ZipInputStream is always closed here, so it cannot be reused after this
            // call.
            if (inZip != null) {
                try {
                    inZip.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    private static File zipEntryFile(String szPath, String szName) throws IOException {
        // Resolves the entry against the target directory and compares canonical paths, after "."
        // and ".." and symbolic links are resolved. Example: base "/data/out" with "../x.txt"
        // becomes "/data/x.txt", which is outside and throws, while "sub/a.txt" becomes
        // "/data/out/sub/a.txt" and passes.
        File file = new File(szPath + File.separator + szName);
        String basePath = new File(szPath + File.separator).getCanonicalPath();
        String targetPath = file.getCanonicalPath();
        // A trailing separator is added to the prefix so that a sibling like "/data/outside" does
        // not pass as lying inside "/data/out".
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // A target equal to the base itself is accepted, which covers an entry that resolves to
        // the directory.
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix)) {
            throw new IOException("zip entry outside target directory: " + szName);
        }
        return file;
    }

    /**
     * 生成hmacSha1哈希
     *
     * @param secret
     * @param message
     * @return
     */
    public static String hmacSha1(String secret, String message) {
        try {
            SlugLog.i(TAG, "start hmacSha1 message:" + message);
            // Key and message use the platform default charset. A null secret or message throws
            // NullPointerException, and only the two listed checked exceptions are caught, so that
            // error reaches the caller.
            byte[] keyBytes = secret.getBytes();
            byte[] msgbytes = message.getBytes();
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            // HmacSHA1 always gives 20 bytes, which byte2hex turns into 40 lowercase hex
            // characters.
            byte[] rawHmac = mac.doFinal(msgbytes);
            String returnvalue = byte2hex(rawHmac);

            return returnvalue;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String byte2hex(byte[] b) {
        StringBuilder sb = null;
        try {
            SlugLog.i(TAG, "start byte2hex");
            sb = new StringBuilder();
            // A null array skips the loop and returns "".
            for (int i = 0; (b != null) && (i < b.length); i++) {
                // Masking with 0xFF turns signed bytes into the range 0..255, so -1 gives "ff"
                // instead of "ffffffff". Single-digit results are padded: 10 gives "a", which
                // becomes "0a".
                String s = Integer.toHexString(b[i] & 0xFF);
                if (s.length() == 1) {
                    sb.append('0');
                }
                sb.append(s);
            }
            return sb.toString().toLowerCase();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return null;
    }

    /**
     * 按升序或降序来排序get请求参数
     *
     * @param requestUrl
     * @return
     */
    public static String getSortParams(final String requestUrl, final boolean sortAscending) {
        try {
            SlugLog.i(TAG, "start sortParams， url：" + requestUrl);
            Uri uri = Uri.parse(requestUrl);
            // Names come back decoded, and repeated names collapse into one. getQueryParameter
            // below returns only the first value for a repeated name.
            Set<String> key = uri.getQueryParameterNames();
            //将参数列表按照参数名称排序
            Set<String> sortKey = new TreeSet<String>(new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    // String.compareTo orders by UTF-16 code unit, so uppercase letters sort
                    // before lowercase ones: "B" before "a" in ascending order.
                    return sortAscending ? s1.compareTo(s2) : s2.compareTo(s1);
                }
            });
            sortKey.addAll(key);

            String temps = "";
            for (String tempKey : sortKey) {
                // Values are re-encoded with URLEncoder, which writes a space as "+", while the
                // names are appended without encoding. The charset name is matched
                // case-insensitively.
                temps += ("&" + tempKey + "=" + URLEncoder.encode(uri.getQueryParameter(tempKey), "Utf-8"));
            }
            temps = temps.substring(1);
            return temps;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return null;
        }
    }

    /**
     * 处理系统UI，达到全屏效果
     *
     * @param mCurActivity
     */
    public static void setSystemUiFullScreen(Activity mCurActivity) {
        try {
            SlugLog.i(TAG, "start setSystemUiFullScreen");
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  //布局占满全屏
                    | View.SYSTEM_UI_FLAG_FULLSCREEN   //全屏，状态栏不隐藏也不会挤压布局
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION   //隐藏导航栏
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //保持全屏
                    ;
            // With IMMERSIVE_STICKY, a swipe from the edge shows the system bars for a short time
            // and then hides them again, without ending full-screen mode.
            mCurActivity.getWindow().getDecorView().setSystemUiVisibility(flags);
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
        try {
            // Kept in a separate try so that a failure in the system UI step above does not skip
            // the cutout step.
            if (SlugNotchScreen.isNotchScreen(mCurActivity)) {
                try {
                    //设置显示到刘海区域
                    Window window = mCurActivity.getWindow();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // The field is set through reflection, so on a platform without
                    // layoutInDisplayCutoutMode the NoSuchFieldException is caught and the window
                    // stays as it was.
                    WindowManager.LayoutParams.class.getDeclaredField("layoutInDisplayCutoutMode").setInt(layoutParams, 1);
                    // Changes to the attributes take effect only after they are passed back to the
                    // window.
                    window.setAttributes(layoutParams);
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public static RelativeLayout.LayoutParams getLayoutParams(Activity mCurActivity) {
        RelativeLayout.LayoutParams lp = null;
        try {
            SlugNotchScreen.isNotchScreen(mCurActivity);
            SlugNotchScreen.getNotchHeight(mCurActivity);
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            Configuration configuration = mCurActivity.getResources().getConfiguration(); //获取设置的配置信息
            int ori = configuration.orientation;
            // Both branches set their margins to 0, so in either orientation the params fill the
            // parent with no inset.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                lp.leftMargin = 0;
                lp.rightMargin = 0;
            } else {
                //竖屏
                lp.topMargin = 0;
                lp.bottomMargin = 0;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return null;
        }
        return lp;
    }

    public static void removeHandler(Handler mHandler) {
        try {
            SlugLog.i(TAG, "start removeHandler");
            if (mHandler != null) {
                // A null token removes every pending callback and message queued on this handler.
                mHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public static String getHostIp() {
        try {
            // Interfaces come back in no defined order. When more than one has an IPv4 address,
            // for example Wi-Fi and mobile data together, either may be returned. A null
            // enumeration throws and yields "".
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    InetAddress ia = ias.nextElement();
                    // Loopback and IPv6 addresses are skipped; the first IPv4 address found ends
                    // the search.
                    if (!ia.isLoopbackAddress()
                            && ia instanceof Inet4Address) {
                        String iAddress = ia.getHostAddress();
                        if (strIsEmpty(iAddress)) {
                            return "";
                        }
                        return iAddress;
                    }
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return "";
    }

    public static boolean deleteFile(File rootFile) {
        try {
            SlugLog.i(TAG, "start deleteFile");
            //文件不存在，返回false
            if (rootFile == null) {
                return false;
            }
            if (rootFile.isDirectory()) {//如果当前是文件夹，进入文件夹删除里面的文件
                // listFiles returns null for a directory it cannot read. The loop then throws, and
                // the method returns false.
                File files[] = rootFile.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    if (f.exists())//判断是否存在，不用判断是文件还是文件夹，删除操作会自动判断
                    {
                        // Children are deleted depth first before the directory itself, because
                        // File.delete fails on a directory that is not empty.
                        deleteFile(f);
                    }
                }
                rootFile.delete();
            } else {
                if (rootFile.exists()) {
                    rootFile.delete();
                }
            }
            // true only means no exception was thrown. The results of the delete calls are not
            // checked, so some files may still exist.
            return true;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return false;
    }

    /**
     * 发送消息给unity
     *
     * @param mCurActivity
     * @param unityGameObjectName unity对象名
     * @param unityMethodName     unity 方法名
     * @param unityMessage        消息
     */
    public static void unitySendMessage(Activity mCurActivity, String unityGameObjectName, String unityMethodName, String unityMessage) {
        try {
            SlugLog.i(TAG, "start unitySendMessage unityGameObjectName:" + unityGameObjectName + "; unityMethodName:" + unityMethodName
                    + "; unityMessage:" + unityMessage);
            // A null activity or an empty object or method name is only logged, and no message is
            // sent.
            if (mCurActivity == null) {
                SlugLog.e(TAG, "unitySendMessage curActivity is null");
                return;
            }
            if (strIsEmpty(unityGameObjectName) || strIsEmpty(unityMethodName)) {
                SlugLog.e(TAG, "unitySendMessage unityGameObjectName or unityMethodName is null");
                return;
            }

            try {
                SlugLog.i(TAG, "start goto SlugMainService");
                // The message is not delivered here; it is passed as intent extras to
                // SlugMainService, which handles it. unityMessage may be null.
                final Intent intent = new Intent(mCurActivity, SlugMainService.class);
                intent.putExtra("unityGameObjectName", unityGameObjectName);
                intent.putExtra("unityMethodName", unityMethodName);
                intent.putExtra("unityMessage", unityMessage);
                // startService can throw, for example when the app is not allowed to start a
                // service at that time. The inner catch logs that separately from the checks
                // above.
                mCurActivity.startService(intent);
            } catch (Exception ex) {
                SlugLog.e(TAG, ex);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 获取自适应大小的layoutparam
     *
     * @return
     */
    public static RelativeLayout.LayoutParams getRelativeWrapLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = null;
        try {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return layoutParams;
    }

    /**
     * 自动打开一个已安装的app
     *
     * @param mCurActivity
     * @param appPackage   app包名
     */
    public static void openInstalledApp(Context mCurActivity, String appPackage) {
        try {
            SlugLog.i(TAG, "start openInstalledApp");
            if (strIsEmpty(appPackage)) {
                SlugLog.e(TAG, "openInstalledApp appPackage is null");
                return;
            }
            PackageManager packageManager = mCurActivity.getPackageManager();
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity. setPackage then throws, and nothing is started.
            Intent appIntent = packageManager.getLaunchIntentForPackage(appPackage);
            // Clearing the package does not change the target, because the launch intent already
            // names its component.
            appIntent.setPackage(null);
            // Starting an activity from a non-activity Context without FLAG_ACTIVITY_NEW_TASK
            // throws; that error is caught and only logged.
            mCurActivity.startActivity(appIntent);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 判断app是否已安装
     *
     * @param mCurActivity
     * @param appPackage   app包名
     * @return
     */
    public static boolean appInstalled(Context mCurActivity, String appPackage) {
        boolean isInstalledOrNot = false;
        try {
            SlugLog.i(TAG, "start check appInstalled");
            // getPackageInfo throws NameNotFoundException for an absent package, and also for one
            // the host app is not allowed to see. Any other exception, for example from a null
            // name, also yields false.
            PackageInfo packageInfo = mCurActivity.getPackageManager().getPackageInfo(appPackage, 0);

            if (packageInfo != null) {
                isInstalledOrNot = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            SlugLog.e(TAG, "NameNotFoundException:" + e.getMessage());
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
        return isInstalledOrNot;
    }

    /**
     * 获取父窗体大小的LayoutParams
     *
     * @return
     */
    public static RelativeLayout.LayoutParams getRelativeMatchLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = null;
        try {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return layoutParams;
    }

    /**
     * 通过系统属性判断sdk是否为debug模式
     *
     * @return
     */
    public static boolean sdkInDebug() {
        // Reads the system property through the getprop shell command. Only the exact trimmed
        // value "true" enables debug; a property that can't be read is not set. An interruption
        // is rethrown unchecked.
        try {
            Process localProcess = Runtime.getRuntime().exec("getprop debug.com.tencent.slugsdk");
            BufferedReader localBufferedReader = new BufferedReader(
                    new InputStreamReader(localProcess.getInputStream()));
            // Output is read in chunks of up to 4096 characters until read reports the end of the
            // stream.
            char[] content = new char[4096];
            int readNum = -1;
            StringBuffer sb = new StringBuffer();
            while ((readNum = localBufferedReader.read(content)) > 0) {
                sb.append(content, 0, readNum);
            }
            localBufferedReader.close();
            // waitFor is called only after the output has been fully read, so the child process
            // never waits on a full output pipe.
            localProcess.waitFor();
            return "true".equals(sb.toString().trim());
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 设置屏幕方向
     *
     * @param httpSlugOrientation
     * @param mCurActivity
     */
    public static void changeOrientation(String httpSlugOrientation, Activity mCurActivity) {
        try {
            int activityOrient;
            // An empty value falls back to the orientation configured in SlugConfig. A non-numeric
            // value makes parseInt throw, which is caught, and the orientation stays as it was.
            if (strIsEmpty(httpSlugOrientation)) {
                SlugConfig config = SlugConfig.getInstance();
                activityOrient = config.getDefaultOrientation();
            } else {
                activityOrient = Integer.parseInt(httpSlugOrientation);
            }
            SlugLog.i(TAG, "changeOrientation activityOrient:" + activityOrient);
            switch (activityOrient) {
                case 2://竖屏
                    mCurActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;
                // 3 lets the sensor choose any orientation; every value other than 2 and 3, such
                // as 0 or 1, falls to landscape.
                case 3:
                    mCurActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    break;
                default://横屏
                    mCurActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }

        } catch (Exception e) {
            SlugLog.e(TAG, "changeOrientation ERROR:" + e.getMessage());
        }
    }

    /**
     * 通过url设置图片资源
     *
     * @param url      url路径
     * @param listener 装载图片的自定义事件
     */
    public static void setImageURL(final String url, final OnImageUrlListener listener) {
        try {
            SlugLog.i(TAG, "start ");
            // With no listener there is nowhere to report the result, so no download is started.
            if (listener == null) {
                return;
            }
            // Each call starts its own thread, and the listener is called on that background
            // thread. UI work inside onSuccess or onFail has to be posted to the main thread.
            new Thread() {

                @Override
                public void run() {
                    InputStream is = null;
                    try {
                        URL imageUrl = new URL(url);
                        HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                        conn.setRequestMethod("GET");
                        conn.setConnectTimeout(10 * 1000);

                        // Any status other than 200 reports -2 without reading a body; decoding
                        // and I/O failures report -1.
                        if (conn.getResponseCode() == 200) {
                            is = conn.getInputStream();
                            final Bitmap bitmap = BitmapFactory.decodeStream(is);
                            // decodeStream returns null when the data is not a supported image.
                            if (bitmap == null) {
                                listener.onFail(-1);
                                return;
                            }
                            // Marks the bitmap as 320 dpi (twice the 160 baseline), so a
                            // 200-pixel-wide image is measured as 100 dp when drawn.
                            bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT * 2);
                            listener.onSuccess(bitmap);
                        } else {
                            listener.onFail(-2);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onFail(-1);
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }.start();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 设置ImageURL的监听事件的回调
     */
    public interface OnImageUrlListener {
        void onSuccess(Bitmap image);

        /**
         * The errorCode is -1 when the image could not be fetched or decoded, and -2 when the
         * server answered with a status other than 200.
         */
        void onFail(int errorCode);
    }


    /**
     * 请求回调监听器
     */
    public interface RequestCallback {
        /**
         * 获取请求参数,如果无参数则返回null
         *
         * @return
         * @throws IOException
         */
        String getParameter() throws IOException, SlugException;

        /**
         * 请求成功
         *
         * @param inputStream
         * @throws IOException
         */
        void successCallback(InputStream inputStream) throws IOException, SlugException;

        /**
         * 请求失败
         *
         * @param errorMsg
         */
        void failedCallback(String errorMsg);
    }

}
