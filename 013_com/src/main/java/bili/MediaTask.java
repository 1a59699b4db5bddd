package bili;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * mHandler must be set before sendStart or sendStop. They post messages 2 and 3 with this task as
 * obj.
 */
public abstract class MediaTask<R, E> {
    public Handler mHandler;
    public String tag = "";
    public boolean task_cancelled;
    public final List<MediaTask<?, ?>> tasks_dependents = new ArrayList<>(0);
    public final List<MediaTask<?, ?>> tasks_needed = new ArrayList<>(0);
    public boolean task_finished = false;

    public final void sendStart() {
        Message message = this.mHandler.obtainMessage(2);
        message.obj = this;
        this.mHandler.sendMessage(message);
    }

    public final void sendStop() {
        Message message = this.mHandler.obtainMessage(3);
        message.obj = this;
        this.mHandler.sendMessage(message);
    }

    public abstract void execute();

    public abstract E getError();

    public abstract String getName();

    public abstract R getValue();

    public abstract void release();
}
