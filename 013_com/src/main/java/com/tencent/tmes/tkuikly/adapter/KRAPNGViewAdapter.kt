/*
 * Builds APNG views for the render layer, each backed by the APNG service that the host service
 * supplies from the service manager.
 */
package com.tencent.tmes.tkuikly.adapter

import android.content.Context
import com.tencent.kuikly.core.render.android.adapter.IAPNGView
import com.tencent.kuikly.core.render.android.adapter.IKRAPNGViewAdapter
import com.tencent.tmes.tkuikly.service.ITMESKHostService
import com.tencent.tmes.tkuikly.service.TMESKServiceManager

class KRAPNGViewAdapter: IKRAPNGViewAdapter {

    private var hostService: ITMESKHostService? = TMESKServiceManager.getServiceInstance()

    override fun createAPNGView(context: Context): IAPNGView {
        // A missing host service gives the view a null service.
        return KRAPNGImpView(context, hostService?.getAPNGService())
    }
}
