/*
 * Turns the media SDK's callbacks for one upload session into calls on TCloudUpload's static entry
 * points. Progress is reported as an integer percent, and completion as either a JSON-style
 * summary of the media result or the SDK's error text.
 */
package com.tencent.pandora.libtcloudupload;

import com.tencent.pandora.libtcloudupload.videoupload.TXUGCPublishTypeDef;

public class TCloudUploadMediaListener implements TXUGCPublishTypeDef.ITXMediaPublishListener {
    private int m_nSessionId = 0;

    public TCloudUploadMediaListener(int session_id) {
        m_nSessionId = session_id;
    }

    @Override
    public void onMediaPublishProgress(long uploadBytes, long totalBytes) {
        // Multiplying in long before dividing keeps precision: 300 of 1200 bytes gives 30000 /
        // 1200 = 25.
        int iProgress = (int) (uploadBytes * 100 / totalBytes);
        TCloudUpload.OnProgress(m_nSessionId, iProgress);
    }

    @Override
    public void onMediaPublishComplete(TXUGCPublishTypeDef.TXMediaPublishResult result) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"retCode\":\"").append(result.retCode).append("\"");
        sb.append(",\"descMsg\":\"").append(result.descMsg).append("\"");
        sb.append(",\"mediaId\":\"").append(result.mediaId).append("\"");
        sb.append(",\"mediaURL\":\"").append(result.mediaURL).append("\"");
        sb.append(",\"mediaType\":\"media\"");
        sb.append("}");
        // On success, native code gets mediaId and mediaURL as quoted strings with mediaType
        // "media"; on failure it gets only descMsg.
        String msg =result.retCode==0?sb.toString():result.descMsg;
        TCloudUpload.OnPublishComplete(m_nSessionId, result.retCode, msg);
    }
}
