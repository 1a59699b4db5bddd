package bili;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos a player plays: each video (render request) has items, each made by a request
 * factory. Observers are told when the set changes.
 */
public abstract class VideoDataSource {
    /**
     * A plain, unsynchronized list that callers add to and remove from directly.
     */
    public final List<DataSourceObserver> observers = new ArrayList<>();

    public abstract int getSize();

    public abstract RenderRequest getVideo(int index);

    public abstract int getItemCount(RenderRequest video);

    public abstract RenderRequest.RequestFactory getRequestFactory(RenderRequest video, int itemIndex);

    public interface DataSourceObserver {
        void updateCurrentVideo(boolean withChangeVideo);
    }
}
