/*
 * Declares a single no-argument callback, onConfigsUpdated, for implementers to supply.
 */
package com.tencent.tga.liveplugin.view;

public interface IConfigUpdatedListener {
    void onConfigsUpdated();
}
