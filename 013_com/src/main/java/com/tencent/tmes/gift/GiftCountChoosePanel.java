/*
 * Shows a small popup that lists a gift's grade levels and reports which row the user picked, or
 * -1 when none was picked. showCountChoosePanel stores the gift, resets the pick, rebuilds the
 * rows and opens a new PopupWindow whose content is this panel. A row tap or the close button
 * records an index and dismisses the window. Every dismissal then hands the recorded index to the
 * ChooseResultListener, so the index must be stored before the window is closed.
 */
package com.tencent.tmes.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tga.liveplugin.view.SafeClickListener;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.gift.model.GiftBean;

public class GiftCountChoosePanel extends LinearLayout {
    private static final String TAG = "zhuwei|" + GiftCountChoosePanel.class.getSimpleName();
    private ChooseResultListener listener;
    private ImageView closeImg = null;
    private ViewGroup gradeLevelContainer;
    /**
     * Index of the picked row in giftGradeList, or -1 for no pick. It is reset on each show and
     * read only by the dismiss listener.
     */
    private int selectedIndex = -1;

    private PopupWindow popupWindow = null;

    private GiftBean giftBean;

    /**
     * onResult gets the row's position in giftGradeList, or -1 when the panel closed through the
     * close button, an outside tap or any other dismissal that picked no row.
     */
    public interface ChooseResultListener {
        void onResult(int index);
    }

    public GiftCountChoosePanel(Context context) {
        super(context);
        init();
    }

    public GiftCountChoosePanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftCountChoosePanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes this LinearLayout the parent of the layout's
        // views, so the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.tmes_gift_quick_send_count_choose, this, true);
        closeImg = findViewById(R.id.close);
        gradeLevelContainer = findViewById(R.id.grade_level_container);
        closeImg.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClicked(View v) {
                // -1 marks a close without a pick, so the listener can tell it apart from row 0.
                dismissCallback(-1);
            }
        });
    }

    /**
     * Adds one row per grade, and each row's tag is its list index. Earlier rows are removed
     * first, so a second show on the same panel lists each grade once.
     */
    private void addLevels() {
        gradeLevelContainer.removeAllViews();
        if (giftBean == null || giftBean.giftGradeList == null) {
            return;
        }

        for(int i = 0; i < giftBean.giftGradeList.size(); i++) {
            GiftBean.GiftGrade gradeInfo = giftBean.giftGradeList.get(i);
            TextView optView = new TextView(getContext());
            // The row's list index is kept in its tag, and the click handler reads it back as the
            // result. For three grades, the rows carry 0, 1 and 2.
            optView.setTag(i);
            optView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

            optView.setTextColor(getContext().getResources().getColor(R.color.tga_white));
            optView.setGravity(Gravity.CENTER);
            optView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            optView.setMaxLines(1);
            optView.setText(String.valueOf(gradeInfo.level));

            optView.setOnClickListener(v -> {
                TMELog.d(TAG, "level = " + gradeInfo.level);
                dismissCallback((int) v.getTag());
            });

            // Each row is 18 dp tall and fills the container's width.
            gradeLevelContainer.addView(optView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(getContext(), 18)));
        }
        // With four or fewer grades the vertical scroll bar is turned off.
        if (giftBean.giftGradeList.size() <= 4) {
            ScrollView scrollView = findViewById(R.id.grade_level_scroll_view);
            scrollView.setVerticalScrollBarEnabled(false);
        }
    }

    private void dismissCallback(int index) {
        // The index must be set before dismiss(), because dismissing runs the dismiss listener,
        // which reads selectedIndex straight away. dismiss() needs the window that
        // showAsDropDown's caller created, so this only works after a show.
        selectedIndex = index;
        popupWindow.dismiss();
    }

    public void setChooseResultListener(ChooseResultListener listener) {
        this.listener = listener;
    }

    public void showCountChoosePanel(View parentView, GiftBean giftBean) {
        // A null gift returns before any window is made, so the listener gets no callback at all.
        if (giftBean == null) {
            return;
        }
        this.giftBean = giftBean;
        // Without this reset, an outside tap on a later show would report the previous show's pick
        // instead of -1.
        selectedIndex = -1;
        addLevels();
        // A new window is built on each show, and dismissCallback closes the most recent one. The
        // transparent background and the outside-touchable flag let a tap outside the window close
        // it.
        popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //设置宽高
        popupWindow.setWidth(DeviceUtils.dip2px(getContext(), 44));
        // These fixed sizes of 44 by 90 dp replace the WRAP_CONTENT sizes given to the
        // constructor.
        popupWindow.setHeight(DeviceUtils.dip2px(getContext(), 90));
        int verticalOffset = DeviceUtils.dip2px(getContext(), 20);
        try {
            // The popup opens below parentView, shifted down by a further 20 dp. If showing
            // throws, the error is logged and the method returns before a dismiss listener is
            // attached, so no result is delivered for that attempt.
            popupWindow.showAsDropDown(parentView, 0, verticalOffset, Gravity.TOP);
        } catch (Exception e) {
            TMELog.i(TAG, e.getLocalizedMessage());
            return;
        }
        // This listener runs once per dismissal, whatever caused it: a row, the close button, an
        // outside tap or back.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onResult(selectedIndex);
                }
            }
        });
    }
}
