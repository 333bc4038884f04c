package com.prirara.app.reader02.dialogui;

import android.content.Context;


/************************************************
 * 封装的弹出框工厂类						    *
 ************************************************/
public class DialogUIUtils {

	/**
	 * Kept for the whole process, so pass an application context to avoid holding an activity.
	 */
	public static Context appContext;

	public static void init(Context context){
		appContext = context;
	}


	/**
	 * 进度条的loading
	 * @param context 上下文
	 * @param message 提示消息
	 * @param cancelable 返回键是否有效
	 * @param cancelTouchout 触摸外部是否消失
	 * @param darkTheme 黑暗主题
	 * @param relInterval 是否真实间隔
     */
	public static BuildBean showMdLoading(Context context, CharSequence message, boolean cancelable, boolean cancelTouchout,
										  boolean darkTheme, boolean relInterval){
		// The dialog is built by DialogAssigner; the returned BuildBean still has to be shown by
		// the caller.
		return DialogAssigner.getInstance().assignMdLoading(context, message, cancelable, cancelTouchout, darkTheme, relInterval);
	}


	/**
	 * Closes a dialog that showMdLoading built, if it is showing.
	 */
	public static void dismiss(BuildBean buildBean) {
		if (buildBean != null && buildBean.dialog != null && buildBean.dialog.isShowing()) {
			buildBean.dialog.dismiss();
		}
	}
}
