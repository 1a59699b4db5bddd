package bili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.bilibili.xpref.XprefProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The preferences the analytics open: values go to the mapped file and come back from it. */
    @Test
    public void blkvPreferencesStoreAndReadValues() {
        // The store file is files/blkv/<name>.blkv, which the reopened stores below read directly.
        SharedPreferences prefs = DanmakuSettingsKt.getPreferences(context, "kv_job", false);
        assertTrue(prefs.edit().putString("custom_ip", "10.0.0.2").putInt("n", 7)
                .putStringSet("tags", new HashSet<>(Arrays.asList("a", "b"))).putBoolean("on", true).commit());
        // The removal is a separate commit, so the file must record the removal, not just lack the
        // key.
        assertTrue(prefs.edit().remove("on").commit());

        assertEquals("10.0.0.2", prefs.getString("custom_ip", null));
        assertFalse(prefs.contains("on"));

        // A second store over the same file reads what the first one wrote.
        KeyValueStore reopened = new KeyValueStore(new File(context.getFilesDir(), "blkv/kv_job.blkv"), false, 4096);
        assertEquals("10.0.0.2", reopened.get("custom_ip", null));
        assertEquals(7, (int) reopened.get("n", 0));
        // A string set comes back from the raw store as String[], so it is compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), new HashSet<>(Arrays.asList((String[]) reopened.get("tags", null))));
        assertNull(reopened.get("on", null));
    }

    /** apply() writes on the store's thread; listeners hear of it on the main thread. */
    @Test
    public void applyWritesInTheBackgroundAndTellsListeners() throws Exception {
        SharedPreferences prefs = DanmakuSettingsKt.getPreferences(context, "kv_apply", false);
        List<String> changed = new ArrayList<>();
        SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> changed.add(key);
        prefs.registerOnSharedPreferenceChangeListener(listener);
        prefs.edit().putLong("ts", 42L).apply();
        // Waits for an empty task on the store's executor, which runs after the queued apply()
        // write.
        BatchedSharedPreferences.Companion.getExecutor().submit(() -> { }).get();
        // Listener calls are posted to the main looper; idling it delivers them.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("ts"), changed);
        KeyValueStore reopened = new KeyValueStore(new File(context.getFilesDir(), "blkv/kv_apply.blkv"), false, 4096);
        assertEquals(42L, (long) reopened.get("ts", 0L));
    }

    /** A file whose entries cannot be decoded is started afresh instead of failing. */
    @Test
    public void damagedFileIsRebuilt() throws Exception {
        // The file is opened directly, without the preferences layer.
        File file = new File(context.getFilesDir(), "kv_damaged.blkv");
        KeyValueStore store = new KeyValueStore(file, false, 4096);
        store.commit(false, new java.util.HashMap<>(java.util.Collections.singletonMap("k", new LazyValue("v", null))), new ArrayList<>());
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Overwrites five bytes at offset 28 so the stored entry no longer decodes.
            raf.seek(28);
            raf.write(new byte[] {(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0x0f});
        }
        KeyValueStore reopened = new KeyValueStore(file, false, 4096);
        // The damaged entry reads as missing instead of throwing.
        assertEquals("none", reopened.get("k", "none"));
        // The rebuilt file accepts new commits, and a third store reads them back.
        assertTrue(reopened.commit(false, new java.util.HashMap<>(java.util.Collections.singletonMap("k", new LazyValue("w", null))), new ArrayList<>()));
        assertEquals("w", new KeyValueStore(file, false, 4096).get("k", null));
    }

    /** The provider-backed preferences store through the xpref provider and tell their listeners. */
    @Test
    public void providerPreferencesStoreAndReadValues() {
        // The provider must be registered under <package>.xpref before these preferences are
        // opened, because they go through it.
        Robolectric.setupContentProvider(XprefProvider.class, context.getPackageName() + ".xpref");
        SharedPreferences prefs = SharedPrefsProvider.getSharedPreferences(context, "xpref_job");
        List<String> changed = new ArrayList<>();
        SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> changed.add(key);
        prefs.registerOnSharedPreferenceChangeListener(listener);

        prefs.edit().putString("name", "v1").putInt("count", 3).apply();
        // Change notices arrive on the main looper; idling it delivers them.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("v1", prefs.getString("name", null));
        assertEquals(3, prefs.getInt("count", 0));
        assertTrue(prefs.contains("count"));
        assertFalse(prefs.contains("missing"));
        assertTrue(changed.contains("name"));
    }
}
