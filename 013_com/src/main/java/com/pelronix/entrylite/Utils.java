/*
 * Static helpers for running code on the Android main thread, reading an asset or a filesystem
 * file as text, choosing a cache directory, and computing a file's MD5 as hex. The read and hash
 * helpers log a failure and return null instead of throwing.
 */
package com.pelronix.entrylite;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;

class Utils
{
    public static void CallInMainThread(@NonNull final Runnable runnable) {
        // On the main thread the runnable runs immediately. From any other thread it is posted to
        // the main looper, so this method returns before it executes.
        if (IsInMainThread()) {
            runnable.run();
        }
        else {
            // A new Handler bound to the main looper is created for each call.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            });
        }
    }
    public static boolean IsInMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Nullable
    public static String ReadAssetFile(Context context, String filename) {
        try {
            InputStream is = context.getAssets().open(filename);
            // The buffer is sized from available(), and the bytes are decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, Charset.forName("UTF-8"));
        }
        catch (IOException exception) {
            Logger.Error(String.format("ReadAssetFile failed, filename: %s, error: %s", filename, exception.getMessage()));
            return null;
        }
    }
    @Nullable
    public static String ReadSystemFile(String filename) {
        try {
            // Uses the platform default charset. Lines are rejoined with '\n' and no trailing
            // newline, so "a\r\nb\n" becomes "a\nb", and an empty file gives "".
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));
            String line = null;
            boolean firstLine = true;
            StringBuilder sb = new StringBuilder();
            while((line=br.readLine()) != null) {
                if (!firstLine) {
                    sb.append('\n');
                }
                sb.append(line);
                firstLine = false;
            }
            br.close();
            return sb.toString();
        }
        catch (IOException exception) {
            Logger.Error(String.format("ReadSystemFile failed, filename: %s, error: %s", filename, exception.getMessage()));
            return null;
        }
    }

    /**
     * getExternalCacheDir returns null when external storage is unavailable, so the internal cache
     * directory is used instead.
     */
    public static String GetExternalCacheDir(@NonNull Context context)  {
        File dir = context.getExternalCacheDir();
        if (dir != null) {
            return dir.getAbsolutePath();
        }
        else {
            dir = context.getCacheDir();
            return dir.getAbsolutePath();
        }
    }

    /**
     * Streams the file in 1024-byte chunks until read returns -1. It returns 32 lowercase hex
     * characters, or null on any exception, such as a missing file.
     */
    public static String HashFile(String filepath) {
        try {
            InputStream input = new FileInputStream(filepath);
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int numRead = 0;
            while (numRead != -1) {
                numRead = input.read(buffer);
                if (numRead > 0)
                    digest.update(buffer, 0, numRead);
            }
            input.close();

            StringBuilder sb = new StringBuilder();
            for (byte val : digest.digest()) {
                // For a negative byte, %02x prints the unsigned value, so -1 becomes "ff" and 10
                // becomes "0a".
                sb.append(String.format("%02x", val));
            }
            return sb.toString();
        }
        catch (Exception e) {
            Logger.Error(String.format("HashFile failed, %s", e.getMessage()));
            return null;
        }
    }
}
