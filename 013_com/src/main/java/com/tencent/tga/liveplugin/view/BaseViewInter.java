/*
 * Empty marker interface with no members.
 */
package com.tencent.tga.liveplugin.view;

public interface BaseViewInter {

}
