package com.bilibili.lib.accountoauth;

import android.app.Activity;

/**
 * Stand-in for the account OAuth SDK's web sign-in screen (com.bilibili.lib.accountoauth): the
 * page bridge sets its result when the page hands over a code.
 */
public class OauthWebActivity extends Activity {
}
