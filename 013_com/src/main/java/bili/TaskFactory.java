/*
 * Builds a typed Task from a Request and a Callback.
 */
package bili;

public interface TaskFactory {

    <T> Task<T> createTask(Request request, Callback<T> callback);
}
