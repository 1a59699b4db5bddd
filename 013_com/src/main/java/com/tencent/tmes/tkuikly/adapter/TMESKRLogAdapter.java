package com.tencent.tmes.tkuikly.adapter;

import com.tencent.kuikly.core.render.android.adapter.IKRLogAdapter;

/**
 * The render side's log adapter; the page layer's own log goes through KTLog.
 */
public class TMESKRLogAdapter implements IKRLogAdapter {
}
