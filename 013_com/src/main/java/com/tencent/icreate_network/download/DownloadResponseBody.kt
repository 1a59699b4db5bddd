/*
 * Wraps an OkHttp response body so that each read from its source adds the bytes read to a running
 * count. It then sends the fraction done to the DownLoadHandler registered under the request tag.
 * Length and type pass straight through to the wrapped body.
 */
package com.tencent.icreate_network.download

import java.io.IOException

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class DownloadResponseBody constructor(
    private val responseBody: ResponseBody,
    private val tag: Any?
) : ResponseBody() {

    /**
     * Built once on the first source() call, so repeated calls share one stream and one byte
     * counter.
     */
    private val bufferedSource: BufferedSource by lazy {
        source(responseBody.source()).buffer()
    }
    private var downloadBytesRead = 0L

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        return bufferedSource
    }

    private fun source(source: Source): Source {
        downloadBytesRead = 0L
        return object : ForwardingSource(source) {
            //读取,回调进度
            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                val bytesRead = super.read(sink, byteCount)
                // A result of -1 marks the end of the stream, so no progress is sent and the count
                // stays unchanged.
                if (bytesRead != -1L) {
                    // Progress is downloadBytesRead divided by contentLength(): 500 of 1000 bytes
                    // sends 0.5, and an unknown length of -1 makes the value negative.
                    downloadBytesRead += bytesRead
                    //回调，如果contentLength()不知道长度，会返回-1
                    //根据请求的tag取出对应的回调
                    DownloadListenerManager.getDownloadHandler(tag)?.sendProgressMessage(
                        (1.0f * downloadBytesRead / contentLength()).toFloat()
                    )
                }
                return bytesRead
            }
        }
    }
}
