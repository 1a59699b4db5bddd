// Stand-in for the page framework's view animation (com.tencent.kuikly core), written from its
// callers (app.core.util.ViewNode): the type of a view's animation frames; no page here creates one.
package com.tencent.kuikly.core.base;

public final class Animation {
}
