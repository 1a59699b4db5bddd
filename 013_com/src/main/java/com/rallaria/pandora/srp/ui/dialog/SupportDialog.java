/*
 * Plain dialog built from a floating panel's context; it closes on outside touches and uses the
 * system-alert window type to appear above app windows.
 */
package com.rallaria.pandora.srp.ui.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.rallaria.pandora.srp.ui.component.FloatPanel;

public class SupportDialog extends Dialog {
    public SupportDialog(FloatPanel fp) {
        super(fp.getContext());
        setCanceledOnTouchOutside(true);
        Window window = getWindow();

        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

    }

}
