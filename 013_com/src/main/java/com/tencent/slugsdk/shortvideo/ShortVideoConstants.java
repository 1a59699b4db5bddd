/*
 * Gathers shared constants for short-video playback and reporting: quality labels and their
 * display text, player status and seek-mode codes, query-string fragments for report URLs, and
 * report action names.
 */
package com.tencent.slugsdk.shortvideo;

import java.util.HashMap;
import java.util.Map;

public class ShortVideoConstants {
    public static final String QUALITY_270 = "标清";
    public static final String QUALITY_360 = "流畅";
    public static final String QUALITY_480 = "清晰";
    public static final String QUALITY_720 = "高清";
    public static final String QUALITY_1080 = "超清";
    public static final String TGA_QUALITY_270 = "标清";
    public static final String TGA_QUALITY_480 = "高清";
    public static final String TGA_QUALITY_720 = "超清";
    public static final String TGA_QUALITY_1080 = "蓝光";


    /**
     * Double-brace initialisation builds an anonymous HashMap subclass. Keys are the label
     * strings, so any constant with the same text looks up the same entry: TGA_QUALITY_480 equals
     * QUALITY_720 and yields the " 720P" text. final fixes only the reference, and the map's
     * contents can still change.
     */
    public static final Map<String, String> QUALITY_MAP = new HashMap<String, String>() {{
        put(QUALITY_270, QUALITY_270 + " 270P");
        put(QUALITY_360, QUALITY_360 + " 360P");
        put(QUALITY_480, QUALITY_480 + " 480P");
        put(QUALITY_720, QUALITY_720 + " 720P");
        put(QUALITY_1080, QUALITY_1080 + " 1080P");
    }};

    /**
     * Status codes 0 to 3, each distinct.
     */
    public static final int STATUS_PAUSE = 0;
    public static final int STATUS_PLAY = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_LOADING = 3;

    /**
     * Seek modes are numbered 1 to 4, and none uses 0.
     */
    public static final int PLAYER_SEEK_MODE_FREVIOUS_KFRAME = 1;
    public static final int PLAYER_SEEK_MODE_NEXT_KFRAME = 2;
    public static final int PLAYER_SEEK_MODE_ACCURATE_POSITION = 3;
    public static final int PLAYER_SEEK_MODE_NEXT_CLIP = 4;

    /**
     * Each key starts with '&' and ends with '=', so it is appended after an existing query and
     * followed by its value; REPORT_KEY_VIDEO_ID + 42 gives "&id=42".
     */
    public static final String REPORT_KEY_STATE = "&state=";
    public static final String REPORT_KEY_CONFIG_ID = "&config_id=";
    public static final String REPORT_KEY_BID = "&bid=";
    public static final String REPORT_KEY_VIDEO_ID = "&id=";
    public static final String REPORT_KEY_FIRST_ENTRY = "&first_entry=";
    public static final String REPORT_KEY_ACTION = "&action=";
    public static final String REPORT_KEY_CONTENT = "&content=";
    public static final String REPORT_KEY_DURATION = "&duration=";
    public static final String REPORT_KEY_STAY_DURATION = "&stay_duration=";
    public static final String REPORT_KEY_OPEN_ID = "&openid=";
    public static final String REPORT_KEY_GAME = "&game=";
    public static final String REPORT_KEY_STAG = "&stag=";


    /**
     * Action names sent with user-action reports.
     */
    public static final String REPORT_ACTION_LIKE = "like";
    public static final String REPORT_ACTION_UNLIKE = "unlike";
    /**
     * ShareFnView passes this as the action when it reports a share tap.
     */
    public static final String REPORT_ACTION_SHARE = "share";
    public static final String REPORT_ACTION_ENTER = "enter";
    public static final String REPORT_ACTION_PLAY = "play";
    public static final String REPORT_ACTION_LEAVE = "leave";
    public static final String REPORT_ACTION_PLAY_FAIL = "play_fail";
    public static final String REPORT_ACTION_BARRAGE_BTN = "barrage_btn";
    public static final String REPORT_ACTION_POST_BARRAGE = "post_barrage";



}
