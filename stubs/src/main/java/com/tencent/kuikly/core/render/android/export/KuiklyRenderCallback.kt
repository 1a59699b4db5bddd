// Stand-in for the page framework's render callback type (com.tencent.kuikly render, Android).
package com.tencent.kuikly.core.render.android.export

typealias KuiklyRenderCallback = (result: Any?) -> Unit
