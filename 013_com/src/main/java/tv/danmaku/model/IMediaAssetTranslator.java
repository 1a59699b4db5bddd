/*
 * Turns a media model into ijkplayer types: a whole asset, or its video streams alone.
 */
package tv.danmaku.model;

import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IjkMediaAsset;

public interface IMediaAssetTranslator {
   ArrayList<IjkMediaAsset.MediaAssetStream> getIjkVideoMediaStreams();

   IjkMediaAsset translateToIjkMediaAsset();
}
