/*
 * Supplies a list of video definition names as centered text rows. The row at the selected index
 * is drawn blue, and while it is drawn its name is reported to the listener; the other rows are
 * white.
 */
package com.tencent.slugsdk.newest.webview.adapter;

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

public class DefinitionItemAdapter extends BaseAdapter{
    /**
     * Null or missing lists report a count of zero.
     */
    private String TAG = "DefinitionItemAdapter";
    private Context context = null;
    private int selectedItem=0;
    private List<String> defnInfos=null;
    private OnSelectListener listener = null;
    public DefinitionItemAdapter(final Context context, final int selectedItem, final List<String> defnInfos){
        try {
            this.context = context;
            this.selectedItem = selectedItem;
            this.defnInfos= defnInfos;
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
    }

    @Override
    public int getCount() {
        try {
            SlugLog.i(TAG, "start getCount");
            if(null!=defnInfos){
                return defnInfos.size();
            }
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
        return  0;
    }

    /**
     * Returns the position rather than the string, so callers must read names from their own list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a new TextView on each call and does not reuse convertView. The listener must be set
     * before the selected row is drawn; otherwise the onSelect call throws, the exception is
     * logged, and that row's color is not set.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        try {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            // Adds 28 dp of padding above and below each row, converted to pixels.
            textView.setPadding(0, SlugUtil.dp2px(context,28), 0, SlugUtil.dp2px(context,28));
            String item=defnInfos.get(position);
            textView.setText(item);
            textView.setTextSize(14);
            if(selectedItem==position) {
                listener.onSelect(item);
                textView.setTextColor(Color.rgb(0x55,0x95,0xff));
            }else{
                textView.setTextColor(Color.rgb(0xff,0xff,0xff));
            }
        }catch (Exception e){
            SlugLog.e(TAG,e);
        }
        return textView;
    }

    /**
     * Does not refresh the list, so the caller must request a redraw for the new highlight to
     * show.
     */
    public void setSelectedItem(final int selectedItem){
        this.selectedItem=selectedItem;
    }

    public void setListener(final OnSelectListener listener){
        this.listener=listener;
    }
    public interface OnSelectListener{
        void onSelect(String item);
    }
}
