/*
 * Gives a stable random identifier: the first call generates a UUID and stores it in a private
 * preferences file, and every later call returns the stored value.
 */
package com.tencent.codm_icreate.utils

import android.content.Context
import java.util.UUID

/**
 * 生成并持久化一个伪造的deviceId
 */
internal object FakeDeviceUtils {
    private const val FAKE_DATA = "icreate_fake_data"
    private const val DEVICE_ID = "fake_device_id"

    fun obtainDeviceId(context: Context): String {
        val sharedPreferences = context.getSharedPreferences(FAKE_DATA, Context.MODE_PRIVATE)
        val deviceId = sharedPreferences.getString(DEVICE_ID, "")
        // A missing key and a stored empty string both count as absent, so either case produces a
        // new UUID.
        if (deviceId.isNullOrEmpty()) {
            val newDeviceId = UUID.randomUUID().toString()
            // apply writes in the background, but the new value is returned at once without
            // waiting for the write.
            sharedPreferences.edit().putString(DEVICE_ID, newDeviceId).apply()
            return newDeviceId
        }
        return deviceId
    }
}
