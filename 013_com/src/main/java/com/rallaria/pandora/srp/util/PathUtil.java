/*
 * Builds the directory and file paths where screen recordings and their PNG snapshots are stored,
 * creating missing directories along the way. It also loads bitmaps from assets or from disk.
 * getVideoRootPath resolves the app-specific external files folder through SRCommon's context.
 * getVideoPathDir adds a per-type subfolder and an optional TMP folder, and the create* methods
 * append a timestamp-based file name to that. Because the root comes from SRCommon.getContext,
 * SRCommon.setGameActivity has to run before any video or image path method. The bitmap loaders
 * return null instead of throwing when the source is missing or unreadable.
 */
package com.rallaria.pandora.srp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.rallaria.pandora.srp.util.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PathUtil {
    private static String TAG = "PSR PathUtil";
    public static final String DEFAULT_TMP  = "TMP";
    public static final String SUFFIX_MP4   = ".mp4";
    public static final String SUFFIX_TMP   = ".tmp";
    public static final String SUFFIX_TMP_MP4 = "_tmp.mp4";

    private static final String CUT_MERGE_FILE_NAME     = "CutMerge";
    private static final String MANUAL_FILE_NAME        = "ManualScreenRecord";
    private static final String JUDGEMENT_FILE_NAME     = "JudgementScreenRecord";
    private static final String MOMENT_FILE_NAME        = "ScreenRecord";
    private static final String AR_FILE_NAME            = "ArRecord";
    private static final String SCREEN_RECORD_ROOT      = "GameJoyRecorder";
    /**
     * Timestamp pattern with one-second resolution for generated names, so two files of the same
     * type and flags created within one second get the same path.
     */
    private static final String COMMON_DATE             = "yyyyMMddHHmmss";
    private static final String IMAGE_FILE_NAME_OLD     = "ScreenRcordImg";
    private static final String IMAGE_FILE_NAME         = "ScreenRecordImg";


    // 选择一个存储目录
    public static String getStorePath(Context context, String targetPath) {
        String path = null;

        // External storage is used only when it is mounted and writable; targetPath is joined
        // straight onto the root, so it needs its own leading slash, e.g. "/Rec" gives
        // "<external>/Rec/".
        if ("mounted".equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite()) {
            File file = new File(Environment.getExternalStorageDirectory().getPath() + targetPath);

            if (!file.exists()) {
                file.mkdirs();
            }

            path = file.getAbsolutePath();
            if (!path.endsWith("/")) {
                path += "/";
            }

        } else {            
            // The fallback is the internal files directory, and targetPath is ignored there; both
            // branches return a path that ends with "/".
            path = context.getFilesDir().getAbsolutePath();
            if (!path.endsWith("/")) {
                path += "/";
            }
        }

        return path;
    }

    public static String getQTVideoRootPath() {
        String videoRoot = "";
        String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // An existing lowercase folder is reused, otherwise the capitalized one; a failed mkdirs
        // is only logged and the path is still returned.
        if (new File(externalStoragePath + File.separator + "tencent").exists()) {
            videoRoot = externalStoragePath + File.separator + "tencent" + File.separator;
        } else {
            videoRoot = externalStoragePath + File.separator + "Tencent" + File.separator;
        }

        File file = new File(videoRoot);
        if(!file.exists()) {
	        if(!file.mkdirs()) {
	            LogUtil.e(TAG, "create video root path failed :" + videoRoot);
	        }
        }
        return videoRoot;
    }
    
    public static String getVideoRootPath() {
    	File rootFile = SRCommon.getContext().getExternalFilesDir(SCREEN_RECORD_ROOT);
    	return rootFile.getAbsolutePath() + File.separator;
    }

    public static String getVideoPathDir(int type, boolean tmp) {
        // Example: type 2 with tmp true yields <root>ManualScreenRecord/TMP/, and that directory
        // is created if absent.
        StringBuilder pathBuilder = new StringBuilder(getVideoRootPath());
        switch (type) {
        case 1:
            pathBuilder.append(MOMENT_FILE_NAME);
            break;
        case 2:
            pathBuilder.append(MANUAL_FILE_NAME);
            break;
        case 3:
            pathBuilder.append(JUDGEMENT_FILE_NAME);
            break;
        case 4:
            pathBuilder.append(AR_FILE_NAME);
            break;
        case 5:
            pathBuilder.append(CUT_MERGE_FILE_NAME);
            break;
        case 7:
            pathBuilder.append(IMAGE_FILE_NAME);
            break;
        default:
            pathBuilder.append(6);
            break;
        }

        pathBuilder.append(File.separator);

        if (tmp) {
            pathBuilder.append(DEFAULT_TMP);
            pathBuilder.append(File.separator);
        }

        File pathFile = new File(pathBuilder.toString());
        if (!pathFile.exists()) {
            if (!pathFile.mkdirs()) {
                LogUtil.e(TAG, "create source video file path fail : " + pathBuilder);
            }
        }

        return pathBuilder.toString();
    }

    
    public static void deleteFile(File dir){
        
        // Deletes files recursively but leaves every directory in place; a non-directory argument
        // or a null listing does nothing.
        if(dir.isDirectory()){
            File[] list = dir.listFiles();
            if(list == null){
                return;
            }
            
            for(File f:list){
                if(f.isFile()){
                    f.delete();
                }else if(dir.isDirectory()){
                    // 递归删除目录中的子目录下
                    deleteFile(f);
                }
            }
        }
        
    }

    public static String createVideoFilePath(int type, boolean tmp) {
        SimpleDateFormat formatter = new SimpleDateFormat(COMMON_DATE);
        Date curDate = new Date(System.currentTimeMillis());
        String formatDate = formatter.format(curDate);
        return getVideoPathDir(type, tmp) + formatDate + SUFFIX_MP4;
    }

    public static String createVideoFilePathTmp(int type) {
        return createVideoFilePath(type, true);
    }

    /**
     * Inserts the id before the extension: <timestamp>.mp4 with id 3 becomes <timestamp>_3.mp4, in
     * the non-temporary folder of the given type.
     */
    public static String createVideoFilePath(int id, int type) {
        String filePath = createVideoFilePath(type, false);
        int point = filePath.lastIndexOf(".");
        return filePath.substring(0, point) + "_" + id + SUFFIX_MP4;
    }

    public static String createImgPathFromVideoFile(String videoFilePath,int width,int height) {
        if(videoFilePath == null)
        {
             return null;
        }
        String imgName = null;

        // Example: /x/ScreenRecord/clip.mp4 at 640x360 gives
        // /x/ScreenRecord/ScreenRecordImg/clip-640x360.png; the video name must contain a dot for
        // the substring to work.
        String videoFileName = getFileName(videoFilePath);
        if(videoFileName != null)
        {
            imgName = videoFileName.substring(0,videoFileName.lastIndexOf("."))+"-"+ width + "x" +height + ".png"; 
        }
        String pathDir = null;
        if(imgName != null)
        {
            pathDir = videoFilePath.substring(0,videoFilePath.lastIndexOf(File.separator))+ File.separator + IMAGE_FILE_NAME;
            // If creating the sibling folder throws, the image goes to the type-7 folder under the
            // recording root instead.
            try{
                new File(pathDir).mkdir();
            }catch(Exception e){
                pathDir = getVideoPathDir(7, false);
            }
            new File(pathDir).mkdir(); 
            return pathDir + File.separator + imgName;
        }
        
        return null;
    }
    
    public static String createImgPath(int width, int height) {
        SimpleDateFormat formatter = new SimpleDateFormat(COMMON_DATE);
        long curTime = System.currentTimeMillis();
        Date curDate = new Date(curTime);
        String formatDate = formatter.format(curDate);
        // Appends the millisecond part unpadded (0 to 999) so that names differ within a second,
        // e.g. 7 ms adds "7", not "007".
        formatDate += curTime%1000;
        return getVideoPathDir(7, false) + formatDate + "-" + width + "x" + height + ".png";

    }
    
    public static String getFileName(String filePath)
    {
        String name = null;
        // An existing file gives its own name; otherwise the text after the last separator is
        // used, and a bare name with no separator yields null.
        if(filePath != null)
        {
            File file = new File(filePath);
            if(file.exists())
            {
                name = file.getName();
            }else if (filePath.contains(File.separator)) {
                name = filePath.substring(filePath.lastIndexOf(File.separator)+1);
            }
        }
        return name;
    }
    
    public static String getFileDir(String filePath)
    {
        String name = null;
        if(filePath != null)
        {
            File file = new File(filePath);
            // Only an existing path gives a parent; anything else returns null.
            if(file.exists())
            {
                name = file.getParent();
            }
        }
        return name;
    }

    // 从assets中加载Bitmap
    public static final Bitmap getImageFromAsset(Context context, String strName) {
        Bitmap image = null;
        InputStream in = null;
        // Missing assets and decode failures are swallowed and return null; the stream is closed
        // in finally either way.
        try {
            in = context.getResources().getAssets().open(strName);
            image = BitmapFactory.decodeStream(in);

        } catch (Exception e) {

        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
        return image;
    }

    // 从外部存储中加载Bitmap
    public static final Bitmap getImageFromExtStorage(Context context, String strName) {
        Bitmap image = null;
        InputStream in = null;

        File file = new File(strName);
        try {
            // strName is a full file path and context is not used; a missing file returns null
            // without opening a stream.
            if (file.exists()) {
                in = new FileInputStream(file);
                image = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            image = null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {

            }
        }
        return image;
    }

}
