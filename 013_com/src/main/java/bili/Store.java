package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The raw store under BatchedSharedPreferences: reads values and takes a batch of changes, by
 * commit (written now) or apply (written on the executor, then the callback gets the changed keys).
 */
public interface Store {
    Map<String, ?> getAll();

    <T> T get(String key, T defaultValue);

    /**
     * Writes the batch at once. The keys it changes are added to changedKeys for the caller.
     */
    boolean commit(boolean clearAll, Map<String, LazyValue> extra, ArrayList<String> changedKeys);

    /**
     * Returns before the write is done. The callback gets the changed keys only after the executor
     * has written them.
     */
    void apply(boolean clearAll, Map<String, LazyValue> extra, Executor executor, Function1<? super ArrayList<String>, Unit> callback);
}
