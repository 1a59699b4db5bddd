package bili;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A player container as the player facade drives it: created, given its view, asked for its
 * services, released and destroyed.
 */
public interface IPlayerContainer {
    void initPlayer(Bundle bundle);

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onViewCreated(View view, Bundle savedInstanceState);

    PlayerController getPlayerCoreService();

    RenderService getRenderContainerService();

    GestureListener getDanmakuService();

    VideoController getVideosPlayDirectorService();

    void release();

    void onDestroyView();
}
