/*
 * Shows a custom view as a toast that stays up for a chosen number of seconds or until hidden, by
 * driving the toast's internal handler object through reflection. The constructor looks up the
 * private mTN object, its window parameters and its show and hide methods. show copies the current
 * view into mTN's mNextView, invokes show, and schedules hideRunnable when the duration is
 * positive. isShow keeps repeated show or hide calls from invoking the reflected methods twice.
 */
package com.rallaria.pandora.srp.ui.component;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通过反射控制Toast的显示与隐藏
 **/
public class MiExToast {
	public static final int LENGTH_ALWAYS = 0;
	public static final int LENGTH_SHORT = 2;
	public static final int LENGTH_LONG = 4;
	private static final String TAG = "PSR ExToast";

	private Context mContext;
	private Toast toast;
	private LayoutInflater inflate;

	private int mDuration = LENGTH_SHORT;
	private int animations = -1;
	private boolean isShow = false;
	/**
	 * Filled by initTN together with show and hide; a failed lookup only prints the stack trace
	 * and leaves the later references null.
	 */
	private Object mTN;
	private Handler handler = new Handler();
	private Method show;
	private Method hide;
	/**
	 * Same object as the toast's own window parameters, so changes to it affect the shown window.
	 */
	public WindowManager.LayoutParams params;


	public MiExToast(Context context){
		mContext = context;
		if(toast == null){
			toast = new Toast(mContext);
		}
		inflate = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initTN();
	}

	/** 设置view **/
	public void setView(int layoutID){
		View view =  inflate.inflate(layoutID,null);
		if(view != null){
			toast.setView(view);
		}
	}

	public void setView(View view){
		toast.setView(view);
	}

	public View getView(){
		return toast.getView();
	}

	public void show(){
		if(isShow){
			return;
		}
		initNextViewField();
		try {
			show.invoke(mTN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		isShow = true;
		// Duration counts seconds: LENGTH_SHORT (2) hides after 2000 ms, LENGTH_LONG after 4000
		// ms, and LENGTH_ALWAYS (0) schedules nothing.
		if(mDuration > 0){
			handler.postDelayed(hideRunnable,mDuration * 1000);
		}

	}

	public void hide(){
		if(!isShow){
			return;
		}
		try {
			hide.invoke(mTN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		isShow = false;
	}

	private Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};


	/** 初始化mTN **/
	private void initTN(){
		try{
			Field tnField = toast.getClass().getDeclaredField("mTN");
			tnField.setAccessible(true);
			mTN = tnField.get(toast);
			Field mParamsFiled = mTN.getClass().getDeclaredField("mParams");
			mParamsFiled.setAccessible(true);
			params = (WindowManager.LayoutParams) mParamsFiled.get(mTN);
			params.flags = 0x100;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			if (animations != -1) {
				params.windowAnimations = animations;
			}
			show = mTN.getClass().getMethod("show");
			hide = mTN.getClass().getMethod("hide");
		}catch(Exception e){
			e.printStackTrace();
		}
		// Centres the toast with no offset by default; callers can change this through setGravity.
		setGravity(Gravity.CENTER, 0, 0);
	}


	/** toast显示时 执行 **/
	private void initNextViewField() {
		try {
			// Writes mNextView on each show so that mTN displays the view set after construction.
			toast.setView(getView());
			Field mNextViewFiled = mTN.getClass().getDeclaredField("mNextView");
			mNextViewFiled.setAccessible(true);
			mNextViewFiled.set(mTN, toast.getView());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/** 设置显示时间(秒)，LENGTH_ALWAYS表示不自动隐藏 **/
	public void setDuration(int lengthType){
		mDuration = lengthType;
	}

	public int getDuration(){
		return mDuration;
	}

	/** 同Toast方法，see ↓↓↓**/
	public void setMargin(float horizontalMargin, float verticalMargin) {
		toast.setMargin(horizontalMargin,verticalMargin);
	}

	public float getHorizontalMargin() {
		return toast.getHorizontalMargin();
	}

	public float getVerticalMargin() {
		return toast.getVerticalMargin();
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity,xOffset,yOffset);
	}

	public int getGravity(){
		return toast.getGravity();
	}

	public int getXOffset() {
		return toast.getXOffset();
	}

	public int getYOffset() {
		return toast.getYOffset();
	}

	public int getAnimations(){
		return animations;
	}

	public void setAnimations(int animation){
		this.animations =animation;
	}
}
