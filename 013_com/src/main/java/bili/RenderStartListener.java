/*
 * Callbacks fired separately when audio and when video rendering begin.
 */
package bili;

public interface RenderStartListener
{
	void onAudioRenderStart();

	void onVideoRenderStart();
}
