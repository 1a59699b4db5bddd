/*
 * Declares top-level constants: the map key "type" and integer result codes, with SUCCESS at 200
 * and every error code negative.
 */
package com.tencent.codm_icreate.unity

public const val UNITY_KEY_TYPE: String = "type"
public const val SUCCESS: Int = 200
public const val ERROR: Int = -404
// Unity-Native Exception Code
public const val ERROR_TEMPLATE: Int = -103
public const val ERROR_NOT_FOUND: Int = -104
public const val ERROR_EXPORT: Int = -105
public const val ERROR_INIT: Int = -106
public const val ERROR_ANALYSE: Int = -107
public const val ERROR_PARAMS: Int = -108
public const val ERROR_SDK_DISABLE: Int = -409
