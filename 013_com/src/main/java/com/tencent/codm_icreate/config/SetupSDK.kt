/*
 * Starts the SDK in init. It stores the host callback, then configures RequestHelper with client
 * and auth info drawn from that callback. It then requests remote configuration and starts
 * sharing. parseConfig copies the ConfigModel returned through the listener into GlobalConfig, so
 * GlobalConfig keeps its defaults until a response is parsed, or if the request fails. The user ID
 * comes from the host callback and falls back to a random UUID.
 */
package com.tencent.codm_icreate.config

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import com.tencent.codm_icreate.IAICreateAppInterface
import com.tencent.codm_icreate.ICreatorCallback
import com.tencent.codm_icreate.share.ShareHelper
import com.tencent.codm_icreate.utils.FakeDeviceUtils
import com.tencent.icreate_network.IInitInterface
import com.tencent.icreate_network.OnRequestListener
import com.tencent.icreate_network.RequestHelper
import com.tencent.icreate_network.entity.AuthEntity
import com.tencent.icreate_network.entity.CommonData
import java.util.UUID

object SetupSDK {

    private const val TAG = "ICreateSDK"
    private const val SOURCE = "codm"
    private const val PACKAGE_NAME = "com.tencent.tmgp.cod"
    const val APP_ID = "101"
    const val BIZ = 360

    /**
     * ICreatorCallback is set first because initNetwork reads the login user type from it.
     * initNetwork runs before requestConfig, which posts through RequestHelper.
     */
    fun init(activity: Activity, appId: String?, callbackInterface: IAICreateAppInterface?): Unit {
        ICreatorCallback.init(callbackInterface)
        initNetwork(activity)
        requestConfig(activity)
        ShareHelper.initShare(activity)
    }

    private fun requestConfig(context: Context) {
        RequestHelper.post(
            "iproxy/api/get_config",
            mutableMapOf(),
            mutableMapOf(),
            object : OnRequestListener<ConfigModel> {
                override fun onSuccess(commonData: CommonData?, data: ConfigModel?) {
                    val dataModel = data as ConfigModel?
                    parseConfig(context, dataModel)
                }

                // Failure is only logged, so GlobalConfig keeps its defaults: the SDK stays
                // enabled and no share permissions are stored.
                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    Log.e(TAG, "No iCreate configuration has been fetched, err:$errorMessage")
                }

            },
            false
        )
    }

    /**
     * A null model leaves GlobalConfig untouched. A missing shareModule or douyin entry stores an
     * empty permission list.
     */
    private fun parseConfig(context: Context, data: ConfigModel?) {
        if (data == null) {
            Log.e(TAG, "No iCreate configuration has been fetched.")
            return
        }
        GlobalConfig.isEnableSDK = data.enableSDK
        GlobalConfig.setDouYinSharePermissions(data.shareModule?.douyin?.permissions)
    }

    private fun initNetwork(context: Context) {
        val userTypeStr = ICreatorCallback.loginUserType()
        // The user type is read once, at init: "2" gives 2, while null or non-numeric text such as
        // "abc" gives 3.
        val userType = userTypeStr?.toIntOrNull() ?: 3
        RequestHelper.init(object : IInitInterface {
            // loginUserId runs each time client or auth info is built, so with no login ID each
            // call yields a new random UUID.
            override fun clientInfo(): Map<String, Any> {
                return mapOf(
                    "appId" to APP_ID,
                    "appName" to SOURCE,
                    "appVer" to "1.0.822",
                    "sdkVer" to "1.0.822",
                    "appBuId" to PACKAGE_NAME,
                    "devId" to "iCreate",
                    "devMod" to Build.MODEL,
                    "source" to SOURCE,
                    "osName" to "Android",
                    "userId" to loginUserId()
                )
            }

            override fun authInfo(): AuthEntity {
                return AuthEntity(
                    BIZ,
                    loginUserId(),
                    SOURCE,
                    userType,
                    FakeDeviceUtils.obtainDeviceId(context),
                )

            }

        })
    }

    /**
     * Returns a random UUID when the host reports a null or empty ID. The result is not stored.
     */
    fun loginUserId(): String {
        var userId = ICreatorCallback.loginUserID()
        if (userId.isNullOrEmpty()) {
            userId = UUID.randomUUID().toString()
            Log.e(TAG, "login user id is null or empty, use random id:$userId")
        } else {
            Log.i(TAG, "Got login user id:$userId.")
        }
        return userId
    }

}
