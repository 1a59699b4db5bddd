/*
 * A clickable option row showing a choice name and a percentage, inflated into this RelativeLayout
 * by all three constructors. A click on the inner item reports the row's type string to an
 * optional listener. setChoice switches the row between a fully opaque, clickable state and a
 * half-transparent, non-clickable one.
 */
package com.tencent.tga.liveplugin.live.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tga.livesdk.R;

public class LotterySingleChoiceView extends RelativeLayout {

    private static String TAG = "LotterySingleChoiceView";

    private static final String TYPE_A = "a";
    private static final String TYPE_B = "b";
    private Context mContext;
    private TextView mTvChoiceName;
    private TextView mTvChoicePercent;
    private String type;
    private OnItemContentClickListener contentClickListener;
    private RelativeLayout mRlItem;

    public LotterySingleChoiceView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public LotterySingleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public LotterySingleChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(mContext).inflate(R.layout.tga_lottery_single_choice_view,this);
        mTvChoiceName = findViewById(R.id.tv_choice_name);
        mTvChoicePercent = findViewById(R.id.tv_choice_percent);
        mRlItem = findViewById(R.id.rl_single_choice_item);
        // The type passed to the listener is read when the click happens, so setType can be called
        // after the listener is attached. Clicks are ignored when no listener is set.
        mRlItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentClickListener != null){
                    contentClickListener.OnContentClick(getType());
                }
            }
        });
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContentListener(OnItemContentClickListener contentListener){
        this.contentClickListener = contentListener;
    }

    /**
     * The listener receives the value last given to setType, which may be null if setType was
     * never called.
     */
    public interface OnItemContentClickListener{
        void OnContentClick(String type);
    }

    /**
     * mutate gives this view its own copy of the background drawable's state before the alpha
     * changes. Without it, the new alpha could show up on other views that share the same drawable
     * resource. An alpha of 128 is about half of the fully opaque 255.
     */
    public void setChoice(boolean isChoiceOn){
        if (isChoiceOn) {
            mRlItem.getBackground().mutate().setAlpha(255);
            mRlItem.setClickable(true);
        } else {
            mRlItem.getBackground().mutate().setAlpha(128);
            mRlItem.setClickable(false);
        }
    }
}
