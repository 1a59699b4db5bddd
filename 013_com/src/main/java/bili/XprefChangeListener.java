/*
 * Relays SharedPreferences changes to content observers by notifying a uri built from the
 * provider's content uri, the tag and the changed key. Nothing is sent while the provider has no
 * context, and the ctx argument is not kept.
 */
package bili;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.bilibili.xpref.XprefProvider;

public final class XprefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final XprefProvider provider;
    public final String tag;

    public XprefChangeListener(XprefProvider provider, String tag, Context ctx) {
        this.provider = provider;
        this.tag = tag;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        Context context = provider.getContext();
        if (context != null) {
            // A null key is sent as "$xpref.NULL" in the change uri.
            Uri uri = XprefProvider.contentUri(context).buildUpon().appendPath(tag)
                    .appendPath(key == null ? "$xpref.NULL" : key).build();
            // No observer is excluded, and no network sync is requested.
            context.getContentResolver().notifyChange(uri, null, false);
        }
    }
}
