/*
 * Maps button combinations held on each gamepad to named actions, and registers a
 * CodeReceiverHelper for broadcasts. Callers register, modify or unregister combinations per pad
 * index. Each change ORs the button values into a bitmask and pushes the whole table to the
 * helper. onKeyDown and onKeyUp keep a running pressed mask per device in a static array and look
 * that mask up in the table for the device id. onResume registers the receiver and OnPause
 * unregisters it, so OnPause must only follow a matching onResume.
 */
package com.tencent.tmgp.cod.gamepad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.util.SparseArray;

public class InputInterceptor{
	private CodeReceiverHelper codeReceiverHelper;
	private IntentFilter mCodeIntentFilter;
	private Context mContext;


	//for dpad
	public boolean axis_key_event = true;
	

	/**
	 * Outer key is the pad index value, inner key is the OR of button values, and the value is the
	 * action name; each action appears at most once per pad.
	 */
	private SparseArray<SparseArray<String>> allCompositeButton = new SparseArray<SparseArray<String>>();
	/**
	 * Running mask of held buttons; it is static, so every instance shares it.
	 */
	private static int[] tmpComb = new int[]{0,0,0,0};
	public static int maxSupportGamepadNumber = 4;

	public InputInterceptor(Context context,IGamePadEventListener listener) {
		mContext = context;
		codeReceiverHelper = new CodeReceiverHelper(listener);
		mCodeIntentFilter = new IntentFilter();
		mCodeIntentFilter.addAction("KEY_CODE_FROM_SERVICE_SDK");
		mCodeIntentFilter.addAction("ACTION_BLE_CONNECTED");
		mCodeIntentFilter.addAction("ACTION_BLE_DISCONNECTED");
		mCodeIntentFilter.addAction("ACTION_BLE_SCAN_START");
		mCodeIntentFilter.addAction("ACTION_BLE_SCAN_STOP");
	}

	public void disableRockerWithDpad() {
		axis_key_event = false;
	}

	public void OnDestory() {
	}
	public void OnPause() {
		mContext.unregisterReceiver(codeReceiverHelper);
	}
	public void onResume()  {
		registerReceiver();
	}
	private void  registerReceiver() {
		mContext.registerReceiver(codeReceiverHelper,mCodeIntentFilter);
	}
	public boolean registerCompositeButtons(final GamePadIndex index,String action,GamePadButton... buttons) {
		if(allCompositeButton.get(index.value()) == null) {
			SparseArray<String> compositeButton = new SparseArray<String>();
			allCompositeButton.put(index.value(), compositeButton);
		}
		// A duplicate action name is rejected, but an existing entry with the same button mask is
		// replaced by put.
		if (action!=null&&allCompositeButton.get(index.value())!=null && allCompositeButton.get(index.value()).indexOfValue(action) < 0) {
			// Example: buttons with values 1 and 4 give mask 5, so button order and repeats make
			// no difference.
			int value = 0;
			for (GamePadButton gamePadButton : buttons) {
				value = value | gamePadButton.value();
			}
			allCompositeButton.get(index.value()).put(value, action);
			codeReceiverHelper.setAllCompositeButton(allCompositeButton);
			return true;
		}
		return false;
	}

	public boolean registerCompositeButtons(String action,GamePadButton... buttons) {
		// Covers pads 1 to maxSupportGamepadNumber inclusive; it returns true only when the last
		// pad accepts the action, whatever the earlier pads did.
		for (int i = 1; i <= maxSupportGamepadNumber; i++) {
			if(allCompositeButton.get(i) == null) {
				SparseArray<String> compositeButton = new SparseArray<String>();
				allCompositeButton.put(i, compositeButton);
			}
			if (action!=null&&allCompositeButton.get(i)!=null && allCompositeButton.get(i).indexOfValue(action) < 0) {
				int value = 0;
				for (GamePadButton gamePadButton : buttons) {
					value = value | gamePadButton.value();
				}
				allCompositeButton.get(i).put(value, action);
				codeReceiverHelper.setAllCompositeButton(allCompositeButton);
				if (i == maxSupportGamepadNumber) {
					return true;
				} 
			}
		}
		return false;
	}
	public boolean modifyCompositeButtons(GamePadIndex index,String action,GamePadButton... buttons) {
		if(action!=null&&allCompositeButton.get(index.value())!=null&&allCompositeButton.get(index.value()).indexOfValue(action) >= 0){
			int value = 0;
			for (GamePadButton gamePadButton : buttons) {
				value = value | gamePadButton.value();
			}
			// Finds the old mask key by the action's position and removes it, then stores the
			// action under the new mask.
			allCompositeButton.get(index.value()).remove(allCompositeButton.get(index.value()).keyAt(allCompositeButton.get(index.value()).indexOfValue(action)));
			allCompositeButton.get(index.value()).put(value, action);
			codeReceiverHelper.setAllCompositeButton(allCompositeButton);
			return true;
		}
		return false;
	}
	@SuppressLint("NewApi")
	public void unregisterCompositeButtons(GamePadIndex index,String action) {
		if(action!=null&&allCompositeButton.get(index.value())!=null){
			int pos = allCompositeButton.get(index.value()).indexOfValue(action);
			if (pos >= 0) {
				allCompositeButton.get(index.value()).removeAt(pos);
				codeReceiverHelper.setAllCompositeButton(allCompositeButton);
			}
		}
	}
	public String onKeyDown(int deviceId,GamePadButton button) {
		// Adds the pressed button to the held mask, then returns the action whose combination
		// equals exactly that mask, or null.
		tmpComb[(deviceId - 1) % 3] = tmpComb[(deviceId - 1) % 3] | button.value();
		if (allCompositeButton.get(deviceId) != null) {
			return allCompositeButton.get(deviceId).get(tmpComb[(deviceId - 1) % 3]);
		}
		return null;
	}

	public String onKeyUp(int deviceId, GamePadButton button) {

		if (allCompositeButton.get(deviceId) != null) {

			// The copy keeps the mask from before the release, so the lookup still matches the
			// full combination while the live mask drops the button.
			int[] tmp = tmpComb.clone();
			tmpComb[(deviceId - 1) % 3] = tmpComb[(deviceId - 1) % 3] ^ button.value(); 
			return allCompositeButton.get(deviceId).get(tmp[(deviceId - 1) % 3]);
		}
		tmpComb[(deviceId - 1) % 3] = tmpComb[(deviceId - 1) % 3] ^ button.value(); //key up event
		return null;
	}

}
