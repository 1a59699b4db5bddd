/*
 * Binds a ButtonInfo to a view by loading its image, setting text on TextViews, attaching a click
 * handler and fixing one side of the view from the aspect ratio. The click handler ignores double
 * clicks and empty jump URLs, passes the button to ButtonHandler.handleButton, and then runs the
 * caller's callback. The config-key overload reads a JSON string from GlobalConfig, parses it with
 * ButtonInfo.parseFromJson, and then delegates to the first overload.
 */
package com.tencent.tga.common.button;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.slugsdk.util.ImageLoaderUitl;
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tme.log.TMELog;

public class ButtonHelper {

    private static final String TAG = "LiveSDK|ButtonHelper";

    public interface OnClickCallback{
        void onClick();
    }
    /**
     * 根据ButtonInfo 对控件进行绑定
     * @param view 待绑定的控件
     * @param buttonInfo 按钮信息
     * @param callback 单击回调
     */
    public static final void bindView(View view, final ButtonInfo buttonInfo, final OnClickCallback callback){
        if(buttonInfo == null || view == null){
           return;
        }
        // 绑定图片
        if(view instanceof ImageView){
            ImageView imageView = (ImageView)view;
            ImageLoaderUitl.loadimage(buttonInfo.imageUrl,imageView);
        }else {
            // Every view that is not an ImageView, TextView or not, also gets the image through
            // loadImageForViewGroup after any text is set.
            if(view instanceof TextView){
                ((TextView) view).setText(buttonInfo.name);
            }
            ImageLoaderUitl.loadImageForViewGroup(buttonInfo.imageUrl,view);
        }

        // 绑定单击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                // This overload can get a ButtonInfo built by hand, so an empty jumpUrl makes the
                // click do nothing, and the callback is skipped too.
                if (TextUtils.isEmpty(buttonInfo.jumpUrl)) {
                    return;
                }
                // The return code of handleButton is ignored, so the callback runs whether or not
                // a jump was handled.
                ButtonHandler.handleButton(v.getContext(), buttonInfo);
                if(callback != null){
                    callback.onClick();
                }
            }
        });

        // 处理长宽比
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(layoutParams != null && buttonInfo.ratio > 0){
            // ratio is width over height, and a negative size means MATCH_PARENT or WRAP_CONTENT;
            // e.g. height 100, width WRAP_CONTENT, ratio 1.5 gives width (int)(150+0.5)=150, and
            // width 200, ratio 2 gives height 100. When both sides are fixed or both are negative,
            // nothing changes.
            if(layoutParams.height > 0 && layoutParams.width < 0 ){
                // 需修改宽度
                layoutParams.width = (int)(layoutParams.height * buttonInfo.ratio + 0.5);
            }else if(layoutParams.height < 0 && layoutParams.width > 0 ){
                // 需修改长度
                layoutParams.height = (int)(layoutParams.width /buttonInfo.ratio + 0.5);
            }

            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 根据 配置Key 对控件进行绑定
     * @param view 待绑定的控件
     * @param configKey 配置Key
     * @param callback 单击回调
     */
    public static final void bindView(View view, String configKey,final OnClickCallback callback){
        if(view == null  ){
            return;
        }

        String value = GlobalConfig.getString(configKey);
        TMELog.d(TAG,"configKey:"+configKey+" value:"+value);

        if(TextUtils.isEmpty(value)){
            // INVISIBLE keeps the view's space in the layout.
            view.setVisibility(View.INVISIBLE);
            return;
        }

        ButtonInfo buttonInfo = ButtonInfo.parseFromJson(value);
        // parseFromJson also returns null when jump_url is empty, and then the view's visibility
        // is left as it was.
        if(buttonInfo == null ){
            TMELog.d(TAG,"buttonInfo is null, maybe, because json parse failed");
            return;
        }

        view.setVisibility(View.VISIBLE);
        bindView(view,buttonInfo,callback);
    }
}
