package com.tencent.tga.liveplugin.live.title;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.liveView.TitleSwitchHelper;
import com.tencent.tga.liveplugin.live.title.bean.DefaultTagID;
import com.tencent.tga.liveplugin.live.title.bean.TitleTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's title bar: one tab a title, the selected one highlighted; a tap hands the tab to
 * the switch helper.
 */
public class TitleView extends LinearLayout {
    /**
     * The selected tab's id; 1 is the live tab.
     */
    public static int mCurrentSelection = DefaultTagID.LIVE_TAB_ID;

    private final TitleSwitchHelper mSwitchHelper;
    private final List<TextView> mTabViews = new ArrayList<>();
    private final List<TitleTagBean> mTabs = new ArrayList<>();

    public TitleView(Context context, TitleSwitchHelper switchHelper) {
        super(context);
        mSwitchHelper = switchHelper;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The selection is static, so each new bar starts on the live tab, whatever an earlier bar
        // left.
        mCurrentSelection = DefaultTagID.LIVE_TAB_ID;
        initTabs();
    }

    /**
     * Builds the tabs again from the open tab list.
     */
    public void initTabs() {
        removeAllViews();
        mTabViews.clear();
        mTabs.clear();
        // Tabs come from the shared open list, live tab first.
        List<TitleTagBean> tabs = DefaultTagID.getOpenTabs();
        for (int i = 0; i < tabs.size(); i++) {
            final TitleTagBean tab = tabs.get(i);
            // A divider goes between tabs, never before the first.
            if (i > 0) {
                addView(new TitleBarViewSide(getContext(), i));
            }
            TextView tv = new TextView(getContext());
            tv.setText(tab.getName());
            tv.setTextSize(14);
            tv.setPadding(24, 8, 24, 8);
            if (LiveInfo.mFont != null) {
                tv.setTypeface(LiveInfo.mFont);
            }
            tv.setOnClickListener(v -> selectTab(tab.getId(), ""));
            addView(tv);
            mTabViews.add(tv);
            mTabs.add(tab);
        }
        // After a rebuild the static selection is kept if that tab still exists; otherwise no tab
        // is highlighted.
        updateSelection();
    }

    /**
     * Switches to the tab with the given id, if the bar has it.
     */
    public boolean selectTab(int tabId, String routerParam) {
        for (TitleTagBean tab : mTabs) {
            if (tab.getId() == tabId) {
                // The selection and colours change before the helper is told, so the helper
                // already sees the new mCurrentSelection.
                mCurrentSelection = tabId;
                updateSelection();
                mSwitchHelper.onItemClick(tab, routerParam);
                return true;
            }
        }
        return false;
    }

    private void updateSelection() {
        // mTabs and mTabViews are filled together, so index i names the same tab in both.
        for (int i = 0; i < mTabs.size(); i++) {
            boolean selected = mTabs.get(i).getId() == mCurrentSelection;
            mTabViews.get(i).setTextColor(selected ? Color.parseColor("#FFD200") : Color.WHITE);
            mTabViews.get(i).setSelected(selected);
        }
    }

    public void onDestroy() {
        mSwitchHelper.onDestroy();
        // Reset so that a later bar starts on the live tab.
        mCurrentSelection = DefaultTagID.LIVE_TAB_ID;
    }
}
