/*
 * Parses a JSON object string into a HippyMap in which every value is stored as a string, and logs
 * parse errors instead of throwing them.
 */
package com.tencent.slugsdk.hippy.util;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.util.Iterator;

import org.json.JSONObject;

public class SlugHippyUtil {

    private static final String TAG = "SlugUtil";

    public static HippyMap strToHippyMap(String str) {
        HippyMap hippyMap = new HippyMap();
        try {
            SlugLog.i(TAG, "start strToHippyMap");
            // Empty input returns null. Text that does not start with '{', or that fails to parse,
            // still returns a map, which is empty or holds only the entries pushed before the
            // failure.
            if(SlugUtil.strIsEmpty(str)){
                SlugLog.e(TAG, "strToHippyMap: 字符串格式错误, content:" + str);
                return null;
            }
            if(str.charAt(0) == '{'){
                JSONObject jsonObject = new JSONObject(str);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // Non-string values are stored as their text, so {"a":1,"b":{"c":2}} yields
                    // a="1" and b="{\"c\":2}".
                    hippyMap.pushString(key, jsonObject.get(key).toString());
                }
            }else{
                SlugLog.e(TAG, "strToHippyMap: 字符串格式错误, content:" + str);
            }
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
        return hippyMap;
    }
}
