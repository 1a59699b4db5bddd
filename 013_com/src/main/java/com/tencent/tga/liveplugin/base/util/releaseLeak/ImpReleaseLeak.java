/*
 * Declares a single releaseLeak hook for objects that drop their own references.
 */
package com.tencent.tga.liveplugin.base.util.releaseLeak;

public interface ImpReleaseLeak{
    public void releaseLeak();
}
