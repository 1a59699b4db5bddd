/*
 * Same as the regular font method, but returns the bold font's asset path.
 */
package com.tencent.tga.livesdk.host.impl

import com.tencent.tga.livesdk.host.IHostMethod

/**
 * 提供外部字体
 */
class GetFontBold : IHostMethod {
    override fun execute(json: String?, bytes: ByteArray?): String?{
        return "fonts/FontBold.TTF"
    }
}
