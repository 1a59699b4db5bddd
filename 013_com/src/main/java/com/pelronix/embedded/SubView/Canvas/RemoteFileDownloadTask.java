/*
 * Downloads a font file from a URL on a background thread into a font cache folder. Back on the UI
 * thread, it builds a Typeface from that file and registers it with PxCanvasMgr under the URL. It
 * then refreshes every canvas font whose name matches the family and reports the outcome to the
 * listener. doInBackground fills mUrl and mFontName, and onPostExecute reads them later, relying
 * on AsyncTask running the two in that order.
 */
package com.pelronix.embedded.SubView.Canvas;

import android.graphics.Typeface;
import android.os.AsyncTask;

import com.pelronix.embedded.PxEmbedMgr;
import com.pelronix.embedded.PxLog;
import com.pelronix.embedded.SubView.IPxRegisterFontListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

class RemoteFileDownloadTask extends AsyncTask<String, String, String> {
    /**
     * Ends with a separator, so a file name can be appended directly.
     */
    private final String FONT_CACHE_DIR = PxEmbedMgr.GetCachePath() + File.separator + "font" + File.separator;
    /** 下载链接 **/
    private String mUrl = "";
    /** 下载到本地存储的文件名称 **/
    private String mFontName = "";
    private String mFontFamily = "";
    /** 字体注册结果回调 **/
    private IPxRegisterFontListener mPxRegisterFontListener = null;

    //构造方法
    public RemoteFileDownloadTask(String psFontFamilyName, IPxRegisterFontListener handle) {
        super();
        mFontFamily = psFontFamilyName;
        mPxRegisterFontListener = handle;
    }

    //执行下载
    @Override
    protected String doInBackground(String... params) {
        int count;

        try {
            // Only the first parameter is used, as the full download URL.
            mUrl = params[0];

            String[] arryStr = mUrl.split("/");

            URL url = new URL(mUrl);
            URLConnection conexion = url.openConnection();
            conexion.connect();

            // used to report the download progress in percent
            int lenghtOfFile = conexion.getContentLength();

            // Downloading the file
            InputStream input = new BufferedInputStream(url.openStream(), 8192);

            // The last path segment becomes the file name, e.g. ".../fonts/a.ttf" gives "a.ttf",
            // so downloads sharing a name overwrite the same cached file.
            mFontName = arryStr[arryStr.length-1];

            File folderDirectory = new File(FONT_CACHE_DIR);

            if (!folderDirectory.exists()) {
                //create the folder if needed
                folderDirectory.mkdir();
            }

            //mFontName 为保存的字库文件名

            //保存到私有目录
            OutputStream output = new FileOutputStream(FONT_CACHE_DIR + mFontName);

            byte data[] = new byte[1024];

            long total = 0;

            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                publishProgress("Progress: " + (int) ((total * 100) / lenghtOfFile));
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            PxLog.Error(String.format("RemoteFileDownloadTask err: %s", e.getMessage()));
            // Removes a partly written file so onPostExecute finds nothing and reports failure;
            // the name is only set once the URL and connection steps succeeded.
            if (!mFontName.isEmpty()) {
                new File(FONT_CACHE_DIR + mFontName).delete();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(String unused) {
        super.onPostExecute(unused);
        boolean bLoadSuccess = false;

        try {
            File fontFile = new File(FONT_CACHE_DIR + mFontName);
            // The file's existence is the success test.
            if (fontFile.exists()){
                Typeface tf = Typeface.createFromFile(FONT_CACHE_DIR + mFontName);

                //添加指定地址和字体
                PxCanvasMgr.AddLoadedFont(mUrl, tf);

                List<PxCanvasFont> objCanvasFonts = PxCanvasMgr.Ptr().GetAllFont();
                for(PxCanvasFont objCanvasFont: objCanvasFonts){
                    // Fonts are matched by exact family name, not by URL.
                    if (objCanvasFont.GetFontName().equals(mFontFamily)){
                        objCanvasFont.RefreshTypeFace(tf);
                    }
                }

                bLoadSuccess = true;
            }
        } catch (Exception e) {
            PxLog.Error(String.format("createFromFile err: %s", e.getMessage()));
        }

        // Called on the UI thread, with false as well as true.
        if (mPxRegisterFontListener != null){
            mPxRegisterFontListener.OnRegisterCall(bLoadSuccess);
        }
    }
}
