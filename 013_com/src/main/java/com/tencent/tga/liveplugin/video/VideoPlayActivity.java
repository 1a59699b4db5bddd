/*
 * Plays a list of videos by reading parallel lists of ids, titles and numbers plus a start index
 * from the launching intent and handing them to a player view inside a frame layout. Lifecycle
 * calls are forwarded: a restart calls the player's onStart, a stop calls its onStop, and the
 * player's finish callback closes the activity.
 */
package com.tencent.tga.liveplugin.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.tencent.tga.liveplugin.video.videoInterface.IVideoViewfinish;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;

import java.util.ArrayList;

public class VideoPlayActivity extends Activity implements IVideoViewfinish{
    private static final String TAG = "VideoPlayActivity";

    ArrayList<String> mPlayVids = new ArrayList<>();
    ArrayList<String> mPlayTitles = new ArrayList<>();
    ArrayList<Integer> mPlayNums = new ArrayList<>();
    int openIndex = 0;

    FrameLayout mVideoView ;
    VideoPlayView mVideoPlayView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tga_activity_video);

        Intent intent = getIntent();
        // These extras replace the empty default lists; an absent extra yields null, which goes to
        // the player as is.
        mPlayVids = intent.getStringArrayListExtra("vids");
        mPlayTitles = intent.getStringArrayListExtra("titles");
        mPlayNums = intent.getIntegerArrayListExtra("nums");
        // Defaults to 0 when no index extra is present.
        openIndex = intent.getIntExtra("index",0);
        TMELog.d(TAG,"intent : "+openIndex);

        mVideoView = (FrameLayout) this.findViewById(R.id.video_view);
        // Passing this activity as the last argument lets the player call onVideoFinish.
        mVideoPlayView = VideoPlayView.launchFromActivity(mVideoView, this, mPlayVids, mPlayTitles, openIndex, mPlayNums, "3",this );

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The guard skips the call when the player view is null.
        if(mVideoPlayView!=null){
            mVideoPlayView.onStart(true);
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        TMELog.d(TAG,"onStop..");
        if(mVideoPlayView!=null){
            mVideoPlayView.onStop();
        }
    }

    @Override
    public void onVideoFinish() {
        finish();
    }
}
