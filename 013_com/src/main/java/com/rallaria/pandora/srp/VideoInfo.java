/*
 * Serializes a recorded video's metadata to a JSONObject field by field, and returns whatever was
 * added if a put throws.
 */
package com.rallaria.pandora.srp;

import com.rallaria.pandora.srp.sdk.Timestamp;
import com.rallaria.pandora.srp.util.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoInfo {
    public int type;
    public String albumVideoPath;
    public String localVideoPath;
    public String md5;
    public double duration;
    public long size;
    public String cover;
    public Timestamp[] trueTimeStamp;
    public Timestamp[] originalTimeStamp;
    public int videoWidth;
    public int videoHeight;
    public String extraJson;

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            // With org.json, putting a null string removes the key, so null paths, md5 or cover
            // are simply absent.
            jsonObject.put("albumVideoPath", albumVideoPath);
            jsonObject.put("localVideoPath", localVideoPath);
            jsonObject.put("md5", md5);
            jsonObject.put("cover", cover);
            // A NaN or infinite duration makes put throw, so the later keys are missing from the
            // returned object.
            jsonObject.put("duration", duration);
            jsonObject.put("size", size);
            jsonObject.put("videoWidth", videoWidth);
            jsonObject.put("videoHeight", videoHeight);

            JSONArray trueTimeStampArray = new JSONArray();
            JSONArray originalTimeStampArray = new JSONArray();
            if (trueTimeStamp!=null) {
                for (int i = 0; i < trueTimeStamp.length; i++) {
                    // Pairs are kept by index: an entry is skipped unless both arrays hold a value
                    // at i, so the two output arrays stay the same length and aligned.
                    if (trueTimeStamp[i] != null && originalTimeStamp[i] != null) {
                        trueTimeStampArray.put(trueTimeStamp[i].toJsonObject());
                        originalTimeStampArray.put(originalTimeStamp[i].toJsonObject());
                    }
                }
                jsonObject.put("trueTimeStamp", trueTimeStampArray);
                jsonObject.put("originalTimeStamp", originalTimeStampArray);
            }
        } catch (Exception e) {
            LogUtil.e("VideoInfo", e.getMessage());
        }
        return jsonObject;
    }
}
