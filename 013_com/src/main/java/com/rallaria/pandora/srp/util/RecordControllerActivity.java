/*
 * Short-lived activity that relays record commands to the shared recorder manager held by
 * ScreenRecordAssistant. recordHandler launches it with an operate-type extra, onCreate acts on
 * that type, and onActivityResult passes the result back to the manager before finishing. The
 * manager must be set on ScreenRecordAssistant before launch, because onCreate uses it directly.
 */
package com.rallaria.pandora.srp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rallaria.pandora.nsr.IRecorderProtocol;
import com.rallaria.pandora.srp.ScreenRecordAssistant;

public class RecordControllerActivity extends Activity {

    private static final String KEY_OPERATE_TYPE = "key_type";
    private IRecorderProtocol mRecordMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra defaults to 103, the stop path, which stops recording and closes at
        // once.
        int operateType = intent.getIntExtra(KEY_OPERATE_TYPE, 103);
        mRecordMgr = ScreenRecordAssistant.mScreenRecordMgr;

        switch (operateType) {
            case 1:
            case 2:
                mRecordMgr.initRecordEnv(this);
                // For types 1 and 2 the activity stays open and finishes only after
                // onActivityResult arrives; any other type leaves it open with nothing done.
                mRecordMgr.prepareRecordEnv(operateType);
                break;
            case 103:
                mRecordMgr.stopRecord();
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mRecordMgr.handleActivityResult(requestCode, resultCode, data);
        finish();
    }

    public static void recordHandler(int operateType, Context context) {
        Intent intent = new Intent();
        intent.putExtra(KEY_OPERATE_TYPE, operateType);
        intent.setClass(context, RecordControllerActivity.class);
        context.startActivity(intent);
    }
}
