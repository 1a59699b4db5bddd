/*
 * Builds the game adapter; each call returns a new AllAdapter, whatever game is running.
 */
package com.tencent.slugsdk.gameAdapter;

import com.tencent.slugsdk.gameAdapter.adapter.AllAdapter;
import com.tencent.slugsdk.gameAdapter.api.IGameAdapter;

class GameAdapterFactory {
	public static IGameAdapter createAdapter() {
		return new AllAdapter();
	}
}
