package com.tencent.icreate_network

import com.tencent.icreate_network.entity.CommonData

/**
 * Result of a [RequestHelper] request, on the main thread: the server's answer with its data
 * read as [T], or a failure (HTTP status or -1) when no answer could be read.
 */
interface OnRequestListener<T> {
    /**
     * data is null when the answer has no "data" field or that field is JSON null.
     */
    fun onSuccess(commonData: CommonData?, data: T?)
    fun onFailure(errorCode: Int, errorMessage: String?)
}
