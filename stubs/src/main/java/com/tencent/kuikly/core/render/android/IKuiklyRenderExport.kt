// Stand-in for the page framework's render registry (com.tencent.kuikly render, Android), written
// from its callers (013's page host): the host names its modules and views here.
package com.tencent.kuikly.core.render.android

import android.content.Context
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule

interface IKuiklyRenderExport {
    fun moduleExport(moduleName: String, creator: () -> KuiklyRenderBaseModule)

    fun renderViewExport(viewName: String, creator: (Context) -> IKuiklyRenderViewExport)
}
