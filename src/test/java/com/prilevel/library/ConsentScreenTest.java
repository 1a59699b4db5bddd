package com.prilevel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.util.HashMap;
import java.util.Map;

/** Job 1: the consent screen, the app's launcher. */
@RunWith(RobolectricTestRunner.class)
public class ConsentScreenTest {
    /**
     * Activity class the consent screen starts once consent is given.
     */
    private static final String GAME = "com.tencent.tmgp.cod.CODMainActivity";

    /**
     * Preferences file and key the activity keeps consent under. Mode 0 is private to the app.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("codm_private_permission", 0);
    }

    @Test
    public void acceptStoresConsentAndOpensTheGameNamedInTheManifest() {
        CODMPrivatePermissionActivity consent = Robolectric.buildActivity(CODMPrivatePermissionActivity.class).setup().get();
        assertEquals(View.VISIBLE, consent.findViewById(R.id.codm_policy_content_relative).getVisibility());
        assertNull(shadowOf(consent).getNextStartedActivity());

        consent.findViewById(R.id.codm_policy_confirm_btn).performClick();

        Intent next = shadowOf(consent).getNextStartedActivity();
        assertEquals(GAME, next.getComponent().getClassName());
        assertTrue(consent.isFinishing());
        assertTrue(prefs().getBoolean("itop_permission_private_state", false));

        // A second launch goes straight on without showing the policy.
        CODMPrivatePermissionActivity again = Robolectric.buildActivity(CODMPrivatePermissionActivity.class).setup().get();
        // With stored consent the panel is INVISIBLE, not GONE, and the check must match that
        // exactly.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.codm_policy_content_relative).getVisibility());
        assertEquals(GAME, shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyLinksOpenTheWebViewEachOnItsOwnPage() {
        CODMPrivatePermissionActivity consent = Robolectric.buildActivity(CODMPrivatePermissionActivity.class).setup().get();
        TextView text = consent.findViewById(R.id.codm_policy_content_tv);
        Spanned spanned = (Spanned) text.getText();
        Map<String, String> urlByLinkedText = new HashMap<>();
        // Each span is clicked and its intent taken before the next click. getNextStartedActivity
        // consumes the intent, so every URL pairs with its own link.
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            span.onClick(text);
            Intent intent = shadowOf(consent).getNextStartedActivity();
            assertEquals(CODMPrivateWebViewActivity.class.getName(), intent.getComponent().getClassName());
            String linked = spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
            // put returns the earlier URL, which is non-null only if the same text was linked
            // twice.
            String before = urlByLinkedText.put(linked, intent.getStringExtra("webUrl"));
            // "Privacy Policy" inside "Children's Privacy Policy" must not get a second link.
            assertNull(linked, before);
        }
        // Four separate phrases. The two privacy links differ only in the page fragment.
        assertEquals(4, urlByLinkedText.size());
        assertEquals("file:///android_asset/policy.html#privacy", urlByLinkedText.get("Privacy Policy"));
        assertEquals("file:///android_asset/policy.html#children", urlByLinkedText.get("Children's Privacy Policy"));

        // The web screen takes the page it loads from the "webUrl" extra.
        Intent open = new Intent(consent, CODMPrivateWebViewActivity.class).putExtra("webUrl", urlByLinkedText.get("Terms of Use"));
        CODMPrivateWebViewActivity web = Robolectric.buildActivity(CODMPrivateWebViewActivity.class, open).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/policy.html#terms", shadowOf(webView).getLastLoadedUrl());
        web.findViewById(R.id.codm_private_back_game_btn).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    @SuppressWarnings("removal")
    public void rejectStoresNoConsentAndEndsTheProcess() {
        CODMPrivatePermissionActivity consent = Robolectric.buildActivity(CODMPrivatePermissionActivity.class).setup().get();
        // Kept so the finally block can restore it. Leaving the throwing manager installed would
        // affect later tests.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allow every other check, including the setSecurityManager call in the finally block.
            @Override public void checkPermission(Permission perm) { }
            // Turns System.exit into an exception carrying the status, so the test survives and
            // can check it.
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            consent.findViewById(R.id.codm_policy_reject_btn).performClick();
            fail("the process did not end");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The lookup defaults to true, so this passes only if false was actually written.
        assertFalse(prefs().getBoolean("itop_permission_private_state", true));
        assertNull(shadowOf(consent).getNextStartedActivity());
    }
}
