// Stand-in for the page framework's code modes (com.tencent.kuikly render, Android); here every
// page runs in this process whatever the mode.
package com.tencent.kuikly.core.render.android.context

enum class KuiklyRenderCoreExecuteMode {
    DEX,
    JS
}
