package com.tencent.tga.common.button;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tga.common.widget.WebViewLauncherAdapter;

/**
 * 按钮响应类
 */
public class ButtonHandler {

	public static interface ICustomHandler{
		boolean handleClick(ButtonInfo buttonInfo);
	}

	public static final int handleButton(Context context, ButtonInfo buttonInfo) {
		return handleButton(context, buttonInfo, null);
	}

	/**
	 *
	 * @param context 上下文
	 * @param buttonInfo 待跳转详情
	 * @param handler 默认有处理列表，但考虑到不可控性，提供此参数回调用户统一处理，优先级最高 
	 * @return 0 表示已处理，-1 表示跳转信息无效
	 */
	public static final int handleButton(Context context, ButtonInfo buttonInfo, ICustomHandler handler){
		// The custom handler runs before the null check, so it can receive a null buttonInfo and
		// must handle that itself.
		if(handler != null && handler.handleClick(buttonInfo)){//是否实现自定义处理
			return 0;
		}
		// Returns -1 only for missing or empty jump info; every other path below returns 0.
		if(buttonInfo == null || TextUtils.isEmpty(buttonInfo.jumpUrl)){
			return -1;
		}

		//按类型进行处理
		if(buttonInfo.jumpType == ButtonInfo.JUMP_TYPE_WEB_VIEW){//Web跳转
			return execWebJump(buttonInfo);
		}else if(buttonInfo.jumpType == ButtonInfo.JUMP_TYPE_NATIVE){//Native跳转
			// A native jump that matches nothing still falls through and returns 0.
			if(execNativeJump(buttonInfo)){
			}else {
				// TODO 未匹配上，怎么处理?
			}
		}

		return 0;
	}

	/**
	 * 执行原生页面跳转
	 * @param buttonInfo 跳转详情
	 * @return 是否已处理
	 */
	private static boolean execNativeJump(ButtonInfo buttonInfo){
		// 处理关闭弹框Url
		if ("tmes_codm://cancel_dialog".equals(buttonInfo.jumpUrl)
			&& buttonInfo.dialog != null) {

			// Only the cancel-dialog URL is handled here, and only when a dialog is attached.
			buttonInfo.dialog.dismiss();
			return true;
		}


		return false;
	}

	/**
	 * web跳转
	 * @param buttonInfo 跳转详情
	 * @return 是否成功
	 */
	private static int execWebJump(ButtonInfo buttonInfo){
		WebViewLauncherAdapter.launchWebView(buttonInfo, buttonInfo.onDismissListener);
	return 0;
	}
}
