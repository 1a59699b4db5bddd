package com.belmeno.tgpatask.transceivertool.local;

import android.util.Base64;

import com.belmeno.mgpa.toolkit.util.FileUtil;
import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The "log" local task: uploads the files of "logPath", "photoPath" and "videoPath" (at most
 * FILE_DEFAUT_MAXNUM files of FILE_DEFAUT_MAXSIZE bytes) to the server's file route.
 */
public class UploadFile extends CustomPipe {
    @Override
    protected String route() {
        return ConfigConsts.UPLOADFILE_LOCATION;
    }

    @Override
    public int exceuteLocalTask(LocalTaskParam rawData, String uuid, com.belmeno.tgpatask.VmpCallback callback) {
        if (files(rawData).isEmpty()) {
            return ErrorCode.ERROR_SYSTEM_FILELIST_EMPTY.getKey();
        }
        return super.exceuteLocalTask(rawData, uuid, callback);
    }

    private static ArrayList<File> files(LocalTaskParam rawData) {
        ArrayList<File> files = new ArrayList<>();
        for (String key : new String[]{"logPath", "photoPath", "videoPath"}) {
            ArrayList<String> paths = rawData.paramArrayList.get(key);
            if (paths == null) continue;
            for (String path : paths) {
                File file = new File(path);
                if (FileUtil.isFileExsits(file) && file.length() <= ConfigConsts.FILE_DEFAUT_MAXSIZE
                        && files.size() < ConfigConsts.FILE_DEFAUT_MAXNUM) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    @Override
    protected String requestBody(LocalTaskParam rawData) {
        try {
            JSONObject body = new JSONObject(new HashMap<>(rawData.param));
            JSONArray list = new JSONArray();
            for (File file : files(rawData)) {
                byte[] bytes = new byte[(int) file.length()];
                try (FileInputStream in = new FileInputStream(file)) {
                    int off = 0;
                    while (off < bytes.length) {
                        int n = in.read(bytes, off, bytes.length - off);
                        if (n < 0) break;
                        off += n;
                    }
                }
                JSONObject item = new JSONObject();
                item.put("name", file.getName());
                item.put("content", Base64.encodeToString(bytes, Base64.NO_WRAP));
                list.put(item);
            }
            body.put("files", list);
            return body.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
