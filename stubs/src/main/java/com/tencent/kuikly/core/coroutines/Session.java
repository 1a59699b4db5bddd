// Stand-in for the page framework's coroutine scope (com.tencent.kuikly core), written from its
// caller (app.core.util.LazyUtil, whose suspending wait runs on it).
package com.tencent.kuikly.core.coroutines;

public interface Session {
}
