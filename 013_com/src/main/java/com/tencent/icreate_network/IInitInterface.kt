package com.tencent.icreate_network

import com.tencent.icreate_network.entity.AuthEntity

/**
 * What the host app tells [RequestHelper] about itself (clientInfo) and the signed-in user
 * (authInfo); both are read for every request.
 */
interface IInitInterface {
    /**
     * Read on every request; its "appId" entry is part of the signature of authenticated requests.
     */
    fun clientInfo(): Map<String, Any>
    fun authInfo(): AuthEntity
}
