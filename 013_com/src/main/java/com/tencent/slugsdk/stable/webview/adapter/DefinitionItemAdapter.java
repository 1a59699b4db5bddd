/*
 * Shows a list of definition labels as centred TextViews. The row at selectedItem is drawn in
 * blue, and while that row is drawn its first two characters are passed to the listener. A new
 * view is built on every getView call.
 */
package com.tencent.slugsdk.stable.webview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.util.List;

public class DefinitionItemAdapter extends BaseAdapter {

    private String TAG = "DefinitionItemAdapter";
    private Context context;
    private List<String> defnInfos;
    /**
     * Index compared against position in getView; a change through setSelectedItem shows on the
     * next redraw.
     */
    private int selectedItem;
    private OnSelectListener listener = null;

    public DefinitionItemAdapter(Context context, int selectedItem,List<String> defnInfos) {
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
            SlugLog.i(TAG, "start getCount");
            if(defnInfos!=null){
                return defnInfos.size();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return 0;
    }

    /**
     * Returns the index rather than the label string.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each row is built from scratch.
        TextView textView = new TextView(context);
        try {
            textView.setLayoutParams(new AbsListView.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置TextView内部对齐方式
            textView.setGravity(Gravity.CENTER);
            // 28 dp of padding above and below the text.
            textView.setPadding(0, SlugUtil.dp2px(context, 28), 0, SlugUtil.dp2px(context, 28));
            String definiText = defnInfos.get(position);
            textView.setText(definiText);
            // 设置文字大小
            textView.setTextSize(14f);
            // 选中项改变颜色
            if (selectedItem == position) {
                // The listener is called on every redraw of the selected row, so it can fire more
                // than once. A label such as "HD 720P" gives "HD"; a label shorter than two
                // characters throws, and the catch only logs it.
                listener.onSelect(definiText.subSequence(0,2).toString());
                textView.setTextColor(Color.rgb(85, 149, 255));
            } else {
                textView.setTextColor(Color.rgb(255, 255, 255));
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return textView;
    }

    /**
     * Stores the new index only; the list shows the change the next time it redraws.
     */
    public void setSelectedItem(int position) {
        selectedItem = position;
    }

    public void setListener(OnSelectListener onSelectListener) {
        listener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(String definText);
    }
}
