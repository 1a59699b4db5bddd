/*
 * Host method answering any call with the regular font's fixed asset path.
 */
package com.tencent.tga.livesdk.host.impl

import com.tencent.tga.livesdk.host.IHostMethod

/**
 * 提供外部字体
 */
class GetFont : IHostMethod {
    override fun execute(json: String?, bytes: ByteArray?): String?{
        return "fonts/Font.TTF"
    }
}
