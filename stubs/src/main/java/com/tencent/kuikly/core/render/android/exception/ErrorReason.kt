// Stand-in for the page framework's load failure reasons (com.tencent.kuikly render, Android).
package com.tencent.kuikly.core.render.android.exception

enum class ErrorReason {
    INIT
}
