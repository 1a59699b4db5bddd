/*
 * Turns a wonderful-moment record into a flat Param holder, from either a JSON object or a
 * protobuf message, with both overloads filling the same nine fields under the same names.
 * Callback lets a caller receive the resulting Param, or be told that the attempt failed with no
 * data. Param starts with roomId taken from the current live room, and parsing then overwrites
 * that value.
 */
package com.tencent.tga.liveplugin.live.right.wonderful.proxy;

import com.tencent.protocol.tmes.codm.broadcast.codm_wonderful_moment;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.networkutil.PBDataUtils;

import org.json.JSONObject;

public class GetWonderfulMomentHttpProxy {
    public interface Callback {
        void success(Param param);

        void failed();
    }


    /**
     * Missing keys do not throw: optString yields an empty string and optInt yields 0. A record
     * without room_id therefore ends up with an empty roomId, not the live-room default.
     */
    public static Param parse(JSONObject json) {
        Param mParam = new Param();

        mParam.taskId = json.optString("task_id");
        mParam.shortCompressUrl = json.optString("short_compress_url");
        mParam.shortHightUrl = json.optString("short_high_url");
        mParam.title = json.optString("title");
        mParam.showSeconds = json.optInt("show_seconds");
        mParam.pushTime = json.optInt("push_time");
        mParam.awardDesc = json.optString("award_desc");
        mParam.awardIcon = json.optString("award_icon");
        mParam.roomId = json.optString("room_id");

        return mParam;
    }

    /**
     * Mirrors the JSON overload field for field. The PBDataUtils helpers convert the message's
     * byte strings to String and its boxed integers to int.
     */
    public static Param parse(codm_wonderful_moment data) {
        Param mParam = new Param();

        mParam.taskId = PBDataUtils.byteString2String(data.task_id);
        mParam.shortCompressUrl = PBDataUtils.byteString2String(data.short_compress_url);
        mParam.shortHightUrl = PBDataUtils.byteString2String(data.short_high_url);
        mParam.title = PBDataUtils.byteString2String(data.title);
        mParam.showSeconds = PBDataUtils.integer2int(data.show_seconds);
        mParam.pushTime = PBDataUtils.integer2int(data.push_time);
        mParam.awardDesc = PBDataUtils.byteString2String(data.award_desc);
        mParam.awardIcon = PBDataUtils.byteString2String(data.award_icon);
        mParam.roomId = PBDataUtils.byteString2String(data.room_id);

        return mParam;
    }

    public static class Param {
        public Param() {
        }

        /**
         * Read from LiveInfo when the object is constructed; it survives only for a Param built
         * directly, because both parse overloads assign roomId.
         */
        public String roomId = LiveInfo.mRoomId;
        public String taskId;
        public String shortCompressUrl;
        public String shortHightUrl;
        public String title;
        /**
         * Counts parsed from show_seconds and push_time; they are 0 when the JSON key is absent.
         */
        public int showSeconds;
        public int pushTime;
        public String awardDesc;
        public String awardIcon;

        @Override
        public String toString() {
            return "Param{" +
                    "roomId='" + roomId + '\'' +
                    ", taskId='" + taskId + '\'' +
                    ", shortCompressUrl='" + shortCompressUrl + '\'' +
                    ", shortHightUrl='" + shortHightUrl + '\'' +
                    ", title='" + title + '\'' +
                    ", showSeconds=" + showSeconds +
                    ", pushTime=" + pushTime +
                    ", awardDesc='" + awardDesc + '\'' +
                    ", awardIcon='" + awardIcon + '\'' +
                    '}';
        }

    }
}
