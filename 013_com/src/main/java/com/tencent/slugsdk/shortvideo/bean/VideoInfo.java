/*
 * A plain mutable holder for one short video's metadata, filled field by field by the response
 * parser. mode starts at 2 and changes only when the source marks it as 1.
 */
package com.tencent.slugsdk.shortvideo.bean;

import com.tencent.slugsdk.shortvideo.ShortVideoPlayer;

public class VideoInfo {
    public String vid;
    public String title;
    public String desc;
    public String coverUrl;
    public int width;
    public int height;
    public int mode = 2; // video mode; default 2
    public ShortVideoPlayer shortVideoPlayer;

    public String videoId;
    public int    likeCount;
    public boolean liked;
    public int      shareCount;
    public String   userAvatar;
    public String   userName;
}
