/*
 * Holds one shared OkHttpClient, built when the object is first used, with 20-second connect, read
 * and write timeouts and the progress interceptor. As a result, every call made through
 * getClient() reports progress by its request tag.
 */
package com.tencent.icreate_network.download

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object RequestClient {

    private var okHttpClient: OkHttpClient

    /**
     * 链接超时时间
     */
    private const val CONNECT_TIMEOUT = 20 * 1000L

    /**
     * 读取超时时间
     */
    private const val READ_TIMEOUT = 20 * 1000

    /**
     * 写超时时间
     */
    private const val WRITE_TIMEOUT = 20 * 1000

    private const val MAX_REQUEST_PER = 5

    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
        builder.addInterceptor(ProgressInterceptor())
        return builder.build()
    }

    /**
     * The limit is set on the built client's dispatcher, so at most 5 requests run at once to one
     * host and the rest wait in its queue.
     */
    init {
        okHttpClient = buildClient()
        //单个url并发请求最大个数
        okHttpClient.dispatcher.maxRequestsPerHost = MAX_REQUEST_PER
    }

    fun getClient(): OkHttpClient {
        return okHttpClient
    }
}
