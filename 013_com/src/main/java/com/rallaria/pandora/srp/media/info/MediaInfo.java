/*
 * Maps a definition level to an encoder bit rate, reading a user setting whose default comes from
 * DefaultSettings, which is handed the matching static constant.
 */
package com.rallaria.pandora.srp.media.info;

import com.rallaria.pandora.srp.cache.DefaultSettings;
import com.rallaria.pandora.srp.cache.UserSettings;

public class MediaInfo {
    public static final String TAG = "PSR MediaInfo";

    public static final int LOW_DEFINITION = 1;
    public static final int STANDARD_DEFINITION = 2;
    public static final int HIGH_DEFINITION = 3;

    /**
     * Not final, so getBitRate uses whatever values these fields hold at call time.
     */
    public static int LOW_BITRATE = 1200000;   //default
    public static int MID_BITRATE = 2500000;   //default
    public static int HIGH_BITRATE = 4000000;  //default



    public static int DEFAULT_FRAMERATE = 15;


    public static int getBitRate(int mType){
        // A level outside 1–3 reaches the default branch and returns HIGH_BITRATE directly.
        int bitRate = HIGH_BITRATE;
        switch (mType){
            case LOW_DEFINITION:
                // User setting 101201 wins if present; otherwise the value DefaultSettings returns
                // for LOW_BITRATE is used.
                bitRate = UserSettings.getInt(101201,DefaultSettings.getInstance().getLowBitRate(LOW_BITRATE));
                break;
            case STANDARD_DEFINITION:
                bitRate = UserSettings.getInt(101202,DefaultSettings.getInstance().getNormalBitRate(MID_BITRATE));
                break;
            case HIGH_DEFINITION:
                bitRate = UserSettings.getInt(101203,DefaultSettings.getInstance().getHighBitRate(HIGH_BITRATE));
                break;
            default:
                break;
        }
        return bitRate;
    }

}
