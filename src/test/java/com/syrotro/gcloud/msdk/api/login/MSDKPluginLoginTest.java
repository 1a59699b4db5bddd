package com.syrotro.gcloud.msdk.api.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrotro.gcloud.msdk.api.friend.MSDKPluginFriend;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKPIXMessageUtils;
import com.syrotro.gcloud.msdk.pelronix.login.WeChatLogin;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MSDKPluginLoginTest {

    /** The last plugin result the script side was sent for the observer, as JSON. */
    private static JSONObject lastResult(int observerID) throws Exception {
        // Results are recorded as "plugin-operate-callback({observerID=N, ret=<json>})"; the last
        // two characters "})" are cut off to leave the JSON.
        String prefix = "plugin-operate-callback({observerID=" + observerID + ", ret=";
        // Scanned from the end under the list's lock, so the newest result for an observer is the
        // one returned.
        synchronized (MSDKPIXMessageUtils.sent) {
            for (int i = MSDKPIXMessageUtils.sent.size() - 1; i >= 0; i--) {
                String line = MSDKPIXMessageUtils.sent.get(i);
                if (line.startsWith(prefix)) {
                    return new JSONObject(line.substring(prefix.length(), line.length() - 2));
                }
            }
        }
        // A missing result fails the test here instead of returning null.
        throw new AssertionError("no result for observer " + observerID);
    }

    @After
    public void signOut() {
        // Sign-in state is static, so it is cleared after every test.
        WeChatLogin.signIn(null, null);
    }

    /** Login by channel name answers through the sign-in service: nobody is signed in. */
    @Test
    public void loginAnswersNotSignedIn() throws Exception {
        // The request JSON's seqID comes back as "seq" and its methodNameID unchanged.
        MSDKPluginLogin.login("WeChat", "{\"seqID\":\"seq-1\",\"observerID\":7,\"methodNameID\":111}");

        JSONObject ret = lastResult(7);
        assertEquals(WeChatLogin.RET_NOT_SIGNED_IN, ret.getInt("retCode"));
        assertEquals(111, ret.getInt("methodNameID"));
        assertEquals("seq-1", ret.getString("seq"));
        assertTrue(!ret.has("openid"));
    }

    @Test
    public void signedInAccountIsReturnedAndGatesSharing() throws Exception {
        // Sharing is refused with the same not-signed-in code before anyone signs in.
        MSDKPluginFriend.share("WeChat", "{\"type\":10001,\"link\":\"https://example.invalid/a\"}", "seq-2", 8);
        assertEquals(WeChatLogin.RET_NOT_SIGNED_IN, lastResult(8).getInt("retCode"));

        WeChatLogin.signIn("open-9", "token-9");
        MSDKPluginLogin.autoLogin("WeChat", "{\"seqID\":\"seq-3\",\"observerID\":9,\"methodNameID\":112}");
        MSDKPluginFriend.share("WeChat", "{\"type\":10001,\"link\":\"https://example.invalid/a\"}", "seq-4", 10);

        JSONObject login = lastResult(9);
        assertEquals(0, login.getInt("retCode"));
        assertEquals("open-9", login.getString("openid"));
        assertEquals(0, lastResult(10).getInt("retCode"));

        // After logout, login reports not-signed-in again.
        MSDKPluginLogin.logout("WeChat", "{\"seqID\":\"seq-5\",\"observerID\":11,\"methodNameID\":113}");
        MSDKPluginLogin.login("WeChat", "{\"seqID\":\"seq-6\",\"observerID\":12,\"methodNameID\":111}");
        assertEquals(WeChatLogin.RET_NOT_SIGNED_IN, lastResult(12).getInt("retCode"));
    }

    @Test(expected = ClassNotFoundException.class)
    public void unknownChannelHasNoPlugin() throws Exception {
        // The channel name is resolved to a plugin class, so an unknown name surfaces as
        // ClassNotFoundException.
        MSDKPluginLogin.login("NoSuchChannel", "{\"seqID\":\"seq-7\"}");
    }
}
