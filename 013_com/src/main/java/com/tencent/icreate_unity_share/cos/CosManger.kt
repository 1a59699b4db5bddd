/*
 * Uploads a local video to COS (Tencent Cloud object storage) and reports the object path back
 * through callbacks. The flow runs in three asynchronous stages: a signing request gets temporary
 * credentials and a target directory, a HEAD request checks whether the object already exists, and
 * only when that check fails does a transfer upload start. Each stage builds its own service
 * client from the credentials and the host-supplied "bucket" and "region" parameters. Callers get
 * exactly one of uploadSuccess or onFail per call, except that progress is only logged.
 */
package com.tencent.icreate_unity_share.cos

import android.content.Context
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.HeadObjectRequest
import com.tencent.cos.xml.model.`object`.HeadObjectResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.icreate_network.OnRequestListener
import com.tencent.icreate_network.RequestHelper
import com.tencent.icreate_network.entity.CommonData
import com.tencent.icreate_unity_share.ICreateShare
import com.tencent.icreate_douyin.utils.Logger
import com.syrotro.gcloud.msdk.tools.ThreadUtils
import java.io.File
import java.util.LinkedHashMap

object CosManger {

    const val KEY_CHECK_HTTP = "http"

    /**
     * 上传视频文件到cos
     * @param context 上下文
     * @param videoPath 待上传到cos的视频地址,如果是http地址的话直接返回
     * @param uploadSuccess 上传成功回调, 返回cos地址
     * @param onFail 上传失败回调
     */
    fun cosUpload(
        context: Context,
        videoPath: String,
        uploadSuccess: (cosUrl: String) -> Unit,
        onFail: (errorCode: Int, errorMsg: String?) -> Unit,
    ) {
        // A remote path is returned unchanged without touching the network or checking that the
        // file exists.
        if (videoPath.startsWith(KEY_CHECK_HTTP)) {
            uploadSuccess(videoPath)
            return
        }
        // When no share interface is registered, an empty map is sent, so the signing request has
        // no parameters and "bucket"/"region" lookups later get nothing.
        val cosParams: Map<String, Any> = ICreateShare.shareInterface?.cosInfo() ?: LinkedHashMap()
        getCosToken(
            cosParams,
            videoPath,
            { data, cosPath ->
                // 先检查对象是否已存在, 不存在(或检查失败)时再上传
                checkObject(context,
                    cosPath,
                    data,
                    cosParams,
                    { uploadSuccess(cosPath) },
                    { errorCode, errorMessage ->
                        Logger.e("errorCode=$errorCode, errorMessage=$errorMessage")
                        // Any failure of the existence check, whether not found or a network
                        // error, falls through to a full upload of the same path.
                        uploadFile(context,
                            videoPath,
                            cosPath,
                            data,
                            cosParams,
                            { uploadSuccess(cosPath) },
                            { complete, target ->
                                Logger.d("complete=$complete, target=$target")
                            },
                            { errorCode, errorMessage ->
                                onFail(errorCode ?: -210, errorMessage)
                                Logger.d("upload error errorCode=$errorCode, errorMessage=$errorMessage")
                            })
                    })
            },
            { errorCode, errorMessage ->
                Logger.e("errorCode=$errorCode, errorMessage=$errorMessage")
                // Token failures also reach the caller, including the -204 missing-file case from
                // getCosToken.
                onFail(errorCode ?: -210, errorMessage)
            })
    }

    /**
     * Checks the local file, then posts the host's COS parameters to the signing endpoint and
     * derives the object key from the returned directory plus the local file name.
     */
    private fun getCosToken(
        cosParams: Map<String, Any>,
        videoPath: String,
        success: (CosSecretModel, cosPath: String) -> Unit,
        failure: (errorCode: Int?, errorMessage: String?) -> Unit,
    ) {
        // Existence is checked before any request, so a bad path fails fast with -204 and "file
        // not exists".
        val file = File(videoPath)
        if (!file.exists()) {
            failure(-204, "file not exists")
            return
        }
        RequestHelper.post(
            "iproxy/api/upload_cosSign",
            cosParams,
            listener = object : OnRequestListener<CosSecretModel> {

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    failure(errorCode, errorMessage)
                }

                override fun onSuccess(
                    commonData: CommonData?,
                    data: CosSecretModel?,
                ) {
                    // A non-zero status, missing body or missing envelope is a failure; a null
                    // envelope passes a null code, which cosUpload maps to -210.
                    if (data == null || commonData == null || commonData.status != 0) {
                        failure(commonData?.status, "cos token data is null")
                    } else {
                        // Plain string join with no separator added, e.g. path "share/" and file
                        // "a.mp4" give "share/a.mp4", so the returned path must carry its own
                        // trailing slash.
                        val cosPath = data.path + file.name
                        success(data, cosPath)
                    }
                }

            }
        )
    }

    /**
     * Issues a HEAD on the object key; success means an object with that key already exists, so no
     * upload is needed.
     */
    private fun checkObject(
        context: Context,
        cosPath: String,
        data: CosSecretModel,
        cosParams: Map<String, Any>,
        success: (HeadObjectResult) -> Unit,
        failure: (errorCode: Int?, errorMessage: String?) -> Unit,
    ) = run {
        getXmlService(context, data, cosParams).headObjectAsync(HeadObjectRequest(
            cosParams["bucket"].toString(),
            cosPath), object : CosXmlResultListener {

            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult?) {
                success(result as HeadObjectResult)
            }

            override fun onFail(
                cosXmlRequest: CosXmlRequest?,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?,
            ) {
                // Client-side errors carry the SDK error code, while server errors use the HTTP
                // status code; only one is reported.
                if (clientException != null) {
                    failure(clientException.errorCode, clientException.message)
                } else {
                    failure(serviceException?.statusCode, serviceException?.message)
                }
            }

        })
    }

    /**
     * Starts a transfer upload of the local file to the same bucket and key, posting progress,
     * success and failure to the main thread.
     */
    private fun uploadFile(
        context: Context,
        videoPath: String,
        cosPath: String,
        data: CosSecretModel,
        cosParams: Map<String, Any>,
        success: (cosUrl: String) -> Unit,
        progress: (Long, Long) -> Unit,
        failure: (errorCode: Int?, errorMessage: String?) -> Unit,
    ) {
        val service = getXmlService(context, data, cosParams)
        // Default transfer settings decide whether the file is sent in one request or in parts.
        val transferConfig = TransferConfig.Builder().build()
        val transferManager = TransferManager(service, transferConfig)
        val cosXmlUploadTask: COSXMLUploadTask =
            transferManager.upload(cosParams["bucket"].toString(), cosPath, videoPath, null)

        cosXmlUploadTask.setCosXmlProgressListener { complete, target ->
            ThreadUtils.runOnMainThread {
                progress(complete, target)
            }
        }
        cosXmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                ThreadUtils.runOnMainThread {
                    // Hands back the SDK access URL, though cosUpload ignores it and reports
                    // cosPath instead.
                    success(result.accessUrl)
                }
            }

            override fun onFail(
                request: CosXmlRequest?,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?,
            ) {
                ThreadUtils.runOnMainThread {
                    if (clientException != null) {
                        failure(clientException.errorCode, clientException.message)
                    } else {
                        failure(serviceException?.statusCode, serviceException?.message)
                    }
                }
            }
        })
    }

    /**
     * Builds a new HTTPS client for the configured region each call, using the temporary
     * credentials from the signing response.
     */
    private fun getXmlService(
        context: Context,
        data: CosSecretModel,
        cosParams: Map<String, Any>,
    ): CosXmlSimpleService {
        val serviceConfig = CosXmlServiceConfig.Builder().setRegion(cosParams["region"].toString())
            .isHttps(true).builder()
        // The start and expiry times let the provider treat the session credentials as valid only
        // within that window.
        val myCredentialProvider =
            MySessionCredentialProvider(data.credentials.tmpSecretId,
                data.credentials.tmpSecretKey,
                data.credentials.token,
                data.startTime,
                data.expiredTime)
        return CosXmlSimpleService(context, serviceConfig, myCredentialProvider)
    }


}
