/*
 * Maps each critical level to the integer code that RedPacket.setCriticalLevel compares against.
 */
package com.tencent.tga.liveplugin.live.redpacket.model

enum class CriticalLevel(val value: Int) {
	kNoCritical(0),
	kMiddleCritial(1),
	kHighCritial(2)
}
