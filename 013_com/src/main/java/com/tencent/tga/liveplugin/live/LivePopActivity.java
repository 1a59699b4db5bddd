package com.tencent.tga.liveplugin.live;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tga.liveplugin.video.VideoPlayView;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The pop-up TV: a small window playing the video the game's pop-up info names ("pop_info":
 * vid, title); "watch" opens the live room, closing or the video's end closes the window.
 */
public class LivePopActivity extends BaseActivity {
    private static final String TAG = "LivePopActivity";
    private VideoPlayView mVideoPlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tga_activity_pop_tv);
        JSONObject popInfo;
        try {
            // A missing extra or bad JSON lands in the catch, and the window closes before any
            // view is wired.
            popInfo = new JSONObject(getIntent().getStringExtra("pop_info"));
        } catch (Exception e) {
            TMELog.e(TAG, "no pop_info: " + e.getMessage());
            finish();
            return;
        }
        ((TextView) findViewById(R.id.pop_tv_title)).setText(popInfo.optString("title"));
        findViewById(R.id.pop_tv_watch).setOnClickListener(v -> {
            Intent intent = new Intent(this, LivePlayerProcessActivity.class);
            startActivity(intent);
            // The pop-up closes itself once the room is started.
            finish();
        });
        ArrayList<String> vids = new ArrayList<>();
        vids.add(popInfo.optString("vid"));
        ArrayList<String> titles = new ArrayList<>();
        titles.add(popInfo.optString("title"));
        // Passes a single video and its title; the finish callback closes the window when playback
        // ends.
        mVideoPlayView = VideoPlayView.launchFromActivity((FrameLayout) findViewById(R.id.pop_tv_video), this, vids, titles,
                0, new ArrayList<>(), "pop", this::finish);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null when onCreate returned early.
        if (mVideoPlayView != null) {
            mVideoPlayView.onStop();
        }
    }
}
