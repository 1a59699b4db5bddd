package bili;

/**
 * 布尔值回调接口。
 */
public interface ValueListener {
    /**
     * 回调方法。
     *
     * @param newValue 回调的布尔值
     */
    void onStateChanged(boolean newValue);
}
