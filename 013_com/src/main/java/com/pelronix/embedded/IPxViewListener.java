package com.pelronix.embedded;

/** What a PixUI view tells its host. */
public interface IPxViewListener {
    /**
     * Argument order differs from OnLoadComplete: code first here, message first there.
     */
    void OnViewLoaded(int code, String message);

    void OnViewDestroy();

    void OnLoadComplete(String message, int code);

    void OnInternalError(int internal, String message);

    void OnMessage(String message);

    void OnExternalOpen(String url, String first, String second, boolean popup, IPxExternOpenListener listener);

    void OnExternalClose();

    void OnEventTransform(EPxTransformType type, int flag, int step);

    void OnSetWindowPriority(int flag);

    void OnSetWindowPass(boolean pass);

    /**
     * A boxed Boolean, so it can be null; unboxing it without a check can throw.
     */
    Boolean OnEventConfirm(String arg);

    String OnEventPrompt(String text, String defaultText);
}
