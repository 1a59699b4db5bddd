/*
 * Declares the calls a client makes to a remote service through a binder, and each of them can
 * throw RemoteException when the cross-process call fails. MagtServiceProxy implements it by
 * packing arguments into parcels, so the parameter order here need not match the order on the
 * wire. Several methods take objects that the proxy fills from the reply instead of sending them,
 * such as SystemIndex, PerfReport and BoostRequest. Some void methods are sent one-way and return
 * without waiting.
 */
package com.mediatek.magt;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMagtService extends IInterface {
	/**
	 * The proxy writes elements before size on the wire, the reverse of this parameter order.
	 */
	int submitIntArray(int size, int[] elements) throws RemoteException;

	int requestBoost(int pid, int target, BoostRequest request) throws RemoteException;

	IBinder getBinder(int versionCode) throws RemoteException;

	int setGameConfigs(GameConfig[] configs, int count) throws RemoteException;

	int applyBoost(int targetPid, int boostType, int hint, int level, int duration) throws RemoteException;

	/**
	 * count travels separately from the array's length, which the proxy also sends.
	 */
	int getIndexArray(int processId, int threadId, SystemIndex[] systemIndexes, int count) throws RemoteException;

	void notifyEvent(int loadingMode, int pid) throws RemoteException;

	int queryTriple(int cpWorkload, int gpWorkload, int gcCount) throws RemoteException;

	void sendEventWithDelay(int pid, int renderTid, int frameId, int value, long timestamp) throws RemoteException;

	int queryState(int state) throws RemoteException;

	int getIndex64Array(int processId, int threadId, SystemIndex64[] systemIndexes, int count) throws RemoteException;

	int setThreadLoads(ThreadLoad[] loads, int count) throws RemoteException;

	int initCache(int pid, int deviceId, int targetFps, MAGTInitCache cache) throws RemoteException;

	void notifyPair(int target, int value) throws RemoteException;

	/**
	 * Unlike initCache, the proxy sends the cache here but never reads it back.
	 */
	int initCacheByName(String arg1, String arg2, MAGTInitCache arg3) throws RemoteException;

	int queryByName(int targetCode, String configData) throws RemoteException;

	int getIndex(int processId, int threadId, SystemIndex systemIndex) throws RemoteException;

	void sendTimedEvent(int pid, int eventId, int param1, int param2, int param3, long time) throws RemoteException;

	int queryVersion(int versionCode) throws RemoteException;

	void releaseBoost(int deviceId, int pid) throws RemoteException;

	void sendEvent(int pid, int target, int value) throws RemoteException;

	int getPerfReport(PerfReport report, SystemIndex index0, SystemIndex index1, SystemIndex index2, SystemIndex index3, SystemIndex index4) throws RemoteException;

	int queryFlag(int flag) throws RemoteException;

	int applyGameConfigs(GameConfig[] configs, int count) throws RemoteException;

	int queryCount(int targetCode) throws RemoteException;

	int queryPair(int tid, int targetFps) throws RemoteException;
}
