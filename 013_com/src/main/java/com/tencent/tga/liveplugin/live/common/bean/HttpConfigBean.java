/*
 * Keeps one shared holder of HTTP config strings, created lazily by getInstance under the class
 * lock. releaseLeak only clears the static reference, so the next getInstance makes a new object
 * with default values.
 */
package com.tencent.tga.liveplugin.live.common.bean;

import com.tencent.tga.liveplugin.base.util.releaseLeak.ImpReleaseLeak;

public class HttpConfigBean implements ImpReleaseLeak {
    private static volatile HttpConfigBean mInstance;
    public String support_team_prefix = "";
    public int support_team_prefix_ver = 1;
    public String support_flag_prefix = "";
    public int support_flag_prefix_ver = 1;
    public String support_expend = "";
    public String helper_download_url;

    public static synchronized HttpConfigBean getInstance() {
        if (mInstance == null) {
            mInstance = new HttpConfigBean();
        }
        return mInstance;
    }

    @Override
    public void releaseLeak() {
        mInstance = null;
    }
}
