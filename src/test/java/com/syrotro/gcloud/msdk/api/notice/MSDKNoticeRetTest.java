package com.syrotro.gcloud.msdk.api.notice;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MSDKNoticeRetTest {

    /** Notices come as JSON: nested objects and lists are built as their own types, and write back the same. */
    @Test
    public void noticeListIsReadIntoItsTypes() throws Exception {
        String json = "{\"retCode\":0,\"reqID\":\"r1\",\"noticeInfoList\":[{\"noticeID\":5,\"contentType\":2,"
                + "\"textInfo\":{},\"picUrlList\":[{\"noticePicUrl\":\"https://example.invalid/p.png\",\"screenDir\":1}]}]}";

        MSDKNoticeRet ret = new MSDKNoticeRet(json);

        MSDKNoticeInfo info = ret.noticeInfoList.get(0);
        assertEquals("r1", ret.reqID);
        assertEquals(5, info.noticeID);
        assertEquals(1, info.picUrlList.get(0).screenDir);
        assertEquals("https://example.invalid/p.png", info.picUrlList.get(0).noticePicUrl);
        JSONObject back = new JSONObject(ret.toJSONString());
        assertEquals(5, back.getJSONArray("noticeInfoList").getJSONObject(0).getInt("noticeID"));
    }
}
