package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

/** Stand-in for the short-video app's open SDK: videos to share. */
public class VideoObject {
    public ArrayList<String> mVideoPaths;
}
