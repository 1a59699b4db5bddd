/*
 * Kotlin helpers over org.json: iterating arrays, encoding an object as UTF-8 bytes, building an
 * object from a map and reading an asset file as JSON. Each helper catches its own exceptions and
 * falls back to an empty or null result instead of throwing.
 */
package com.tencent.tga.liveplugin.base.util

import android.content.Context

import java.io.InputStream

import org.json.JSONArray
import org.json.JSONObject

/**
 * Skips elements that are not JSON objects, because optJSONObject yields null for them.
 */
fun JSONArray.forEach(callback: (JSONObject) -> Unit) {
    val length = length()
    for (index in 0 until length) {
        val data = optJSONObject(index)
        if (data != null) {
            callback(data)
        }
    }
}

fun JSONArray.forEachString(callback: (String) -> Unit) {
    val length = length()
    for (index in 0 until length) {
        val data = optString(index)
        if (data != null) {
            callback(data)
        }
    }
}

fun JSONObject.toByteArrayUtf8(): ByteArray {
    // Stays an empty array if encoding fails.
    var data = byteArrayOf()
    try {
        data = toString().toByteArray(charset("utf-8"))
    } catch (e: Exception) {
    }
    return data
}

fun Map<*, *>.toJson(): JSONObject {
    val json = JSONObject()
    try {
        this.forEach {
            // Keys pass through toString, so a map of 1 to "a" becomes {"1":"a"}; an exception
            // stops the loop and returns the entries put so far.
            json.put(it.key.toString(), it.value)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return json
}

fun loadJSONFromAsset(context: Context, fileName: String): JSONObject? {
    var json: JSONObject? = null
    var inputStream: InputStream? = null
    try {
        inputStream = context.assets.open(fileName)
        val size = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        // Decodes the bytes with the platform default charset.
        json = JSONObject(String(buffer))
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            inputStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    // Null when the asset cannot be opened or its content is not a JSON object.
    return json
}
