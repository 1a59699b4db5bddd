// Stand-in for the maker's video player SDK: the surface a player draws into.
package com.tencent.superplayer.view;

import android.view.Surface;

public interface ISPlayerVideoView {
    /** The surface to draw on, or null while there is none. */
    Surface getSurface();
}
