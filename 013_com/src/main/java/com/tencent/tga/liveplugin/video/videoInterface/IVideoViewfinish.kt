/*
 * Callback contract invoked once plugin playback reaches the end of the video.
 */
package com.tencent.tga.liveplugin.video.videoInterface

interface IVideoViewfinish {

    /**
     * 插件播放时，播放到终点时的回调
     */
    fun onVideoFinish()
}
