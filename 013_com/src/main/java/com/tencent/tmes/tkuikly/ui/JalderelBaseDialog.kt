package com.tencent.tmes.tkuikly.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.tencent.tmes.tkuikly.common.TMESConstants
import com.tencent.tmes.tkuikly.service.TMESKServiceManager

/**
 * The dialog of a full-screen page; with the notch switch on its content also covers the notch.
 */
class JalderelBaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (TMESConstants.notchAdapterSwitch && window != null) {
            TMESKServiceManager.getServiceInstance()?.fullScreenUseStatus(window)
        }
    }
}
