package com.tencent.tmes.tkuikly.common

/**
 * jalderel bundle更新事件
 */
class TMESJalderelBundleUpdateEvent
