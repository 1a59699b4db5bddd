package com.xhs.sharesdk;

import java.util.List;

/** Stand-in for the lifestyle-notes app's share SDK: a note (title, text, videos) to post. */
public class XhsNote {
    public String title;
    public String content;
    public List<String> videoPaths;
}
