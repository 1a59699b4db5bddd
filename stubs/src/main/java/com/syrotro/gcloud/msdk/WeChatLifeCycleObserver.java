package com.syrotro.gcloud.msdk;

import android.content.Intent;
import android.os.Bundle;

import com.syrotro.gcloud.msdk.core.interfaces.ILifeCycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat app channel's lifecycle observer (named in MSDKConfig.ini's
 * MSDK_LIFECYCLE_OBSERVERS as "WeChat"): the chat SDK has nothing to do with the events here, so
 * it only keeps their names in {@link #events}.
 */
public class WeChatLifeCycleObserver implements ILifeCycle {
    public static final List<String> events = new ArrayList<>();

    private static void keep(String event) {
        synchronized (events) {
            events.add(event);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        keep("onCreate");
    }

    @Override
    public void onStart() {
        keep("onStart");
    }

    @Override
    public void onResume() {
        keep("onResume");
    }

    @Override
    public void onPause() {
        keep("onPause");
    }

    @Override
    public void onStop() {
        keep("onStop");
    }

    @Override
    public void onDestroy() {
        keep("onDestroy");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        keep("onSaveInstanceState");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        keep("onActivityResult");
    }

    @Override
    public void onNewIntent(Intent intent) {
        keep("onNewIntent");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        keep("onRequestPermissionsResult");
    }
}
