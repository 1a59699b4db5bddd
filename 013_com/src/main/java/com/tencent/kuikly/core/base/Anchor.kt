/*
 * Holds two floats and prints them separated by a space.
 */
package com.tencent.kuikly.core.base

class Anchor(private val x: Float, private val y: Float) {

    override fun toString(): String {
        return "$x $y"
    }

    companion object {
        val DEFAULT = Anchor(0.5f, 0.5f)
    }
}
