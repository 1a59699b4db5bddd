// Stand-in for the maker's video player SDK: the view a player draws into.
package com.tencent.superplayer.view;

public interface ISPlayerVideoView {
}
