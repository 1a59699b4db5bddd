package com.taptapshare;

import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Stand-in for the game community app's share SDK: builds a post and hands it to the app. Nobody
 * is signed in to the app: share() answers {@link #NOT_SIGNED_IN}, unless a test signs someone in;
 * 0 is a post handed over.
 */
public class TapTapShareBuilder {
    public static final int NOT_SIGNED_IN = -1;
    private static boolean signedIn;

    public String title;
    public String contents;
    public String hashtagIds;
    public String appId;
    public String groupLabelId;
    public ArrayList<Uri> footerImageUrls;

    /** For a test only: whether someone is signed in to the app. */
    public static void signIn(boolean in) {
        signedIn = in;
    }

    public TapTapShareBuilder addTitle(String title) { this.title = title; return this; }

    public TapTapShareBuilder addContents(String contents) { this.contents = contents; return this; }

    public TapTapShareBuilder addHashtagIds(String ids) { this.hashtagIds = ids; return this; }

    public TapTapShareBuilder addAppId(String appId) { this.appId = appId; return this; }

    public TapTapShareBuilder addGroupLabelId(String id) { this.groupLabelId = id; return this; }

    public TapTapShareBuilder addFooterImageUrls(ArrayList<Uri> uris) { this.footerImageUrls = uris; return this; }

    public TapTapShareBuilder build() { return this; }

    public int share(Activity activity) {
        if (!signedIn) {
            return NOT_SIGNED_IN;
        }
        return 0;
    }
}
