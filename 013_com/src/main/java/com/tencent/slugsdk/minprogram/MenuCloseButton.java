/*
 * A fixed bar with a menu button and a close button, with close placed right of menu, each
 * forwarding its click to the Callback when one is set. Both buttons are built and visible from
 * construction, with no dragging and no tap gate. setStyle swaps both backgrounds between two
 * drawable groups at once, so the pair always matches.
 */
package com.tencent.slugsdk.minprogram;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

/**
 * 功能：小程序顶部菜单按钮实现
 */
public class MenuCloseButton extends RelativeLayout {

    private final String TAG = "MenuCloseButton";

    public ImageButton menuButton;

    public ImageButton closeButton;

    private RelativeLayout.LayoutParams menuButtonLP;

    private RelativeLayout.LayoutParams closeButtonLP;

    private Activity ctx;

    private MenuCloseButton instance=null;

    private  Callback callback;

    /**
     * Names of the drawables currently applied; initView reads them, and setStyle replaces both
     * together.
     */
    private String groupMenuStyle="slugsdk_btn_group1_menu_style";

    private String groupCloseStyle="slugsdk_btn_group1_close_style";


    public interface Callback{
        void menuButtonClick(View v);
        void closeButtonClick(View v);
    }

    /**
     * API 17 is needed for View.generateViewId; exceptions during setup are only logged.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public MenuCloseButton(final Activity context, final Callback callback) {
        super(context);
        try {

            instance=this;
            ctx = context;
            this.callback = callback;

            this.initView();

        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initView(){

        try {

            SlugLog.i(TAG,"start initView");

            menuButton=new ImageButton(ctx);

            menuButtonLP =new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // The menu button is 86 by 64 dp and the close button 88 by 64 dp; no method here
            // changes these sizes after construction.
            menuButtonLP.width=SlugUtil.densityPx(ctx,86);
            menuButtonLP.height=SlugUtil.densityPx(ctx,64);

            menuButton.setBackground(SlugUtil.getDrawableResource(ctx,groupMenuStyle));

            menuButton.setId(View.generateViewId());

            this.addView(menuButton, menuButtonLP);

            menuButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlugLog.i(TAG,"menuButton onclick");
                    // Clicks are forwarded whenever a callback is set; nothing suppresses clicks
                    // after a drag here.
                    if(callback!=null){
                        callback.menuButtonClick(menuButton);
                    }
                }
            });

            closeButton=new ImageButton(ctx);

            closeButtonLP =new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            closeButtonLP.width=SlugUtil.densityPx(ctx,88);
            closeButtonLP.height=SlugUtil.densityPx(ctx,64);

            closeButton.setBackground(SlugUtil.getDrawableResource(ctx,groupCloseStyle));

            closeButton.setId(View.generateViewId());

            // Anchors the close button right of the menu button, using the id generated above.
            closeButtonLP.addRule(RelativeLayout.RIGHT_OF, menuButton.getId());

            this.addView(closeButton, closeButtonLP);

            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlugLog.i(TAG,"closeButton onclick");
                    if(callback!=null){
                        callback.closeButtonClick(closeButton);
                    }
                }
            });

        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

    }

    /**
     * A style of 2 selects the group2 drawables; any other value, including 0 or a negative
     * number, falls back to group1.
     */
    public void setStyle(int style){

        try {

            SlugLog.i(TAG,"start setStyle");

            if(style==2){
                groupMenuStyle="slugsdk_btn_group2_menu_style";

                groupCloseStyle="slugsdk_btn_group2_close_style";
            }else{
                groupMenuStyle="slugsdk_btn_group1_menu_style";

                groupCloseStyle="slugsdk_btn_group1_close_style";
            }

            menuButton.setBackground(SlugUtil.getDrawableResource(ctx,groupMenuStyle));

            closeButton.setBackground(SlugUtil.getDrawableResource(ctx,groupCloseStyle));

        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

    }


}
