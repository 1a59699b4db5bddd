/*
 * Holds share, game and login state for the short-video feature in one lazily created instance,
 * along with endpoint paths and a count unit. Callers reach it through getInstance. loginStatus is
 * kept in a static field, while the other state lives on the instance.
 */
package com.tencent.slugsdk.shortvideo;

import com.tencent.slugsdk.util.SlugLog;

public class ShortVideoConfig {
    /**
     * Endpoint paths only; they include no host.
     */
    public static final String REQUEST_SHARE = "/moss/svideo/share";
    public static final String REQUEST_UNLIKE = "/moss/svideo/unlike";
    public static final String REQUEST_LIKE = "/moss/svideo/like";
    public static final String REQUEST_REPORT_USER_ACTION = "/moss/svideo/report_user_action";
    public static final String REQUEST_SQUARE_VIDEOS_LIST = "/moss/svideo/get_square_videos";
    private static final String TAG = "ShortVideoConfig";

    public static final float unitCount = 10000;
    public static final String unitW = "万";

    public String openId;
    private static String loginStatus;
    private String shareTag;
    private String game;
    private String sharedId;
    public String tag;
    public int state = 0;
    public int firstEntry = 1;

    private ShortVideoConfig() {
    }

    /**
     * The holder class loads on the first call, so the single instance is created then, and class
     * initialisation makes it happen once without locking.
     */
    public static ShortVideoConfig getInstance() {
        return ShortVideoConfigHolder.instance;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        try {
            SlugLog.i(TAG, "start setLoginStatus");
            // Drops one leading '?', so '?a=1' becomes 'a=1'. An empty string makes substring
            // throw; the exception is logged and the stored value stays unchanged. Null is stored
            // as is.
            if (loginStatus != null) {
                ShortVideoConfig.loginStatus = (loginStatus.substring(0, 1).equals("?")) ? loginStatus.substring(1) : loginStatus;
            } else {
                ShortVideoConfig.loginStatus = loginStatus;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public String getShareId() {
        return sharedId;
    }

    public void setShareId(String shareId) {
        this.sharedId = shareId;
    }

    public String getShareTag() {
        return shareTag;
    }

    public void setShareTag(String shareTag) {
        this.shareTag = shareTag;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public static class ShortVideoConfigHolder {
        private static ShortVideoConfig instance = new ShortVideoConfig();
    }


}
