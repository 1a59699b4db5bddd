/*
 * Performs blocking HTTP GET and POST calls that return the status code and body as text, and
 * downloads a URL to a file. All three open an HttpURLConnection from the Uri's string form and
 * read the body in 4096-byte chunks. I/O failures never propagate: the request methods return a
 * Response with status HTTP_STATE_CODE_IO_ERROR and the exception text as content, and
 * downloadFile returns false. The download writes to a uniquely named temporary file in the target
 * directory first and renames it only after the copy finishes, so a failed transfer leaves no
 * partial file under the final name.
 */
package com.syrotro.gcloud.msdk.popup.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    public static final int HTTP_STATE_CODE_SUCC = 0;
    /**
     * Returned as the status on any IOException; real HTTP codes are positive, so callers can tell
     * this apart from a server reply.
     */
    public static final int HTTP_STATE_CODE_IO_ERROR = -1;

    /**
     * status holds either the server's HTTP code or HTTP_STATE_CODE_IO_ERROR; content holds the
     * response body in the first case and the exception text in the second.
     */
    public static class Response{
        public static final int HTTP_OK = 200;
        public int status;
        public String content;
        public Response(int status, String content){
            this.status = status;
            this.content = content;
        }
    }

    /**
     * get 一个http请求
     * @param uri :请求链接
     * @return Response
     */
    public static Response doGet(Uri uri) {
        InputStream inputStream = null;
        ByteArrayOutputStream baos = null;
        try {
            URL url = new URL(uri.toString());
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // getInputStream sends the request; HttpURLConnection throws for error statuses such
            // as 404, so those replies arrive in the catch block with status -1 rather than their
            // own code.
            inputStream = urlConnection.getInputStream();
            final int readLen = 4096;
            byte [] data = new byte[readLen];
            baos = new ByteArrayOutputStream();
            int len = 0;
            // Stops when read returns -1 at end of stream (or 0); each chunk is appended to the
            // in-memory buffer, so the whole body is held in memory.
            while ((len = inputStream.read(data)) > 0){
                baos.write(data, 0, len);
            }
            baos.flush();
            // The body bytes are decoded with the platform default charset.
            return new Response(urlConnection.getResponseCode(), baos.toString());
        }catch (IOException e){
            MSDKPopupLog.e("doGet failed: " + e.toString());
            return new Response(HTTP_STATE_CODE_IO_ERROR, e.toString());
        }finally {
            try {
                // The finally block has no return, so a close failure is only logged and never
                // replaces the Response already chosen.
                CloseableUtils.closeIO(inputStream, baos);
            } catch (IOException e) {
                MSDKPopupLog.e("doGet, closeIO failed: " + e.toString());
            }
        }
    }

    /**
     * post 一个http请求
     * @param uri :请求链接
     * @return Response
     */
    public static Response doPost(Uri uri, String postBody) {
        InputStream inputStream = null;
        ByteArrayOutputStream baos = null;
        HttpURLConnection urlConnection = null;
        BufferedWriter bufferedWriter = null;
        try {
            URL url = new URL(uri.toString());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            // Output must be enabled before connect() for the POST body to be writable; caching is
            // off so every call reaches the server.
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.connect();
            // The body is encoded as UTF-8, matching the charset declared in the Content-Type
            // header.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8"));
            bufferedWriter.write(postBody);

            // Closing the writer flushes its buffered body to the connection; this has to happen
            // before getInputStream, which reads the reply.
            try {
                //一个close失败，不应该导致上传失败
                CloseableUtils.closeIO(bufferedWriter);
            } catch (IOException e) {
                MSDKPopupLog.e("doPost, close writer failed: " + e.toString());
            }

            inputStream = urlConnection.getInputStream();
            final int readLen = 4096;
            byte [] data = new byte[readLen];
            baos = new ByteArrayOutputStream();
            int len = 0;
            while ((len = inputStream.read(data)) > 0){
                baos.write(data, 0, len);
            }
            baos.flush();
            return new Response(urlConnection.getResponseCode(), baos.toString());
        }catch (IOException e){
            MSDKPopupLog.e("doPost failed: " + e.toString());
            return new Response(HTTP_STATE_CODE_IO_ERROR, e.toString());
        }finally {
            try {
                // The writer is not included here because it was already closed before the
                // response was read.
                CloseableUtils.closeIO(inputStream, baos);
            } catch (IOException e) {
                MSDKPopupLog.e("doPost, closeIO failed: " + e.toString());
            }
        }
    }

    /**
     * 下载一个文件
     * @param uri :文件url
     * @param filePath: 文件存储路径
     * @return 是否下载成功
     */
    public static boolean downloadFile(Uri uri, String filePath){
        return downloadFile(uri, new File(filePath));
    }

    /**
     * 下载一个文件
     * @param uri :文件url
     * @param file: 文件存储路径
     * @return 是否下载成功
     */
    public static boolean downloadFile(Uri uri, File file){
        // For a bare name such as "a.png", getParent() returns null, so the next overload rejects
        // it as an empty outDir and returns false.
        return downloadFile(uri, file.getParent(), file.getName());
    }

    /**
     * 下载一个文件
     * @param uri 文件url
     * @param outDir 文件存储目录
     * @param fileName 文件名字
     */
    public static boolean downloadFile(Uri uri, String outDir, String fileName){
    	// Each of these checks returns false and logs before any directory or network work is
    	// done.
    	if (uri == null) {
    		MSDKPopupLog.e("downloadFile failed: uri is null!");
    		return false;
    	}
    	if (TextUtils.isEmpty(outDir)) {
    		MSDKPopupLog.e("downloadFile failed: outDir is empty!");
    		return false;
    	}
    	if (TextUtils.isEmpty(fileName)) {
    		MSDKPopupLog.e("downloadFile failed: fileName is empty!");
    		return false;
    	}
        File dir = new File(outDir);
        // Missing directories are created, including parents; an existing directory is used as is.
        if(!dir.exists()){
            if(!dir.mkdirs()){
                MSDKPopupLog.e("downloadFile failed: can not mkdirs dir");
                return false;
            }
        }
        File tmpFile = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // The connection is opened before the temporary file is created, so an unreachable URL
            // fails without touching the disk.
            inputStream = new URL(uri.toString()).openConnection().getInputStream();
            // The temporary name prefixes the current time in milliseconds, e.g. fileName "a.png"
            // becomes "<millis>a.png" in the same directory.
            tmpFile = new File(outDir, System.currentTimeMillis() + fileName);
            if(tmpFile.exists()){
                tmpFile.delete();
            }

            if(tmpFile.createNewFile()){
                outputStream = new FileOutputStream(tmpFile);
            }else{
                MSDKPopupLog.e("downloadFile failed: can not create tmpFile");
                return false;
            }

            byte[] buff = new byte[4096];
            int len = 0;
            while ((len = inputStream.read(buff)) > 0){
                outputStream.write(buff, 0, len);
            }
            outputStream.flush();
        } catch (IOException e) {
            MSDKPopupLog.e("downloadFile failed: " + e.toString());
            // On any I/O error the partial temporary file is removed so only complete downloads
            // survive.
            if(tmpFile != null && tmpFile.exists()){
                tmpFile.delete();
            }
            return false;
        }finally {
            try {
                CloseableUtils.closeIO(inputStream, outputStream);
            } catch (IOException e) {
                MSDKPopupLog.e("closeIO failed: " + e.toString());
            }
        }
        // Reached only after a full copy; the temporary file is renamed to the requested name,
        // replacing nothing on failure paths above.
        if(tmpFile.exists()){
            tmpFile.renameTo(new File(outDir, fileName));
            tmpFile.delete();
            return true;
        }
        return false;
    }
}
