package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

/** Stand-in for the short-video app's open SDK: images to share. */
public class ImageObject {
    public ArrayList<String> mImagePaths;
}
