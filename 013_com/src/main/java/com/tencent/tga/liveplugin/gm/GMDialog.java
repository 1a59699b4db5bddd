/*
 * Dialog offering a close button, a button that opens TestPage with fixed activity parameters, and
 * a radio group that switches between the test and normal environments. The environment choice is
 * read from and written to GMConfigs. The radio state is set before the listener is attached, so
 * opening the dialog does not write a value. A change is saved at once but, as the toast tells the
 * user, only takes effect after the process restarts.
 */
package com.tencent.tga.liveplugin.gm;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.view.BaseDialog;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class GMDialog extends BaseDialog {
    private static final String TAG = "GMDialog";

    public GMDialog(Context context) {
        super(context, R.style.Dialog);
        setLayout(R.layout.tmes_gm_dialog, null);
        // Color 0 gives a fully transparent window background, so only the layout's own drawing
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView() {
        View rootView = findViewById(R.id.gm_root);
        // Clears any padding the layout defines on the root.
        rootView.setPadding(0, 0, 0, 0);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.gm_btn_jalderel_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the page-open event is published.
                onBackPressed();

                try {
                    JSONObject params = new JSONObject("{\"activity_id\":\"activity_127\",\"isDialogType\":0,\"picVer\":\"ver2\"}");
                    // The open request goes out as a NotificationCenter event, and whatever
                    // handles TMESPageEvent opens the page.
                    NotificationCenter.defaultCenter().publish(
                            TMESPageEvent.obtainOpenPageEvent("TestPage", params));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        enviromentView();


    }

    private void enviromentView() {
        RadioGroup rgEnv = findViewById(R.id.gm_rg_env);

        RadioButton gmRbEnvTest = findViewById(R.id.gm_rb_env_test);
        RadioButton gmRbEnvNormal = findViewById(R.id.gm_rb_env_normal);

        String curEnvName = GMConfigs.getEnvType(getContext());
        // If the stored value matches neither constant, no button starts checked.
        if (GMConfigs.ENV_TEST.equals(curEnvName)) {
            gmRbEnvTest.setChecked(true);
        } else if (GMConfigs.ENV_NORMAL.equals(curEnvName)) {
            gmRbEnvNormal.setChecked(true);
        }

        rgEnv.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String envName = null;
                if (checkedId == R.id.gm_rb_env_test) {
                    envName = GMConfigs.ENV_TEST;
                } else if (checkedId == R.id.gm_rb_env_normal) {
                    envName = GMConfigs.ENV_NORMAL;
                } else {
                    ToastUtil.show(getContext(), "切换失败：checkedId异常");
                    return;
                }

                GMConfigs.setEnvType(getContext(), envName);

                ToastUtil.showLong(getContext(), "切换成功：杀进程重启生效, envName="+envName);
            }
        });
    }


}
