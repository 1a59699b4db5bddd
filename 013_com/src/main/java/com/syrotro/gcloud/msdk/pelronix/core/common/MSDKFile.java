/*
 * Static helpers that move file content between disk, the app's bundled assets and memory.
 * writeFile decodes a Base64 string into a file, and readFile encodes a file's bytes back to
 * Base64, so output from one can be passed to the other. readAsset and readFileWithReturnByte
 * return raw content as a String or a byte array. The methods share no state: each opens and
 * closes its own stream, logs failures through MSDKLog instead of throwing, and reports failure as
 * false, an empty string or null.
 */
package com.syrotro.gcloud.msdk.pelronix.core.common;

import android.content.Context;
import android.util.Base64;

import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MSDKFile {

    /**
     * 将Base64数据解码后写入文件
     * @param path 文件路径
     * @param stream Base64编码的文件内容
     * @return 写入文件是否成功
     */
    public static boolean writeFile(String path, String stream) {
        FileOutputStream out = null;
        try {
            File file = new File(path);
            out = new FileOutputStream(file);
            // Base64.DEFAULT decoding accepts the line-wrapped text that readFile produces with
            // the same flag.
            byte[] buffer = Base64.decode(stream, Base64.DEFAULT);
            out.write(buffer);
            // The result is fixed here, but the finally block still runs first, so the stream is
            // flushed and closed before the caller sees true; a failure while closing is only
            // logged and does not turn the result into false.
            return true;
        } catch (Exception e) {
            MSDKLog.e("", "write file with error: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    MSDKLog.e("", "write file finally error : " + e.getMessage());
                }
            }
        }
        // Reached only when opening, decoding or writing threw.
        return false;
    }

    /**
     * 读文件
     * @param path 文件路径
     * @return 文件里面的内容，Base64编码，失败时返回空字符串
     */
    public static String readFile(String path) {
        // Stays empty when the file cannot be opened or read; an empty file also encodes to an
        // empty string, so callers cannot tell the two apart.
        String stream = "";
        FileInputStream in = null;
        ByteArrayOutputStream os = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
            os = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n = 0;
            // Copies the file in 4096-byte chunks until read returns -1 at end of file.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            // Base64.DEFAULT wraps the output into lines, and writeFile's decoder accepts that
            // form.
            stream = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            MSDKLog.e("", "read file with error: " + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    MSDKLog.e("", "read file with close error: " + e.getMessage());
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    MSDKLog.e("", "read file with close error: " + e.getMessage());
                }
            }
        }
        return stream;
    }

    /**
     * Reads an asset bundled with the app and returns it as text; a null context or a null or
     * empty path returns an empty string before any I/O is done.
     */
    public static String readAsset(Context context, String path) {
        String stream = "";
        if (context == null) {
            return "";
        }
        if (path == null || path.isEmpty()) {
            return "";
        }
        byte[] buffer = null;
        InputStream reader = null;
        try {
            reader = context.getAssets().open(path);
            // The buffer is sized from available() and filled by a single read call, so the asset
            // is taken in one read.
            buffer = new byte[reader.available()];
            if (-1 == reader.read(buffer)) {
                MSDKLog.e("", "read file error");
            }
        } catch (Exception e) {
            MSDKLog.e("", "read file with error: " + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    MSDKLog.e("", "read file with close error: " + e.getMessage());
                }
            }

        }
        // buffer stays null only if opening the asset threw; the bytes are turned into text with
        // the platform default charset.
        return buffer != null ? new String(buffer) : stream;
    }

    /**
     * 读文件, 返回字节数组
     * @param path 文件路径
     * @return 文件里面的内容
     */
    public static byte[] readFileWithReturnByte(String path) {
        byte[] buffer = null;
        FileInputStream inputStream = null;
        // Returns null without attempting a read for a null or empty path, or for a path that is
        // not an existing regular file.
        if (path != null && !path.isEmpty()) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                try {
                    inputStream = new FileInputStream(file);
                    buffer = new byte[inputStream.available()];
                    if (-1 == inputStream.read(buffer)) {
                        MSDKLog.e("", "read from file error");
                    }
                } catch (Exception e) {
                    MSDKLog.e("", "readFileWithReturnByte error: " + e.getMessage());
                } finally {
                    try {
                        if (null != inputStream) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        MSDKLog.e("", "readFileWithReturnByte error: " + e.getMessage());
                    }
                }
            } else {
                MSDKLog.e("", "readFileWithReturnByte error: file is not exist, return null");
                return null;
            }
        } else {
            MSDKLog.e("", "readFileWithReturnByte error: file path is empty, return null");
            return null;
        }
        // This is also null when opening the stream throws, because buffer is assigned only after
        // the stream exists.
        return buffer;
    }
}
