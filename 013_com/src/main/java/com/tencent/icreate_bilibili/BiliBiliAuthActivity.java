/*
 * Runs a Bilibili OAuth login in an activity and passes the outcome to the listener held by
 * BilibiliToken. onCreate builds the OAuthManager from the client id and package name, registers a
 * code callback and starts the flow. Activity results are forwarded to the manager, and finishing
 * the activity also finishes the manager.
 */
package com.tencent.icreate_bilibili;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bilibili.lib.accountoauth.OAuthManager;

import org.jetbrains.annotations.Nullable;

public class BiliBiliAuthActivity  extends Activity {
    private OAuthManager mManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mManager=new OAuthManager(this,BilibiliConstant.INSTANCE.getClientId(),getPackageName());
        mManager.setOAuthCallback(new OAuthManager.IOauthCallback() {
            @Override
            public void onGetCode(@Nullable String code, @Nullable String errorMessage) {
                Log.e("BiliBiliAuthActivity","code=="+code);
                BilibiliToken.BilibiliCodeUpdateListener lst= BilibiliToken.INSTANCE.getAuthListener();
                // Without a listener this returns before finish, so the activity stays open.
                if(lst==null) {
                    Log.e("BiliBiliAuthActivity","authListener is null");
                    return;
                }
                // A null or empty code counts as failure, reported as -888 with the error message,
                // or an empty string when it is null.
                if (code != null && !code.isEmpty())
                    lst.onCodeUpdate(code);
                else
                    lst.onFailed(-888, (errorMessage == null) ? "" : errorMessage);

                BiliBiliAuthActivity.this.finish();
            }
        });
        mManager.startOauth();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mManager != null) {
            mManager.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void finish() {
        super.finish();
        if (mManager != null) {
            mManager.finish();
        }
    }
}
