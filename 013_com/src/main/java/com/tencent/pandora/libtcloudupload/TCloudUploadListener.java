/*
 * Turns the video SDK's callbacks for one upload session into calls on TCloudUpload's static entry
 * points. Progress becomes an integer percent, and completion becomes either a JSON-style summary
 * or the SDK's error text.
 */
package com.tencent.pandora.libtcloudupload;

import com.tencent.pandora.libtcloudupload.videoupload.TXUGCPublishTypeDef;

public class TCloudUploadListener implements TXUGCPublishTypeDef.ITXVideoPublishListener
{
	private int m_nSessionId = 0;

	public TCloudUploadListener(int session_id)
	{
		m_nSessionId = session_id;
	}

	@Override
	public void onPublishProgress(long uploadBytes, long totalBytes)
	{
		// Multiplying in long before dividing keeps precision: 512 of 2048 bytes gives 51200 /
		// 2048 = 25.
		int iProgress = (int) (uploadBytes * 100 / totalBytes);
		TCloudUpload.OnProgress(m_nSessionId, iProgress);
	}

	@Override
	public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"retCode\":\"").append(result.retCode).append("\"");
		sb.append(",\"descMsg\":\"").append(result.descMsg).append("\"");
		sb.append(",\"videoId\":\"").append(result.videoId).append("\"");
		sb.append(",\"videoURL\":\"").append(result.videoURL).append("\"");
		sb.append(",\"coverURL\":\"").append(result.coverURL).append("\"");
		sb.append(",\"mediaType\":\"video\"");
		sb.append("}");
		// On success, native code gets every field, retCode included, as a quoted string with
		// mediaType "video"; on failure it gets only descMsg.
		String msg =result.retCode==0?sb.toString():result.descMsg;
		TCloudUpload.OnPublishComplete(m_nSessionId, result.retCode, msg);
	}
}
