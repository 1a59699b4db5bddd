package com.tencent.gcloud.apm.apm;

/**
 * Holds the engine's meta information that the engine hands over at start (engine type, crash
 * SDK ids, core package, redundancy strategies and the QCC URL pattern).
 */
public final class EngineMetaInfoHandler {

	public enum EngineType {
		none,
		Unity,
		UnReal,
		Cocos2dx
	}

	/** GPU values that the native side reads through Vulkan. */
	public static class GpuInfo {
	}

	public static EngineType sEngineType = EngineType.none;
	public static String sRqdVersionName;
	public static int sRqdVersionCode;
	public static String sBuglyAppId;
	public static String sBuglyAppKey;
	public static String sGcorePkgName;
	public static int[] sRedundancyStrategies = new int[4];
	public static int sQccUrlPattern;

	public static synchronized void setEngineMetaInfo(EngineType engineType, String rqdVersionName, int rqdVersionCode,
			String buglyAppId, String buglyAppKey, String gcorePkgName, int crashRateRedundancyStrategy,
			int anrRateRedundancyStrategy, int qccSamplingRateRedundancyStrategy,
			int qccReportingRateRedundancyStrategy, int qccUrlPattern) {
		sEngineType = engineType;
		sRqdVersionName = rqdVersionName;
		sRqdVersionCode = rqdVersionCode;
		sBuglyAppId = buglyAppId;
		sBuglyAppKey = buglyAppKey;
		sGcorePkgName = gcorePkgName;
		sRedundancyStrategies = new int[]{crashRateRedundancyStrategy, anrRateRedundancyStrategy,
				qccSamplingRateRedundancyStrategy, qccReportingRateRedundancyStrategy};
		sQccUrlPattern = qccUrlPattern;
	}
}
