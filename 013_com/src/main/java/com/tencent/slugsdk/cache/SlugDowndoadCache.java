/*
 * Builds and maintains an on-disk preload cache from a JSON config, all from the constructor.
 * parsePreloadCache walks the "static", "data" and "source" sections and records each entry's
 * hashed file name. It writes a name-to-url/version map to cacheConfig.hashmap and queues missing
 * or outdated files for downloadSource. It then checks the "mini_program" section and passes apps
 * that need fetching to downloadMinProgram. Downloads run on the supplied thread pool, writing to
 * a temp name and renaming on success. shutdown prunes files absent from cacheSourceList, either
 * at once or after the download counter reaches the list size.
 */
package com.tencent.slugsdk.cache;

import android.content.Context;

import com.tencent.slugsdk.minprogram.MinProgramConfig;
import com.tencent.slugsdk.minprogram.MinProgramUtil;
import com.tencent.slugsdk.util.SlugException;
import com.tencent.slugsdk.util.SlugFile;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlugDowndoadCache {
    /**
     * Config sections scanned, in this order; a section missing from the JSON is logged and
     * skipped, not treated as an error.
     */
    private static final String[] ROOTS = new String[] { "static", "data", "source" };

    private static final String KEY_LIST = "list";
    private static final String KEY_URL = "url";
    private static final String KEY_VERSION = "version";
    private static final String KEY_ENABLECACHE = "enableCache";

    private static final String TEMPTAG = "temp";
    private static final String TAG = "SlugDowndoadCache";
    /**
     * Name of the index file inside localCacheDir; shutdown never deletes a file with this name.
     */
    public static final String LOCALCACHEFILE_NAME = "cacheConfig.hashmap";

    private Context ctx;
    private ThreadPoolExecutor threadPool;
    private String localCacheDir;
    private String localCacheUrl;
    /**
     * Counts download tasks that reached their bookkeeping step in the current batch;
     * downloadSource resets it to zero and compares it with the list size to decide when to prune.
     */
    private int downloadCount;
    /**
     * Hashed file names of every entry in enabled sections, downloaded or not; shutdown keeps only
     * these plus the index. It stays null until a non-null config is parsed.
     */
    private ArrayList<String> cacheSourceList;
    /**
     * Vendor and index URLs of page routes whose enableHippy is "1"; when one of these downloads
     * fails, downloadSource keeps its previously cached file instead of deleting it.
     */
    private ArrayList<String> hippyPageRouteJS;

    /**
     * The whole parse runs synchronously on the caller's thread while downloads proceed on the
     * pool; any exception is logged, never thrown to the caller.
     */
    public SlugDowndoadCache(Context ctx, ThreadPoolExecutor threadPool, String localCacheDir, JSONObject jo) {
        super();

        try
        {
            this.ctx = ctx;
            this.threadPool = threadPool;
            this.localCacheDir = localCacheDir;
            // With localCacheDir "/x/cache" this gives "/x/cache/cacheConfig.hashmap".
            localCacheUrl = new StringBuilder(localCacheDir).append(File.separator).append(LOCALCACHEFILE_NAME).toString();

            // Must run last, because parsing uses ctx, threadPool and both paths set above.
            parsePreloadCache(jo);
        }
        catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    // 正式解析
    private void parsePreloadCache(final JSONObject jo) {
        SlugLog.i(TAG, "start parsePreloadCache()");
        try
        {
            // A null config removes the index; since cacheSourceList is still null here, shutdown
            // then deletes every other file in the directory.
            if (jo == null) {
                SlugFile.deleteFile(localCacheUrl);
                shutdown();
                return;
            }

            // 下载列表 ArrayList
            ArrayList<String> list = new ArrayList<String>();
            // 本地文件名 -> url version
            Map<String, Map<String, String>> pageConfig = new HashMap<String, Map<String, String>>();

            // Recreated on each parse so that pruning keeps exactly the files named by this
            // config.
            cacheSourceList = new ArrayList<String>();
            hippyPageRouteJS = new ArrayList<String>();

            // 遍历三个根目录
            for (int i = 0; i < ROOTS.length; i++)
            {
                JSONObject root;
                JSONArray array;
                try
                {
                    SlugLog.d(TAG, ROOTS[i] + "");
                    root = jo.getJSONObject(ROOTS[i]);
                }
                catch(JSONException e)
                {
                    SlugLog.e(TAG, "不存在字段：" + ROOTS[i]);

                    continue;
                }

                boolean enableCache;
                try
                {
                    // A missing enableCache defaults to true, so only an explicit false skips a
                    // section.
                    enableCache = root.getBoolean(KEY_ENABLECACHE);
                }
                catch(JSONException e)
                {
                    SlugLog.e(TAG, ROOTS[i] + "对象不存在enableCache字段");
                    enableCache = true;
                }

                if (!enableCache) {
                    continue;
                }

                try
                {
                    array = root.getJSONArray(KEY_LIST);
                }
                catch(JSONException e)
                {
                    SlugLog.e(TAG, e);
                    continue;
                }

                // 遍历预缓存列表
                int length = array.length();
                for (int n = 0; n < length; n++)
                {
                    try
                    {
                        // A malformed entry is logged and skipped without stopping the other
                        // entries.
                        JSONObject obj = array.getJSONObject(n);
                        String url = obj.getString(KEY_URL);
                        String newversion = obj.getString(KEY_VERSION);

                        String md5FileName = SlugFile.getMd5FileName(url, null);
                        String filePath = localCacheDir + File.separator + md5FileName;
                        // The stored file's MD5 is compared with the config's version field below,
                        // so version is expected to hold the file's MD5.
                        String oldversion = SlugFile.getFileMd5(filePath);

                        // Added before the staleness check so that up-to-date files also survive
                        // pruning.
                        cacheSourceList.add(md5FileName);

                        // A file is queued for download when it is missing, or when its stored MD5
                        // differs from the config's version. A null MD5 for an existing file does
                        // not trigger a refetch. The list is passed to downloadSource once all
                        // roots and page routes are read.
                        if (!SlugFile.isExist(filePath) || (oldversion != null && !oldversion.equals(newversion))) {
                            list.add(url);
                        }
                        Map<String, String> map = new HashMap<String, String>();
                        map.put(KEY_URL, url);
                        map.put(KEY_VERSION, newversion);
                        // Keyed by hashed file name, so the same url listed again in a later
                        // section overwrites the earlier version.
                        pageConfig.put(md5FileName, map);
                    }
                    catch(JSONException | SlugException e)
                    {
                        SlugLog.e(TAG, e);
                    }
                }
            }

            // Parsed in its own try: a missing key stops reading the remaining routes, but routes
            // already added are kept and the rest of the parse continues.
            try {
                SlugLog.i(TAG, "hippy pageroute js");
                JSONObject pageRouteJson = jo.getJSONObject("pageRoute");
                Iterator<String> keys = pageRouteJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject pageJson = pageRouteJson.getJSONObject(key);
                    String enableHippy = pageJson.getString("enableHippy");
                    // Only the exact string "1" enables a route.
                    if (SlugUtil.strNotEmpty(enableHippy) && enableHippy.equals("1")) {
                        JSONObject hippyPageJson = pageJson.getJSONObject("hippyPage");
                        String vendorUrl = hippyPageJson.getString("vendor");
                        String indexUrl = hippyPageJson.getString("index");
                        hippyPageRouteJS.add(vendorUrl);
                        hippyPageRouteJS.add(indexUrl);
                    }
                }
                SlugLog.i(TAG, "hippyPageRouteJS:" + hippyPageRouteJS.toString());
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }

            // 本地文件名 -> url version
            SlugFile.writeMapToFile(localCacheUrl, pageConfig);

            // Must follow the pageRoute parsing, because download tasks consult hippyPageRouteJS.
            // The index is written before any download finishes, so it records the config's
            // versions even for files that fail.
            downloadSource(list);

            // 小程序
            JSONObject mini_program = jo.getJSONObject("mini_program");
            // A missing mini_program object or enableCache key throws into the outer catch, ending
            // the parse after the resource downloads are already queued.
            boolean enableCache = mini_program.getBoolean(KEY_ENABLECACHE);
            if (enableCache){
                JSONArray array = mini_program.getJSONArray(KEY_LIST);
                JSONArray updateMinProgramList = new JSONArray();
                JSONObject localAllMinProgram = MinProgramUtil.getLocalMiniProgramInfo(ctx);
                for (int j = 0, size = array.length(); j< size; j++){
                    JSONObject JSONObjectMini = array.getJSONObject(j);
                    String appid = JSONObjectMini.getString("appid");
                    String version = JSONObjectMini.getString("version");

                    // An app is queued when it is absent locally, when its version string differs,
                    // or when versions match but its directory is missing. For example, local
                    // "1.0", config "1.0" and no directory queue it.
                    if (localAllMinProgram != null && localAllMinProgram.has(appid)){
                        String oldversion = localAllMinProgram.getJSONObject(appid).getString("version");
                        if(!oldversion.equals(version)) {
                            updateMinProgramList.put(JSONObjectMini);
                        }else {
                            // Sets the shared static directory path when it is still null, so
                            // later lookups use the same location.
                            if(MinProgramConfig.localminiprogramDir == null){
                                MinProgramConfig.localminiprogramDir = SlugUtil.getLocalDownLoadFilePath(ctx)+"miniprogramZip";
                            }
                            String filePath = MinProgramConfig.localminiprogramDir + File.separator + appid;
                            File fileHeadDir = new File(filePath);
                            if(!fileHeadDir.exists()) {
                                updateMinProgramList.put(JSONObjectMini);
                            }
                        }
                    }else {
                        updateMinProgramList.put(JSONObjectMini);
                    }
                }

                if (updateMinProgramList.length() > 0) {
                    downloadMinProgram(updateMinProgramList);
                } else {
                    SlugLog.i(TAG, "updateMinProgramList is null");
                }
            }
        } catch (Exception e) {
                SlugLog.e(TAG, e);
        }
        SlugLog.i(TAG, "end parsePreloadCache()");
    }

    /**
     * Submits one pool task per entry and returns before any download finishes; each task reads
     * downloadURL, appid and version and hands them to MinProgramUtil, logging its own errors.
     */
    private void downloadMinProgram(final JSONArray list){
        try {
            SlugLog.i(TAG, "start downloadMinProgram list size:" + list.length());
            int length = list.length();
            for (int i = 0; i < length; i++) {
                // Copied into an effectively final variable so the anonymous Runnable can capture
                // the index.
                final int index = i;
                Runnable run = new Runnable() {
                    public void run() {
                        SlugLog.i(TAG, "start downloadMinProgram() thread");
                        try {
                            JSONObject jsonObject;
                            jsonObject = list.getJSONObject(index);
                            String download_url = jsonObject.getString("downloadURL");
                            String appid = jsonObject.getString("appid");
                            String new_version = jsonObject.getString("version");
                            MinProgramUtil.downloadMiniProgramZip(ctx, download_url, appid, new_version);
                        }catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }
                    }
                };

                threadPool.execute(run);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    // 下载文件
    private void downloadSource(final ArrayList<String> list) {
        // Submits one pool task per URL. Each task downloads to a temp file, swaps it into the
        // hashed name or drops it, then counts itself so the last task triggers pruning.
        SlugLog.i(TAG, "start downloadSource()");
        try
        {
            // With nothing to fetch, pruning can happen immediately.
            if (list == null || list.isEmpty()) {
                SlugLog.i(TAG, "list is null");
                shutdown();
                return;
            }

            // Reset before any task is submitted so that the count covers only this batch.
            downloadCount = 0;
            for (final String fileUrl : list)
            {
                Runnable run = new Runnable() {
                    public void run()
                    {
                        SlugLog.i(TAG, "start downloadSource() thread " + fileUrl);
                        try
                        {
                            // The callback streams the body into the TEMPTAG-hashed file in 1 KB
                            // chunks and returns true only when the whole stream was copied; a
                            // naming or write error returns false.
                            boolean isOk = SlugFile.downloadFile(fileUrl, new SlugFile.DownloadCallback() {
                                public boolean callback(InputStream is) {
                                    String md5FileName;
                                    try {
                                        md5FileName = SlugFile.getMd5FileName(fileUrl, TEMPTAG);
                                    } catch (SlugException e2) {
                                        return false;
                                    }
                                    String extPath = new StringBuilder(localCacheDir).append(File.separator).append(md5FileName).toString();
                                    FileOutputStream fos = null;
                                    try
                                    {
                                        // Writing to the temp name leaves the existing cached copy
                                        // in place until the rename.
                                        fos = new FileOutputStream(extPath);
                                        byte[] buf = new byte[1024];
                                        int len;
                                        while ((len = is.read(buf)) != -1)
                                            fos.write(buf, 0, len);
                                        return true;
                                    } catch (Exception e) {
                                        SlugLog.e(TAG, e);
                                    } finally {
                                        if (fos != null)
                                            try {
                                                fos.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                    }
                                    return false;
                                }
                            });

                            // 重命名文件
                            String tempFileName = SlugFile.getMd5FileName(fileUrl, TEMPTAG);
                            String tempFilePath = new StringBuilder().append(localCacheDir).append(File.separator)
                                    .append(tempFileName).toString();

                            String md5FileName = SlugFile.getMd5FileName(fileUrl, null);
                            String md5FilePath = new StringBuilder().append(localCacheDir).append(File.separator).append(md5FileName)
                                    .toString();

                            // The old copy is removed when the new file arrived, or when the URL
                            // is not a hippy route script. A failed hippy vendor script therefore
                            // keeps its previous file, while other failed resources lose theirs.
                            if(isOk || hippyPageRouteJS.indexOf(fileUrl) == -1){
                                SlugFile.deleteFile(md5FilePath);
                            }

                            if (isOk) {
                                SlugLog.i(TAG, "md5FileName:" + md5FilePath + ";url:" + fileUrl);
                                SlugFile.renameFile(tempFilePath, md5FilePath);
                            } else {
                                SlugFile.deleteFile(tempFilePath);
                                SlugLog.d(TAG, "download failed url is " + fileUrl);
                            }

                            // Counted for success and failure alike, so pruning runs once every
                            // task has reached this point; a task that throws before here is not
                            // counted.
                            downloadCount += 1;
                            if (downloadCount >= list.size()) {
                                shutdown();
                            }
                        } catch (Exception e) {
                            SlugLog.e(TAG, e);
                        }
                        SlugLog.i(TAG, "end downloadSource() thread " + fileUrl);
                    }
                };

                threadPool.execute(run);
            }
        }
        catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        SlugLog.i(TAG, "end downloadSource()");
    }

    /**
     * Lists the cache directory and deletes each file that is neither the index nor in
     * cacheSourceList; when cacheSourceList is null every file except the index goes. It does not
     * touch threadPool.
     */
    private void shutdown() {
        SlugLog.i(TAG, "start shutdown()");
        try
        {
            // 清除其它预缓存项
            ArrayList<String> filesList = SlugFile.getFilesByDir(this.localCacheDir);
            if (filesList != null && !filesList.isEmpty()) {
                for(String str : filesList)
                {
                    // For example, a leftover temp file whose name is not in cacheSourceList is
                    // deleted here.
                    if (!LOCALCACHEFILE_NAME.equals(str) && (cacheSourceList == null || !cacheSourceList.contains(str)))
                        SlugFile.deleteFile(localCacheDir + File.separator + str);
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        SlugLog.i(TAG, "end shutdown()");
    }
}
