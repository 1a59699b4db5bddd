package com.syrotro.gcloud.msdk.pelronix.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatAgentActivityTest {

    /** The chat app's sign-in answer goes back to the game activity as a wake-up with its code kept for the plugin. */
    @Test
    public void signInAnswerWakesTheGameWithTheCode() {
        Intent callback = new Intent()
                .putExtra(WXAPIFactory.EXTRA_COMMAND, ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra(WXAPIFactory.EXTRA_CODE, "code-1")
                .putExtra(WXAPIFactory.EXTRA_OPENID, "open-1");
        WeChatAgentActivity.setListener(null);

        WeChatAgentActivity activity = Robolectric.buildActivity(WeChatAgentActivity.class, callback).create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.tmgp.cod.CODMainActivity", next.getComponent().getClassName());
        assertEquals("WeChat", next.getStringExtra(WeChatAgentActivity.MSDK_WAKEUP_PLATFORM));
        assertEquals("open-1", next.getStringExtra(WeChatAgentActivity.MSDK_WAKEUP_OPENID));
        assertEquals("{\"code\":\"code-1\"}", WeChatAgentActivity.pluginDataCache);
        assertTrue(activity.isFinishing());
    }

    /** A launch from the chat app that names no user still wakes the game, with no user in it. */
    @Test
    public void launchFromTheChatAppWithoutAUserWakesTheGame() {
        Intent launch = new Intent().putExtra(WXAPIFactory.EXTRA_COMMAND, ConstantsAPI.COMMAND_LAUNCH_FROM_WX);
        WeChatAgentActivity.setListener(null);

        WeChatAgentActivity activity = Robolectric.buildActivity(WeChatAgentActivity.class, launch).create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.tmgp.cod.CODMainActivity", next.getComponent().getClassName());
        assertEquals(-1, next.getIntExtra("THIRD_REQ_RESULT", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void plainLaunchGoesBackToTheGame() {
        WeChatAgentActivity activity = Robolectric.buildActivity(WeChatAgentActivity.class, new Intent()).create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.tmgp.cod.CODMainActivity", next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
