/*
 * Provides static helpers for local files and for simple HTTP calls, reporting failures by logging
 * through SlugLog and returning null or false. The file helpers test existence, list names,
 * delete, rename, MD5-hash contents and serialize a Map to disk. The HTTP helpers open a
 * connection, send the request, and pass the body of a 200 response to a caller-supplied callback,
 * closing that stream once the callback returns. getMd5FileName, getFileExt and the private
 * getFileName turn a URL into a stable local file name or extension, ignoring its query string.
 */
package com.tencent.slugsdk.util;

import android.net.Uri;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;

/**
 * 文件工具类
 */
public class SlugFile {

    private static final String TAG = "SlugFile";

    /**
     * Header names and values sent by requestGet and requestPost; "encoding" is sent as a plain
     * custom header, not as Content-Encoding.
     */
    private static final String KEY_ENCODING = "encoding";
    private static final String VALUE_UTF8 = "UTF-8";
    private static final String KEY_CONNECTION = "connection";
    private static final String VALUE_KEEPALIVE = "keep-alive";
    private static final String REQUESTMETHOD_POST = "POST";
    private static final String REQUESTMETHOD_GET = "GET";

    /**
     * Receives the body of a 200 response, and its return value becomes downloadFile's result; the
     * stream is closed right after this returns, so it must be read fully here, and anything it
     * throws is logged and yields false.
     */
    public interface DownloadCallback {
        boolean callback(InputStream is) throws IOException, SlugException;
    }

    /**
     * getParameter is called before the request is sent: requestGet appends it to the query string
     * and requestPost writes it as the body; callback then gets the 200 response stream, and its
     * return value becomes the request method's result.
     */
    public interface RequestCallback {
        String getParameter() throws IOException, SlugException;

        boolean callback(InputStream is) throws IOException, SlugException;
    }

    /**
     * 根据文件路径获取文件名称
     * @param path
     * @return
     */
    private static String getFileName(String path) {
        if (path == null || "".equals(path)) {
            return null;
        }

        try {
            Uri uri = Uri.parse(path);
            String filePath = uri.getPath();
            String fileName = null;
            if (filePath != null && !"".equals(filePath)) {
                int index = filePath.lastIndexOf("/");
                if (index > -1) {
                    fileName = filePath.substring(index + 1);
                }
            }
            return fileName;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return null;
        }
    }

    /**
     * 获取文件的md5码
     * @param filepath
     * @return
     */
    public static String getFileMd5(String filepath) {
        FileInputStream in = null;
        try {
            // The file is read in 1024-byte chunks, so memory use stays fixed whatever the file
            // size.
            MessageDigest md = MessageDigest.getInstance("md5");
            //申请一个MD5对象
            File file = new File(filepath);
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024]; //每次读入1024 byte
            //当前读取的byte长度
            int currentLen;
            while ((currentLen = in.read(buffer)) != -1) {
                md.update(buffer, 0, currentLen);
            }

            byte[] array = md.digest();
            StringBuilder md5 = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits: masking with 0xff maps -1 to
            // "ff", and single-digit values get a leading zero, e.g. 10 becomes "0a", giving 32
            // characters in all.
            for (byte item : array) {
                String letter = Integer.toHexString(0xff & item);
                if (letter.length() == 1) {
                    md5.append("0").append(letter);
                } else {
                    md5.append(letter);
                }
            }
            return md5.toString();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 判断文件是否存在
     * @param filepath
     * @return
     */
    public static boolean isExist(String filepath) {
        if (filepath == null || "".equals(filepath)) {
            return false;
        }
        try {
            // True for directories as well as regular files.
            return new File(filepath).exists();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return false;
        }
    }

    /**
     * 获取某一目录下的所有文件名字
     * @param dirPath
     * @return
     */
    public static ArrayList<String> getFilesByDir(String dirPath) {
        if (dirPath == null || "".equals(dirPath)) {
            return null;
        }

        ArrayList<String> listFile = new ArrayList<>();
        try {
            File dir = new File(dirPath);
            // A missing path returns null, while an existing plain file or an unreadable directory
            // makes listFiles return null, which gives an empty list.
            if (!dir.exists()) {
                return null;
            }
            File[] files = dir.listFiles();
            int length = files != null ? files.length : 0;
            for (int i = 0; i < length; i++) {
                // Only bare names are collected, not full paths, and File.listFiles guarantees no
                // order.
                listFile.add(files[i].getName());
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return null;
        }
        return listFile;
    }

    /**
     * 根据路径删除文件(文件夹)
     * @param path
     */
    public static void deleteFile(String path) {
        if (path == null || "".equals(path)) {
            return;
        }
        try {
            File file = new File(path);
            if (file.exists()) {
                // File.delete removes a directory only when it is empty, so a non-empty directory
                // stays in place.
                file.delete();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 将一个map序列化写到文件中
     * @param path
     * @param list
     */
    public static void writeMapToFile(String path, Map list) {
        FileOutputStream fos = null;
        ObjectOutputStream obs = null;
        try {
            // Any existing file is overwritten; Java serialization requires the map and every key
            // and value to be Serializable, or writeObject throws and the exception is logged.
            File file = new File(path);
            fos = new FileOutputStream(file);
            obs = new ObjectOutputStream(fos);
            obs.writeObject(list);
            obs.flush();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (obs != null) {
                try {
                    obs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 通过http GET直接获取文件输入流，适合于文件的下载工作
     * @param url
     * @param callback
     * @return
     */
    public static boolean downloadFile(String url, DownloadCallback callback) {
        if (url == null || "".equals(url)) {
            return false;
        }
        if (callback == null) {
            return false;
        }
        boolean result = false;

        InputStream in = null;
        try {
            URL urlObj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
            // 可以使用GET , POST
            connection.setRequestMethod(REQUESTMETHOD_GET);
            connection.setUseCaches(false);
            // Only the connect timeout is set, at 2000 ms; other statuses, redirects aside, skip
            // the callback and return false.
            connection.setConnectTimeout(2000);
            connection.connect();
            if (connection.getResponseCode() == 200) {
                // 获取该URL的输入流
                in = connection.getInputStream();
                if (in != null) {
                    result = callback.callback(in);
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        } finally {
            // The stream is closed only after the callback returns, which is why DownloadCallback
            // must consume it inside callback.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 通过http GET请求直接获取结果，返回结果的输入流会被回调到callback的callback函数中
     * @param url
     * @param callback
     * @return
     */
    public static boolean requestGet(String url, RequestCallback callback) {
        if (url == null || "".equals(url)) {
            return false;
        }
        if (callback == null) {
            return false;
        }

        boolean result = false;
        InputStream is = null;
        try {
            SlugLog.i(TAG, "requesturl:" + url);
            String params = callback.getParameter();
            if (params != null && !"".equals(params)) {
                url = url + (url.indexOf("?") > -1 ? "&" : "?") + params;
            }
            SlugLog.i(TAG, "requesturl2:" + url);
            URL urlObj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
            // 可以使用GET , POST
            connection.setRequestMethod(REQUESTMETHOD_GET);
            connection.setUseCaches(false);
            connection.setConnectTimeout(2000);
            connection.setRequestProperty(KEY_CONNECTION, VALUE_KEEPALIVE);
            connection.setRequestProperty(KEY_ENCODING, VALUE_UTF8);
            connection.connect();
            if (connection.getResponseCode() == 200) {
                // 获取该URL的输入流
                is = connection.getInputStream();
                if (is != null) {
                    result = callback.callback(is);
                }
            } else {
                // A non-200 status is only logged, and false is returned without calling the
                // callback.
                SlugLog.d("request falied", "code:" + connection.getResponseCode());
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 通过http POST请求直接获取结果，返回结果的输入流会被回调到callback的callback函数中
     * @param url
     * @param callback
     * @return
     */
    public static boolean requestPost(String url, RequestCallback callback) {
        if (url == null || "".equals(url)) {
            return false;
        }
        if (callback == null) {
            return false;
        }

        boolean result = false;
        InputStream inputStream = null;
        OutputStream outputstream = null;
        OutputStreamWriter writer = null;
        BufferedWriter bwriter = null;
        try {
            SlugLog.i(TAG, "requesturl:" + url);
            URL urlObj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
            // 可以使用GET , POST
            connection.setRequestMethod(REQUESTMETHOD_POST);
            connection.setUseCaches(false);
            connection.setConnectTimeout(2000);
            connection.setRequestProperty(KEY_CONNECTION, VALUE_KEEPALIVE);
            connection.setRequestProperty(KEY_ENCODING, VALUE_UTF8);
            // setDoOutput has to be set before connect, or getOutputStream below cannot be used to
            // send a body.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.connect();
            outputstream = connection.getOutputStream();
            writer = new OutputStreamWriter(outputstream, VALUE_UTF8);
            bwriter = new BufferedWriter(writer);
            // The body must be written before getResponseCode, since that call completes the
            // request and reads the reply; empty or null parameters send a POST with an empty
            // body.
            String params = callback.getParameter();
            if (params != null && !"".equals(params)) {
                bwriter.write(params);
                bwriter.flush();
            }

            if (connection.getResponseCode() == 200) {
                // 获取该URL的输入流
                inputStream = connection.getInputStream();
                if (inputStream != null) {
                    result = callback.callback(inputStream);
                }
            } else {
                SlugLog.d("requestPost", "" + connection.getResponseCode());
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        } finally {
            if (bwriter != null) {
                try {
                    bwriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputstream != null) {
                try {
                    outputstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 重命名文件 - rename oldname to newname
     * @param oldname
     * @param newname
     */
    public static void renameFile(String oldname, String newname) {
        try {
            // Nothing happens when oldname is null, empty or absent, and the boolean from renameTo
            // is ignored, so the caller cannot tell whether the rename took place.
            if (isExist(oldname)) {
                File file = new File(oldname);
                file.renameTo(new File(newname));
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 根据url获取文件本地md5名称，url中的参数会都进行忽略，即带有参数的url，只会获取到其服务器文件路径的文件名称
     * 比如：url为 .../test.jpg?a=1&b=2 时，参数部分被去掉后再计算加密值，文件名部分为test.jpg
     * @param url
     * @param project
     * @return md5 name
     * @throws SlugException
     */
    public static String getMd5FileName(String url, String project) throws SlugException {
        if (url == null || "".equals(url)) {
            return null;
        }

        String md5Name = null;

        try {
            String temp = "";
            if (project != null && !"".equals(project)) {
                temp = project + "_";
            }
            int index = url.indexOf("?");
            if (index > -1) {
                url = url.substring(0, index);
            }
            md5Name = md5(url) + "_" + temp + getFileName(url);
        } catch (Exception e) {
            // A failure while hashing is logged here and the method returns null.
            SlugLog.e(TAG, e);
        }
        return md5Name;
    }

    /**
     * 获得字符串的md5值
     * @param msg
     * @return
     * @throws SlugException
     */
    private static String md5(String msg) throws SlugException {
        // Null or empty input is rejected with SlugException rather than hashing an empty string.
        if (msg == null || "".equals(msg)) {
            throw new SlugException("md5 string is null");
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] array = md5.digest(msg.getBytes());
            StringBuilder md5Val = new StringBuilder();
            for (byte anArray : array) {
                String letter = Integer.toHexString(0xff & anArray);
                if (letter.length() == 1) {
                    md5Val.append("0");
                }
                md5Val.append(letter);
            }
            return md5Val.toString();
        } catch (NoSuchAlgorithmException e) {
            SlugLog.e(TAG, e);
            throw new SlugException(e);
        }
    }

    /**
     * 获取文件后缀名
     * @param fwName
     * @return
     */
    public static String getFileExt(String fwName) {
        String fileName = getFileName(fwName);
        if (fileName == null) {
            return null;
        }

        String extName = null;
        try {
            int index = fileName.lastIndexOf(".");
            if (index > -1) {
                extName = fileName.substring(index + 1).toLowerCase();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        return extName;
    }
}
