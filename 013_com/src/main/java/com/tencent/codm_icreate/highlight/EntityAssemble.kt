package com.tencent.codm_icreate.highlight

// Looks the request up by ordinal; out-of-range values become UNKNOWN.
fun Int.toCreationRequest(): CreationRequest {
    val creators = CreationRequest.values()
    // Index equals value for 1–3; 0 hits UNKNOWN by ordinal, and -999 falls back to UNKNOWN.
    return if (this >= 0 && creators.size > this) creators[this] else CreationRequest.UNKNOWN
}
