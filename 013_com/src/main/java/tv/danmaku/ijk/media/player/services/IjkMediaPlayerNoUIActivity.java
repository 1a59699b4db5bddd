/*
 * Starts IjkMediaPlayerService from a title-less activity and finishes at once; a RuntimeException
 * from startService is swallowed so that the activity still finishes.
 */
package tv.danmaku.ijk.media.player.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import tv.danmaku.android.log.BLog;

public class IjkMediaPlayerNoUIActivity extends Activity
{
    private final String TAG = "IjkMediaPlayerNoUIActivity";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before any content is added, and this activity never sets any
        // content.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        BLog.d(TAG, "onCreate");

        Intent ijkMpIntent = new Intent(this, IjkMediaPlayerService.class);

        try
        {
            startService(ijkMpIntent);
        } catch (RuntimeException ignored)
        {

        }

        finish();
    }
}
