package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.tgpatask.VmpCallback;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;

import java.util.HashMap;

/** One kind of local task; exceuteLocalTask returns the invoke code, results come later. */
public interface ILocalTask {
    int exceuteLocalTask(LocalTaskParam rawData, String uuid, VmpCallback callback);

    int checkParam(HashMap<String, String> param);
}
