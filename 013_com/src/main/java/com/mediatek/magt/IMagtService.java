package com.mediatek.magt;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the service. Each method's transaction code and argument order are fixed in
 * MagtServiceProxy and must match the service.
 */
public interface IMagtService extends IInterface {
	int submitIntArray(int size, int[] elements) throws RemoteException;

	int requestBoost(int arg1, int arg2, BoostRequest arg3) throws RemoteException;

	IBinder getBinder(int versionCode) throws RemoteException;

	int setGameConfigs(GameConfig[] arg1, int arg2) throws RemoteException;

	int applyBoost(int arg1, int arg2, int arg3, int arg4, int arg5) throws RemoteException;

	int getIndexArray(int arg1, int arg2, SystemIndex[] arg3, int arg4) throws RemoteException;

	void notifyEvent(int event, int data) throws RemoteException;

	int queryTriple(int queryType, int targetType, int platform) throws RemoteException;

	/**
	 * One-way call, so no result or service exception comes back to the caller.
	 */
	void sendEventWithDelay(int event, int arg2, int arg3, int arg4, long delay) throws RemoteException;

	int queryState(int state) throws RemoteException;

	int getIndex64Array(int arg1, int arg2, SystemIndex64[] arg3, int arg4) throws RemoteException;

	int setThreadLoads(ThreadLoad[] arg1, int arg2) throws RemoteException;

	int initCache(int arg1, int arg2, int arg3, MAGTInitCache arg4) throws RemoteException;

	void notifyPair(int arg1, int arg2) throws RemoteException;

	int initCacheByName(String arg1, String arg2, MAGTInitCache arg3) throws RemoteException;

	int queryByName(int arg1, String arg2) throws RemoteException;

	/**
	 * systemIndex is filled in place from the reply and must not be null.
	 */
	int getIndex(int processId, int threadId, SystemIndex systemIndex) throws RemoteException;

	void sendTimedEvent(int arg1, int arg2, int arg3, int arg4, int arg5, long arg6) throws RemoteException;

	int queryVersion(int versionCode) throws RemoteException;

	void releaseBoost(int arg1, int arg2) throws RemoteException;

	void sendEvent(int arg1, int arg2, int arg3) throws RemoteException;

	/**
	 * All five object arguments are outputs and must be non-null instances.
	 */
	int getPerfReport(PerfReport arg1, SystemIndex arg2, SystemIndex arg3, SystemIndex arg4, SystemIndex arg5, SystemIndex arg6) throws RemoteException;

	int queryFlag(int arg1) throws RemoteException;

	int applyGameConfigs(GameConfig[] arg1, int arg2) throws RemoteException;

	int queryCount(int arg1) throws RemoteException;

	int queryPair(int arg1, int arg2) throws RemoteException;
}
