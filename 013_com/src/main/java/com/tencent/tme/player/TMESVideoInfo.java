/*
 * Describes one video rendition, as returned by getPlayVideoInfo and getVideoInfoList, including
 * quality level and format.
 */
package com.tencent.tme.player;

public class TMESVideoInfo {
    public TMESSourceType sourceType;
    public String addr;
    public String vid;
    public String definition;
    public int videoQualityLevel;
    public int vidType;
    public String desc;
    public String format;
}
