/*
 * Appends map entries to a URL as key=value query pairs, joined with &.
 */
package com.tencent.icreate_network.utils

//拼接接口参数
object ParmaHelper {
    @Suppress("NAME_SHADOWING")
    fun appendParams(url: String, params: Map<String, Any?>): String {
        var url = url
        // An empty URL or an empty map returns the URL unchanged.
        if (url.isNotEmpty() && params.isNotEmpty()) {
            val builder = StringBuilder(url)
            if (!url.contains("?")) {
                builder.append("?")
            }
            // Entries with empty keys are skipped, and a null value is written as the text null,
            // so "h/p" with {a=1, b=null} gives h/p?a=1&b=null.
            for ((key, value) in params) {
                if (key.isNotEmpty()) {
                    if (!builder.endsWith("?")) {
                        builder.append("&")
                    }
                    builder.append(key).append("=").append(value)
                }
            }
            url = builder.toString()
        }
        return url
    }
}
