package com.syrotro.gcloud.msdk.core.interfaces;

import android.content.Intent;
import android.os.Bundle;

/** An observer of the game activity's lifecycle, as the lifecycle dispatcher hands it on. */
public interface ILifeCycle {
    void onCreate(Bundle bundle);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    /**
     * The arrays are parallel: grantResults[i] answers permissions[i].
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
