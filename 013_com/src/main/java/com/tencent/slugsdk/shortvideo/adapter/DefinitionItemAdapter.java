/*
 * A list adapter for picking a definition. Each row is a new centred TextView whose label is its
 * key looked up in ShortVideoConstants.QUALITY_MAP. The row at selectedItem is drawn yellow and
 * the others white. Drawing the selected row also reports its key through OnSelectListener.
 * getView calls the listener without a null check, so setListener has to run before the list first
 * draws.
 */
package com.tencent.slugsdk.shortvideo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.slugsdk.shortvideo.ShortVideoConstants;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.util.List;

/**
 * Item适配器
 */

public class DefinitionItemAdapter extends BaseAdapter {

    private String TAG = "DefinitionItemAdapter";

    private Context context;
    private int selectedItem;
    private List<String> defnInfos;
    private DefinitionItemAdapter.OnSelectListener listener = null;

    public interface OnSelectListener{
        public void onSelect(String s);
    }

    public DefinitionItemAdapter(Context context, int selectedItem, List<String> defnInfos) {
        try {
            this.context = context;
            this.selectedItem = selectedItem;
            this.defnInfos = defnInfos;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    @Override
    public int getCount() {
        try {
            if (null != defnInfos)
                return defnInfos.size();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the string, so callers index their own list to get the
        // key.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call builds a fresh row view.
        TextView textView = new TextView(context);
        try {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, SlugUtil.dp2px(context,28), 0, SlugUtil.dp2px(context,28));
            // A key missing from QUALITY_MAP gets an empty label instead of a null text.
            String txt = ShortVideoConstants.QUALITY_MAP.get(defnInfos.get(position));
            textView.setText((null == txt) ? "" : txt);
            textView.setTextSize(16);
            if (selectedItem == position) {
                // When the key has no label, the listener gets "" rather than the raw key. For
                // example, an unmapped key at selectedItem reports onSelect("").
                String s = (null == txt) ? "" : defnInfos.get(position);
                // This fires on every redraw of the selected row, so one selection can be reported
                // several times.
                listener.onSelect(s);
                textView.setTextColor(Color.parseColor("#FFED57"));
            } else {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return textView;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setListener(DefinitionItemAdapter.OnSelectListener listener) {
        this.listener = listener;
    }
}
