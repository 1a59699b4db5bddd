// Stand-in for the page framework's page-view host interface (com.tencent.kuikly render, Android),
// written from its implementation in 013's page host (TMESKFrameLayout).
package com.tencent.kuikly.core.render.android.expand

import com.tencent.kuikly.core.render.android.IKuiklyRenderExport
import com.tencent.kuikly.core.render.android.context.KuiklyRenderCoreExecuteMode
import com.tencent.kuikly.core.render.android.exception.ErrorReason

interface KuiklyRenderViewDelegatorDelegate {
    fun coreExecuteMode(): KuiklyRenderCoreExecuteMode = KuiklyRenderCoreExecuteMode.DEX

    fun registerTDFModule(jalderelRenderExport: IKuiklyRenderExport) {
    }

    fun registerExternalRenderView(jalderelRenderExport: IKuiklyRenderExport) {
    }

    fun registerViewExternalPropHandler(iJalderelRenderExport: IKuiklyRenderExport) {
    }

    fun registerExternalModule(iJalderelRenderExport: IKuiklyRenderExport) {
    }

    fun onJalderelRenderViewCreated() {
    }

    fun onJalderelRenderContentViewCreated() {
    }

    fun onPageLoadComplete(isSucceed: Boolean, errorReason: ErrorReason?, executeMode: KuiklyRenderCoreExecuteMode) {
    }

    fun softInputMode(): Int? = null
}
