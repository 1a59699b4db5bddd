package bili;

/** Takes the result of each batch NeuronPoster posts. */
public interface UploadResultHandler {
    /**
     * Called for each posted batch with that batch's result.
     */
    void onResult(ResponseBatch result);
}
