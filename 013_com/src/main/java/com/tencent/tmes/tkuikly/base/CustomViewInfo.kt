/*
 * Pairs a custom view name with its render view export; both start null.
 */
package com.tencent.tmes.tkuikly.base

import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport

class CustomViewInfo {
    var viewName: String? = null
    var viewExport: IKuiklyRenderViewExport? = null
}
