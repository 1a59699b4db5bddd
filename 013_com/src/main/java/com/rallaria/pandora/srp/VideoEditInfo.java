/*
 * Parses an edit request from JSON into public fields: speed, cover flag, background music path,
 * header, tail, source and destination videos, and start and end timestamps. fromJson fills the
 * fields in order inside one try, so the first exception stops parsing and keeps the fields read
 * so far.
 */
package com.rallaria.pandora.srp;

import com.rallaria.pandora.srp.sdk.Timestamp;
import com.rallaria.pandora.srp.util.log.LogUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoEditInfo {

    public static final String EDIT_PARAM_SPEED = "speed";
    public static final String EDIT_PARAM_COVER = "cover";
    public static final String EDIT_PARAM_BGM_FILE_PATH = "bgmFilePath";
    public static final String EDIT_PARAM_HEADER = "header";
    public static final String EDIT_PARAM_TAIL = "tail";
    public static final String EDIT_PARAM_TIMESTAMPS = "timestamps";
    public static final String EDIT_PARAM_SOURCE_VIDEO = "srcVideo";
    public static final String EDIT_PARAM_DESTINATION_VIDEO = "destVideo";



    public boolean cover;
    public String bgmFilePath;
    public float speed;
    public String destVideo;
    public String srcVideo;
    public String header;
    public String tail;
    public Timestamp[] tss;
    public int eventID;

    /**
     * destVideo starts empty and stays empty unless fromJson reads one.
     */
    public VideoEditInfo(int eID, String src) {
        srcVideo = src;
        eventID = eID;
        destVideo ="";
    }
    
    public void fromJson(JSONObject r) {
        try {
            if (r.has(EDIT_PARAM_COVER)) {
                // Cover is true only for the value 1, so 0 or 2 clear it; without the key it
                // defaults to true.
                cover = r.getLong(EDIT_PARAM_COVER) == 1;
            } else {
                cover = true;
            }
            if (r.has(EDIT_PARAM_SPEED)) {
                // Read as a double, so a fractional speed like 1.5 is kept; when absent speed
                // keeps its prior value.
                speed = (float) r.getDouble(EDIT_PARAM_SPEED);
            }
            if (r.has(EDIT_PARAM_BGM_FILE_PATH)) {
                bgmFilePath = r.getString(EDIT_PARAM_BGM_FILE_PATH);
            }
            if (r.has(EDIT_PARAM_HEADER)) {
                header = r.getString(EDIT_PARAM_HEADER);
            }
            if (r.has(EDIT_PARAM_TAIL)) {
                tail = r.getString(EDIT_PARAM_TAIL);
            }
            // With eventID -1 neither source nor destination is read, so srcVideo keeps the
            // constructor value.
            if (eventID != -1 && r.has(EDIT_PARAM_SOURCE_VIDEO)) {
                srcVideo = r.getString(EDIT_PARAM_SOURCE_VIDEO);
            }
            if (eventID != -1 && r.has(EDIT_PARAM_DESTINATION_VIDEO)) {
                destVideo = r.getString(EDIT_PARAM_DESTINATION_VIDEO);
                // Creates missing parent folders and an empty destination file; a bare filename
                // with no parent creates nothing. Errors are caught here so the timestamps are
                // still read.
                try {
                    if (destVideo !=null && !destVideo.isEmpty()) {
                        File f = new File(destVideo);
                        if (!f.exists()) {
                            File v = f.getParentFile();
                            if (v!=null) {
                                if (!v.exists()) {
                                    v.mkdirs();
                                }
                                f.createNewFile();
                            }

                        }
                    }
                } catch (Exception e) {
                    LogUtil.e("PSR VideoEditInfo", e.getMessage());
                }
            }

            // The timestamps key is required: without it getJSONArray throws and tss keeps its
            // previous value, which is null on a new object. For example,
            // [{"start":1000,"end":4000}] gives one Timestamp from 1000 to 4000.
            JSONArray timestampArr = r.getJSONArray(EDIT_PARAM_TIMESTAMPS);
            tss = new Timestamp[timestampArr.length()];
            for (int i=0; i<timestampArr.length(); i++) {
                tss[i] = new Timestamp();
                tss[i].startTime = timestampArr.getJSONObject(i).getLong("start");
                tss[i].endTime = timestampArr.getJSONObject(i).getLong("end");
            }

        } catch (Exception e) {
            LogUtil.e("PSR VideoEditInfo", e.getMessage());
        }
    }
}
