/*
 * Empty marker interface for model types.
 */
package com.tencent.tga.liveplugin.base.model;

public interface BaseModel {
}
