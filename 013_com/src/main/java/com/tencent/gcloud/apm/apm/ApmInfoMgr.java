package com.tencent.gcloud.apm.apm;

/**
 * Keeps the latest values the APM collected, for the reports that read them later.
 */
public final class ApmInfoMgr {
	private static final ApmInfoMgr INSTANCE = new ApmInfoMgr();

	private volatile MemInfoFetcher.PssInfo mCacheMemInfo = new MemInfoFetcher.PssInfo();

	public static ApmInfoMgr getInstance() {
		return INSTANCE;
	}

	public void setCacheMemInfo(MemInfoFetcher.PssInfo pssInfo) {
		mCacheMemInfo = pssInfo;
	}
}
