/*
 * Callback given a texture's address as a long on release; serializable.
 */
package com.rallaria.pandora.srp;

import java.io.Serializable;

public interface ITextureReleasable extends Serializable {
    void onTextureRelease(long addr);
}
