/*
 * Collects local plugin log files for a date window, zips them and uploads the zip to object
 * storage with temporary session credentials, then reports the outcome through
 * HttpLogBiz.postLogCallback. Two entry points feed the same path: uploadLogByFeedBack uses a
 * yesterday-to-today window, and uploadLog is called with a server ticket and explicit dates.
 * uploadToCos rate-limits through allowUpload, then on a new thread it checks its inputs, builds
 * the zip via getSrcPath and compressLogs, and starts the transfer. The only state shared between
 * calls is the time of the last accepted upload.
 */
package com.tencent.tmes.log;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.base.util.StorageUtil;
import com.tencent.tga.liveplugin.base.utils.LOGExpandKt;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.util.TextUtil;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.tools.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

/**
 *     desc   : 腾讯云COS配置
 */
public class LogUploadManager {
    static String TAG = "LogUploadManager";

    /**
     * Caps the number of entries in one zip; the working tmesLive file, when included, counts
     * toward this cap.
     */
    private static final int MAX_UPLOAD_FILE_NUM = 20;

    /**
     * Being volatile lets the double-checked lazy init in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile LogUploadManager sInstance;

    /**
     * Millisecond time of the last accepted upload, changed only inside the synchronized
     * allowUpload; its starting value of 0 lets the first call through.
     */
    private volatile long currentUploadTime =0;


    /**
     * The second null check inside the lock keeps two racing threads from each creating an
     * instance.
     */
    public static LogUploadManager getInstance() {
        if (sInstance == null) {
            synchronized (LogUploadManager.class) {
                if (sInstance == null) {
                    sInstance = new LogUploadManager();
                }
            }
        }
        return sInstance;
    }

    //客诉日志上报
    public void uploadLogByFeedBack(JSONObject jsonObject) {
        // Feedback-triggered uploads run only when this switch is exactly 1.
        int feedbackReportLogSwitch = GlobalConfig.getInt("feedback_report_log_switch");
        if (feedbackReportLogSwitch != 1) {
            TMELog.d(TAG, "feedbackReportLogSwitch is off");
            return;
        }
        if (jsonObject == null) return;
        SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        // 获取当前日期时间并格式化为 20240625 格式
        Date today = calendar.getTime();
        String endDate = simpleDateFormat.format(today);

        // 获取昨天日期时间并格式化为 20240624 格式
        calendar.add(Calendar.DATE, -1);
        Date yesterday = calendar.getTime();
        String startDate = simpleDateFormat.format(yesterday);
        // The window spans two calendar days. Both dates become local-midnight timestamps, so the
        // per-day file scan still covers today's logs. The credentials and bucket still come from
        // jsonObject.
        uploadLog(jsonObject, startDate, endDate);
    }


    /**
     * Missing keys become empty strings or 0. uploadToCos later rejects these: zero times make the
     * credential bean invalid, and an empty region or bucket is reported back to the server.
     */
    public void uploadLog(JSONObject jsonObject, String startDate, String endDate) {
        if (jsonObject != null) {
            String reportLogId= jsonObject.optString("report_log_id");
            String region=jsonObject.optString("region");
            String token=jsonObject.optString("token");
            // current_time becomes the credential start time and expired_time its expiry;
            // SessionCredentialBean.isValid requires both to be positive.
            final long currentTime = jsonObject.optLong("current_time");
            long  expiredTime =jsonObject.optLong("expired_time");
            String secretKey=jsonObject.optString("secret_key");
            String secretId=jsonObject.optString("secret_id");
            String bucket= jsonObject.optString("bucket");

            // Empty or unparsable dates give -1, which the time check in uploadToCos rejects with
            // a server callback.
            long startTime = convertToUnixTimestamp(startDate);
            long endTime = convertToUnixTimestamp(endDate);
            SessionCredentialBean sessionCredentialBean = new SessionCredentialBean(secretId,secretKey,token,expiredTime,currentTime);
            uploadToCos(region,bucket,reportLogId,startTime,endTime,sessionCredentialBean);
        }
    }
    /**
     * Parses the string as midnight in the default time zone and divides the millisecond time by
     * 1000 to get epoch seconds; empty or unparsable input returns -1.
     */
    private long convertToUnixTimestamp(String yyyyMMdd) {
        long unixTimestamp =-1; // 默认值，如果解析失败则返回-1

        if (TextUtils.isEmpty(yyyyMMdd)) {
            return unixTimestamp;
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date date = sdf.parse(yyyyMMdd);
            unixTimestamp = date.getTime() / 1000; // 转换为秒并取整
        } catch (Exception e) {
            e.printStackTrace();
        }

        return unixTimestamp;
    }

    /**
     * Accepts at most one upload per 10 seconds by comparing against the last accepted time. For
     * example, calls 0, 5000 and 12000 ms after an accepted one are refused, refused and accepted,
     * since only 12000 exceeds 10000.
     */
    private synchronized boolean allowUpload() {
        long now = System.currentTimeMillis();
        boolean allowUpload = now - currentUploadTime > 10000;
        if (allowUpload) {
            currentUploadTime = now;
        }
        return allowUpload;
    }
    private void uploadToCos(final String region, final String bucket, final String reportLogId, final long startTime, final long endTime , final SessionCredentialBean sessionCredentialBean) {
        // The throttle slot is taken here, before the checks below run, so even a request those
        // checks reject holds off further uploads for 10 seconds.
        if (!allowUpload()) {
            TMELog.e(TAG, "uploadToCos failed because allowUpload is false");
            return;
        }
        // Zipping and starting the transfer happen on a new thread for each call, so uploadToCos
        // returns at once.
        new Thread(()->{
            Context context = Configs.context;
            String openId = Configs.openid;
            String gameId = Configs.tmeGameId;
            // This check and the next two only log and return. Every later check also reports its
            // reason to the server through callbackErrorToServer.
            if (context == null || TextUtils.isEmpty(openId) || TextUtils.isEmpty(gameId)) {
                TMELog.e(TAG,"context or openid or gameId is null");
                return;
            }
            if (sessionCredentialBean == null || !sessionCredentialBean.isValid()) {
                TMELog.e(TAG,"sessionCredentialBean is null or unValid");
                return;
            }
            if (TextUtils.isEmpty(reportLogId)) {
                TMELog.e(TAG,"reportLogId is empty");
                return;
            }
            String reportLogIdSafe = TextUtil.safeStr(reportLogId);
            if (TextUtils.isEmpty(region)) {
                TMELog.e(TAG,"region is empty");
                callbackErrorToServer(reportLogIdSafe,"region is empty");
                return;
            }
            if (TextUtils.isEmpty(bucket)) {
                TMELog.e(TAG,"bucket is empty");
                callbackErrorToServer(reportLogIdSafe,"bucket is empty");
                return;
            }
            // Both times must be positive and in order, so -1 from convertToUnixTimestamp fails
            // here. Equal start and end pass and give a one-day window.
            if (startTime <= 0 || endTime <= 0 || startTime > endTime) {
                TMELog.e(TAG,"startTime or endTime is unValid");
                callbackErrorToServer(reportLogIdSafe,"startTime or endTime is unValid");
                return;
            }
            CosXmlSimpleService cosXmlSimpleService = getCosXmlService(context, region, sessionCredentialBean);

            if (cosXmlSimpleService == null) {
                TMELog.e(TAG,"cosXmlSimpleService is null");
                callbackErrorToServer(reportLogIdSafe,"cosXmlSimpleService is null");
                return;
            }
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            TransferManager transferManager = new TransferManager(cosXmlSimpleService, transferConfig);

            // The zip name embeds the openid and the current epoch seconds, and the remote path
            // places it under user_log, the game id and today's date.
            String fileName = getFileZipName(openId);
            String cosPath = getCosPath(gameId, fileName);
            // getSrcPath returns null when no zip exists after compression, for example when no
            // log file fell inside the window.
            String srcPath = getSrcPath(context,fileName,startTime,endTime);
            if (TextUtils.isEmpty(srcPath)) {
                TMELog.e(TAG,"log srcPath is null");
                callbackErrorToServer(reportLogIdSafe,"log zip is empty");
                return;
            }

            LOGExpandKt.printDebugLog(TAG,"region:"+region+",bucket:"+bucket+",startTime:"+startTime+",endTime:"+endTime);
            if (sessionCredentialBean != null) {
                LOGExpandKt.printDebugLog(TAG,"sessionCredentialBean expiredTime:"+sessionCredentialBean.getExpiredTime()+",startTime:"+sessionCredentialBean.getStartTime());
            }

            COSXMLUploadTask uploadTask = transferManager.upload(bucket, cosPath, srcPath, null);
// 注册上传结果的监听回调（可选）
            uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    // Only a COSXMLUploadTaskResult carries the eTag, so any other result is
                    // reported as an error instead.
                    if (result == null || !(result instanceof COSXMLUploadTask.COSXMLUploadTaskResult)) {
                        callbackErrorToServer(reportLogIdSafe,"uploadSuccess but result is unValid");
                        TMELog.d(TAG,"log uploadSuccess but result is unValid");
                        return;
                    }
                    String eTag =   ((COSXMLUploadTask.COSXMLUploadTaskResult) result).eTag;
                    String accessUrl = result.accessUrl;
                    // Success is reported with the eTag, with the access URL as location and an
                    // empty message.
                    HttpLogBiz.postLogCallback(reportLogIdSafe, eTag, "", accessUrl);
                    TMELog.d(TAG,"log uploadSuccess eTag:"+eTag+",url:"+accessUrl);
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    TMELog.d(TAG,"log uploadFailed ======");
                    // A client exception takes precedence and adds its error code. If both
                    // exceptions are null, the server receives an empty message.
                    String errorMsg ="";
                    if (exception != null) {
                        errorMsg = String.format("[code]%s,[msg]%s",exception.errorCode,exception.getMessage());
                        exception.printStackTrace();
                    }else if(serviceException != null) {
                        errorMsg = String.format("[msg]%s",serviceException.getMessage());
                        serviceException.printStackTrace();
                    }
                    callbackErrorToServer(reportLogIdSafe,errorMsg);
                }
            });
            // State changes are not acted on; only the result listener above sends callbacks.
            uploadTask.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(TransferState state) {
                    // 资源传输状态发生变化，state可参看{@link com.tencent.cos.xml.transfer.TransferState}
                }
            });
        }).start();
    }

    /**
     * Reports a failure with an empty eTag and location and the reason in msg.
     */
    final void callbackErrorToServer(String reportLogIdSafe,String msg) {
        HttpLogBiz.postLogCallback(reportLogIdSafe, "", msg, "");
    }


    /**
     * Builds an HTTPS storage client for the region, taking credentials from a
     * SessionCredentialProvider that wraps bean; it returns null only when context or bean is
     * null.
     */
    private CosXmlSimpleService getCosXmlService(Context context, String region, SessionCredentialBean bean) {
        if (context == null || bean == null) {
            TMELog.e(TAG,"sessionCredentialBean is null");
            return null;
        }
        SessionCredentialProvider sessionCredentialProvider = new SessionCredentialProvider(bean);
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)//使用https请求
                .builder();
        return new CosXmlSimpleService(context, serviceConfig, sessionCredentialProvider);
    }

    /**
     * 获取服务器路径
     * 		格式
     * 			“user_log/game_id/当前日期(yyyyMMdd)/zip文件名称”
     */
    private String getCosPath(String gameId,String  zipName){
        SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("yyyyMMdd");
        // 获取当前日期时间并格式化为 20240625 格式
        Date today = new Date();
        String dateStr = simpleDateFormat.format(today);
        String cosPath;
        cosPath = String.format("user_log/%s/%s/%s",gameId,dateStr,zipName);
        return cosPath;
    }

    /**
     * Makes sure the zip directory exists, compresses logs into logZipDir/zipName when a log
     * directory path is known, and returns that path only if the file then exists.
     */
    private String getSrcPath(Context context, String zipName ,long startTime, long endTime) {
        String localLogDir = StorageUtil.getPluginLogPath(context);
        String logZipDir = StorageUtil.getLogZipPath(context);
        String zipFilePath = String.format("%s/%s", logZipDir, zipName);
        File file = new File(logZipDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // With a null log path no compression runs, so the check below returns null unless that
        // exact zip file already exists.
        if (null != localLogDir) {
            //压缩文件
            compressLogs(startTime, endTime, localLogDir, zipFilePath);
        }
        if (FileUtils.isFileExist(zipFilePath)) {
            return zipFilePath;
        }
        return null;
    }


    /**
     * 获取zip文件名称
     * 		格式
     * 			“openId_秒级时间戳_android.zip”
     */
    private String getFileZipName(String openid){
        return String.format("%s_%s_android.zip", openid, System.currentTimeMillis()/1000);
    }

    /**
     * Writes the working tmesLive file and then the dated log files into a new zip. If neither
     * step added anything, the zip file is deleted, so getSrcPath returns null. Any exception is
     * printed and swallowed.
     */
    private void compressLogs(long start, long end, String logDirPath, String zipFilePath) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            File logDir = new File(logDirPath);
            if (!logDir.exists() || !logDir.isDirectory()) {
                System.err.println("The specified log directory does not exist or is not a directory: " + logDirPath);
                return;
            }
            File zipFile = new File(zipFilePath);
            File parentDir = zipFile.getParentFile();
            if (parentDir.exists() && parentDir.isDirectory()) {
                // Every .zip already in the folder is deleted first, including zips from earlier
                // runs, so only the new one remains.
                File[] files = parentDir.listFiles((file, s) -> s.endsWith(".zip"));
                if(files != null){
                    for (File file : files) {
                        file.delete();
                    }
                }

            }
            FileOutputStream fos = new FileOutputStream(zipFilePath);
            ZipOutputStream zos = new ZipOutputStream(fos);

            // Check and add files from tmesLive that fall within the given date range
            boolean workingFilesZipped = zipCurrentEditLogFile(logDir, zos, sdf, start, end);

            // Add files from the ring buffer append log under date range, up to MAX_UPLOAD_FILE_NUM files in total
            int requiredCount = workingFilesZipped ? MAX_UPLOAD_FILE_NUM - 1 : MAX_UPLOAD_FILE_NUM;
            boolean ringBufferFilesZipped = zipDateLogFile(logDir, zos, sdf, start, end, requiredCount);

            // If no files were zipped in both cases, delete the zip file to avoid generating empty zips
            if (!workingFilesZipped && !ringBufferFilesZipped) {
                zipFile.delete();
            }
            zos.close();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds tmesLive when its last-modified day falls inside the window. Days are compared as
     * yyyy-MM-dd strings, whose lexical order matches date order, so both ends are inclusive. A
     * missing file is excluded by the exists check.
     */
    private boolean zipCurrentEditLogFile(File logDir, ZipOutputStream zos, SimpleDateFormat sdf, long start, long end) {
        File tmesLiveFile = new File(logDir, "tmesLive");
        long lastModified = tmesLiveFile.lastModified();
        String lastModifiedDate = sdf.format(new Date(lastModified));

        Date startDate = new Date(start * 1000L);
        Date endDate = new Date(end * 1000L);
        String startDateStr = sdf.format(startDate);
        String endDateStr = sdf.format(endDate);

        boolean isInDateRange = lastModifiedDate.compareTo(startDateStr) >= 0 && lastModifiedDate.compareTo(endDateStr) <= 0;

        if (tmesLiveFile.exists() && isInDateRange) {
            addToZipFile(tmesLiveFile, zos);
            return true;
        }
        return false;
    }

    /**
     * Walks each day of the window from newest to oldest and adds matching log files until
     * requiredCount is reached. For example, with three matches on the later of two days and
     * requiredCount 2, it adds two files from that day and none from the earlier one. Within a day
     * the order is whatever listFiles returns.
     */
    private boolean  zipDateLogFile(File logDir, ZipOutputStream zos, SimpleDateFormat sdf, long start, long end, int requiredCount) {
        // Create a list of dates from start to end, one per day
        List<Date> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(end * 1000L);
        Date endDate = calendar.getTime();
        calendar.setTimeInMillis(start * 1000L);
        // Steps from the start instant one day at a time until it passes end, so a start and end
        // exactly one midnight apart yield two dates.
        while (!calendar.getTime().after(endDate)) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }

        // Sort dates in descending order (most recent first)
        Collections.sort(dates, (date1, date2) -> date2.compareTo(date1));

        int filesZipped = 0;

        // Collect files and their paths to zip
        for (Date date : dates) {
            if (filesZipped >= requiredCount) break;

            String dateStr = sdf.format(date);
            // 构建正则表达式来匹配文件名模式
            String regexPattern = ".*_" + dateStr + "\\.log(\\.[0-9]+)?$";
            // 列出多个文件
            File[] files = logDir.listFiles((dir, name) -> name.matches(regexPattern));
            if (files != null) {
                for (File file : files) {
                    if (filesZipped >= requiredCount) break;
                    addToZipFile(file, zos);
                    filesZipped++;
                }
            }
        }

        return filesZipped > 0;
    }

    /**
     * Copies the file in 1024-byte chunks into one entry named by the bare file name. The loop
     * ends when read returns -1, and any IOException is printed.
     */
    private void addToZipFile(File file, ZipOutputStream zos) {
        try (FileInputStream fis = new FileInputStream(file)) {
            ZipEntry zipEntry = new ZipEntry(file.getName());
            zos.putNextEntry(zipEntry);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) >= 0) {
                zos.write(buffer, 0, length);
            }
            zos.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
