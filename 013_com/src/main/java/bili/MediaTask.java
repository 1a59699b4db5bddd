package bili;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * handler must be set before sendError or sendSucceed. They post messages 2 and 3 with this task
 * as obj.
 */
public abstract class MediaTask<R, E> {
    public Handler handler;
    public String groupId = "";
    public boolean canceled;
    public final List<MediaTask<?, ?>> dependents = new ArrayList<>(0);
    public final List<MediaTask<?, ?>> pending = new ArrayList<>(0);
    public boolean completed = false;
    /** Whether the group waits for this task before it reports all (updated) tasks done. */
    public boolean updated;

    public final void sendError() {
        Message message = this.handler.obtainMessage(2);
        message.obj = this;
        this.handler.sendMessage(message);
    }

    public final void sendSucceed() {
        Message message = this.handler.obtainMessage(3);
        message.obj = this;
        this.handler.sendMessage(message);
    }

    public abstract void execute();

    public abstract E getError();

    public abstract String getName();

    public abstract R getValue();

    public abstract void release();
}
