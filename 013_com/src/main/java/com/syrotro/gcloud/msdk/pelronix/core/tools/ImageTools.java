/*
 * Turns lists of base64 image strings into bitmaps, sometimes written to files, and pairs them
 * with a caller's list of URIs; it also has a helper that scales a bitmap down to a pixel budget.
 * Each convertBase64ToImage overload starts its own thread, which decodes or saves the images and
 * then walks allUris. An entry that matches Patterns.WEB_URL takes the next decoded image or saved
 * path in order, and any other entry is handled as a local file path. Results and errors reach the
 * caller through one of three callback interfaces, called on that worker thread.
 */
package com.syrotro.gcloud.msdk.pelronix.core.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;
import android.util.Patterns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageTools {

    /**
     * 将bitmap转成文件
     *
     * @param bitmap    原始图片
     * @param imagePath 需要存放的图片路径
     * @throws Exception 保存异常
     */
    public static void saveBitmap(Bitmap bitmap, String imagePath) throws Exception {
        // Declared outside the outer try so the finally block can still close the stream when
        // compress or flush throws.
        FileOutputStream fos = null;
        try {
            File file = new File(imagePath);
            try {
                fos = new FileOutputStream(file);
                // The format comes from a case-sensitive suffix test on the whole path: "a.jpg"
                // and "a.jpeg" give JPEG, "a.webp" gives WEBP, and anything else, including
                // "a.JPG", is written as PNG, always at quality 100.
                if (imagePath.endsWith("jpg") || imagePath.endsWith("jpeg")) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } else if (imagePath.endsWith("webp")) {
                    bitmap.compress(Bitmap.CompressFormat.WEBP, 100, fos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                fos.flush();
            } catch (Exception e) {
                // 保存异常则删除文件
                if (file.exists()) {
                    // A partly written file is removed before the exception is rethrown, so a
                    // failed save leaves no file at imagePath.
                    file.delete();
                }
                throw e;
            }
        } finally {
            try {
                // A failure while closing is only logged, so it does not replace an exception from
                // the save, and a save that already succeeded still returns normally.
                if (null != fos) fos.close();
            } catch (IOException e) {
                MSDKLog.e("", "saveBitmap with error: " + e.getMessage());
            }
        }
    }

    /**
     * 将bitmap信息保存成文件
     *
     * @param base64List 图片的base64信息
     * @param imagePaths 要保存的文件路径
     * @throws Exception 保存异常
     */
    private static void saveBitmap(ArrayList<String> base64List, ArrayList<String> imagePaths) throws Exception {
        // Entries are paired by index, so imagePaths needs at least as many entries as base64List.
        for (int i = 0; i < base64List.size(); i++) {
            // Base64.decode throws IllegalArgumentException on malformed text; that happens
            // outside the inner try, so the exception leaves this method without the cleanup
            // below.
            final byte[] bytes = Base64.decode(base64List.get(i), Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not a decodable image; saving that
            // null bitmap throws from compress, which takes the cleanup path below.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            String filePath = imagePaths.get(i);
            try {
                saveBitmap(bitmap, filePath);
            } catch (Exception e) {
                //任何一个保存失败，都直接删除所有产生的图片
                for (String path : imagePaths) {
                    // Cleanup walks every path in imagePaths, not only the files written so far,
                    // and deletes each one that exists before rethrowing.
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                throw e;
            }
        }
    }

    public static void convertBase64ToImage(ArrayList<String> base64Arr, final ArrayList<String> paths, final ArrayList<String> allUris, final IGetImagePathAndBitmapCallback getImagePathCallback) {
        // A new thread is started per call, and both callback methods run on that thread, not on
        // the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 将图片的base64信息转成图片，并保存到paths
                try {
                    saveBitmap(base64Arr, paths);
                } catch (Exception e) {
                    // onError ends the work: the mapping below and onSuccess run only when saving
                    // succeeded.
                    if (null != getImagePathCallback) {
                        getImagePathCallback.onError(e.getMessage());
                    }
                    return;
                }
                HashMap<String, String> uriPathMap = new HashMap<>();
                HashMap<String, Bitmap> uri2Bitmap = new HashMap<>();
                int j = 0;
                for (int i = 0; i < allUris.size(); i++) {
                    //是图片url, 则使用保存到本地的path
                    String path;
                    if (Patterns.WEB_URL.matcher(allUris.get(i)).matches()) {
                        path = paths.get(j++);
                    } else {
                        //path的链接不是url, 而是本地的path, 直接使用原链接
                        path = allUris.get(i);
                    }
                    uriPathMap.put(allUris.get(i), path);
                    // decodeFile returns null when the file cannot be decoded, so a key can map to
                    // a null bitmap; a repeated URI uses up another path but keeps only its last
                    // map entry.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    uri2Bitmap.put(allUris.get(i), bitmap);
                }
                if (null != getImagePathCallback) {
                    getImagePathCallback.onSuccess(uriPathMap, uri2Bitmap);
                }
            }
        }).start();
    }


    public static void convertBase64ToImage(ArrayList<String> base64Arr, final ArrayList<String> paths, final ArrayList<String> allUris, final IGetImagePathCallback getImagePathCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 将图片的base64信息转成图片，并保存到paths
                try {
                    saveBitmap(base64Arr, paths);
                } catch (Exception e) {
                    if (null != getImagePathCallback) {
                        getImagePathCallback.onError(e.getMessage());
                    }
                    return;
                }
                int j = 0;

                for (int i = 0; i < allUris.size(); i++) {
                    //是图片url, 则替换为保存到本地的path
                    if (Patterns.WEB_URL.matcher(allUris.get(i)).matches()) {
                        String path =  paths.get(j++);
                        // Unlike the other overloads, this one rewrites allUris in place, swapping
                        // each URL-like entry for the next saved path and leaving local paths as
                        // they are, then passes that same list to onSuccess.
                        allUris.set(i, path);
                    }
                }
                if (null != getImagePathCallback) {
                    getImagePathCallback.onSuccess(allUris);
                }
            }
        }).start();
    }


    public static void convertBase64ToImage(ArrayList<String> base64Arr, final ArrayList<String> paths, final ArrayList<String> allUris, final IGetBitmapCallback getBitmapCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 将图片的base64信息转成bitmap
                Bitmap[] bitmaps = new Bitmap[base64Arr.size()];
                try {
                    // Only IllegalArgumentException from malformed base64 is caught; bytes that
                    // decode to no image leave a null in bitmaps and do not fail the call.
                    for (int i = 0; i < base64Arr.size(); i++) {
                        String base64Str = base64Arr.get(i);
                        final byte[] stringBytes = Base64.decode(base64Str, Base64.DEFAULT);
                        bitmaps[i] = BitmapFactory.decodeByteArray(stringBytes, 0, stringBytes.length);
                    }
                } catch (IllegalArgumentException e) {
                    if (null != getBitmapCallback) {
                        getBitmapCallback.onError(e.getMessage());
                    }
                    return;
                }
                HashMap<String, Bitmap> uri2Bitmap = new HashMap<>();
                int j = 0;
                for (int i = 0; i < allUris.size(); i++) {
                    //是图片url, 则使用base64解码出的bitmap
                    String uri = allUris.get(i);
                    if (Patterns.WEB_URL.matcher(uri).matches()) {
                        // bitmaps[j++] pairs the n-th URL-like entry with the n-th base64 string,
                        // so base64Arr needs one entry for each URL in allUris.
                        uri2Bitmap.put(uri, bitmaps[j++]);
                    } else {
                        //path的链接不是url, 而是本地的path, 直接使用原链接
                        uri2Bitmap.put(uri, BitmapFactory.decodeFile(uri));
                    }
                }
                // onError is called only when an entry of base64Arr cannot be decoded.
                if (null != getBitmapCallback) {
                    getBitmapCallback.onSuccess(uri2Bitmap);
                }
            }
        }).start();
    }


    /**
     * maxResolution is a pixel count, and its square root caps each side: with 1,000,000 the cap
     * is 1000, so a 4000x3000 image gives ratios 0.25 and 0.333, uses 0.25 and becomes 1000x750.
     */
    public static Bitmap imageCompress(Bitmap image, int maxResolution) {
        double scale = Math.sqrt((double) maxResolution);
        // When neither side exceeds the cap, the same Bitmap object is returned unchanged.
        if (image.getWidth() > scale || image.getHeight() > scale) {
            Matrix matrix = new Matrix();
            float scaleX = (float) (scale / image.getWidth());
            float scaleY = (float) (scale / image.getHeight());
            // The smaller of the two ratios is used, so the longer side reaches the limit;
            // e.g. 2000x500 with a 1000 limit uses 0.5 and shrinks to 1000x250.
            float finalScale = Math.min(scaleX, scaleY);
            matrix.postScale(finalScale, finalScale);
            // With filtering on, createBitmap builds a new scaled bitmap; the input bitmap is
            // neither modified nor recycled here.
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        }
        return image;
    }

    public interface IGetImagePathAndBitmapCallback {
        void onError(String errorMsg);

        void onSuccess(HashMap<String, String> uriPathMap, HashMap<String, Bitmap> bitmapHashMap);
    }

    public interface IGetImagePathCallback {
        // 保存图片失败
        void onError(String errorMsg);

        // 图片保存成文件后，将图片的本地路径返回
        void onSuccess(ArrayList<String> pathList);
    }

    public interface IGetBitmapCallback {

        void onError(String errorMsg);

        void onSuccess(HashMap<String, Bitmap> bitmapHashMap);
    }
}
