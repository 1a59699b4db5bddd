/*
 * Turns a JSON response's "content_list" array into VideoInfo entries, in array order. The opt
 * getters turn missing fields into an empty string, 0 or false. Any exception silently ends
 * parsing and keeps the entries added so far, so videoInfoList is never null but may be partial or
 * empty.
 */
package com.tencent.slugsdk.shortvideo.http.bean;

import com.tencent.slugsdk.shortvideo.bean.VideoInfo;
import com.tencent.slugsdk.util.SlugLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoResponseBean {

    public ArrayList<VideoInfo> videoInfoList;

    public VideoResponseBean(JSONObject response) {
        videoInfoList = new ArrayList<>();

        JSONArray  videos = null;
        try {
            // getJSONArray throws when the key is absent or is not an array, and the empty catch
            // then leaves an empty list.
            videos = response.getJSONArray("content_list");
            if (null == videos) {
                SlugLog.e("VideoRequestBean", "requestGet videos is null");
                return;
            }
            int lent = videos.length();
            for (int i = 0; i < lent; i++) {
                // A non-object element makes getJSONObject throw, which ends the loop and drops
                // every later entry.
                JSONObject jObj = videos.getJSONObject(i);
                if (null != jObj) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.vid = jObj.optString("sVID");
                    videoInfo.title = jObj.optString("sTitle");
                    videoInfo.coverUrl = jObj.optString("sIMG");
                    videoInfo.width = jObj.optInt("width");
                    videoInfo.height = jObj.optInt("height");
                    videoInfo.desc = jObj.optString("sDesc");

                    videoInfo.videoId = jObj.optString("iId");
                    videoInfo.likeCount = jObj.optInt("likeCount");
                    videoInfo.liked = jObj.optBoolean("liked");
                    videoInfo.shareCount = jObj.optInt("shareCount");
                    // Only iFrom == 1 changes the mode. Any other value, including an absent field
                    // (read as 0), keeps the default 2.
                    int mode = jObj.optInt("iFrom");
                    if(mode == 1) {
                        videoInfo.mode = 1;
                    }
                    videoInfo.userAvatar = jObj.optString("sHeadUrl");
                    videoInfo.userName = jObj.optString("sAuthor");
                    videoInfoList.add(videoInfo);
                } else {
                    SlugLog.e("VideoRequestBean", "video info is null");
                }
            }
        } catch (Exception e) {
        }
        // The logged count reflects partial results when parsing stopped early.
        SlugLog.i("VideoRequestBean", "responseCallback done,videoInfoList len " + videoInfoList.size());
    }
}
