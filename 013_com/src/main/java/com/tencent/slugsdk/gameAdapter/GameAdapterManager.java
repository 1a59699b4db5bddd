/*
 * Holds one process-wide game adapter, created through the factory on first getInstance call;
 * getAdapter then returns that same object each time.
 */
package com.tencent.slugsdk.gameAdapter;

import com.tencent.slugsdk.gameAdapter.api.IGameAdapter;

public class GameAdapterManager {
	private IGameAdapter adapter;


	public static GameAdapterManager getInstance() {
		return GameAdapterManagerHolder.instance;
	}
	/**
	 * Holder idiom: the JVM builds instance only when the holder is first touched, which is
	 * thread-safe without locks.
	 */
	public static class GameAdapterManagerHolder {
		private static final GameAdapterManager instance = new GameAdapterManager();
	}
	private GameAdapterManager() {
		adapter = GameAdapterFactory.createAdapter();
	}

	public IGameAdapter getAdapter() {
		return adapter;
	}
}
