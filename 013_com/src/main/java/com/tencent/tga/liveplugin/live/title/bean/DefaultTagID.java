package com.tencent.tga.liveplugin.live.title.bean;

import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tme.log.TMELog;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs the title bar opens with: the live tab, then those of the "tv_tab_list" setting.
 */
public class DefaultTagID {
    public static final int LIVE_TAB_ID = 1;
    private static final String TAG = "DefaultTagID";
    private static final List<TitleTagBean> sOpenTabs = new ArrayList<>();

    public static void initOpenTab() {
        sOpenTabs.clear();
        sOpenTabs.add(new TitleTagBean(LIVE_TAB_ID, "直播", 0, "", ""));
        try {
            JSONArray tabs = new JSONArray(GlobalConfig.getString("tv_tab_list", "[]"));
            for (int i = 0; i < tabs.length(); i++) {
                TitleTagBean tab = TitleTagBean.fromJson(tabs.getJSONObject(i));
                // The live tab is added above; a setting entry with the same id is skipped, so it
                // never shows twice.
                if (tab.getId() != LIVE_TAB_ID) {
                    sOpenTabs.add(tab);
                }
            }
        } catch (Exception e) {
            TMELog.e(TAG, "tv_tab_list: " + e.getMessage());
        }
    }

    public static List<TitleTagBean> getOpenTabs() {
        // The live tab keeps the list non-empty, so the setting is read once unless initOpenTab is
        // called again.
        if (sOpenTabs.isEmpty()) {
            initOpenTab();
        }
        return sOpenTabs;
    }
}
