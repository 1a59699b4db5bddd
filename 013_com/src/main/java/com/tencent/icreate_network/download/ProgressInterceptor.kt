/*
 * Lets the request go through, then swaps the response body for a DownloadResponseBody keyed by
 * the request tag, so reading the body reports progress.
 */
package com.tencent.icreate_network.download

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse: Response = chain.proceed(chain.request())
        return originalResponse.newBuilder().body(
            DownloadResponseBody(originalResponse.body!!, chain.request().tag())
        ).build()
    }
}
