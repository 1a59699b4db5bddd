/*
 * Extension properties that turn nullable values into non-null defaults: zero, false or empty
 * string.
 */
package com.tencent.tga.livesdk.util

val Int?.softValue: Int
    get() {
        return this ?: 0
    }

val Float?.softValue: Float
    get() {
        return this ?: 0.0f
    }

val Long?.softValue: Long
    get() {
        return this ?: 0L
    }

val Boolean?.softValue: Boolean
    get() {
        return this ?: false
    }

val String?.softIntValue: Int
    get() {
        // Null or unparsable text, such as "12a" or an overflowing number, gives 0.
        return this?.toIntOrNull() ?: 0
    }

val String?.softValue: String
    get() {
        return this ?: ""
    }
