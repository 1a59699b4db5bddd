package com.tencent.videocut.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

/**
 * JSON to and from objects. Text that is not JSON of the asked shape reads as null (an empty map
 * for [json2Map]).
 */
object GsonUtils {
    /** Whole numbers in maps and lists read as Long, not Double. */
    private val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    fun obj2Json(obj: Any?): String? = gson.toJson(obj)

    fun <T> json2ObjList(json: String?, clazz: Class<in T>): List<T>? {
        return try {
            gson.fromJson<List<T>>(json ?: return null, TypeToken.getParameterized(List::class.java, clazz).type)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun json2Map(json: String?): Map<String, Any> {
        return try {
            gson.fromJson<Map<String, Any>>(json ?: return emptyMap(), object : TypeToken<Map<String, Any>>() {}.type) ?: emptyMap()
        } catch (e: JsonParseException) {
            emptyMap()
        }
    }
}
