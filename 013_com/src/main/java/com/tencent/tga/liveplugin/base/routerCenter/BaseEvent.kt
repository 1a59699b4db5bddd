package com.tencent.tga.liveplugin.base.routerCenter

/**
 * Subclasses are registered with TGARouter and invoked through its execute method.
 */
abstract class BaseEvent(value: Any? = null) {
    /**
     * 定义层间交互的通知event
     * type 对应于 interfaceType
     * params 多个对应于方法的param
     */
    abstract fun execute(type: Int?, vararg params: Any): Any?
}
