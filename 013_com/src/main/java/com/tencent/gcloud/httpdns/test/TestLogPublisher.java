/*
 * Log node that keeps only messages starting with "[Test]", strips that prefix, logs the rest and
 * sends it as an OnTestLog platform message.
 */
package com.tencent.gcloud.httpdns.test;

import com.tencent.gcloud.httpdns.base.log.DnsLog;
import com.tencent.gcloud.httpdns.base.log.ILogNode;
import com.tencent.gcloud.httpdns.platform.Message;
import com.tencent.gcloud.httpdns.platform.Platform;

public final class TestLogPublisher implements ILogNode {

	private static final int TEST_LOG_PREFIX_LENGTH = "[Test]".length();

	public TestLogPublisher() {
	}

	@Override
	public void println(int level, String tag, String msg, Throwable throwable) {
		if (null == msg) {
			return;
		}
		if (!msg.startsWith("[Test]")) {
			return;
		}
		// The prefix length is 6, so "[Test]ok" leaves "ok".
		msg = msg.substring(TEST_LOG_PREFIX_LENGTH);
		DnsLog.d("testLog: %s", msg);
		Platform.get().sendMessage(new Message("OnTestLog", msg, false));
	}

}
