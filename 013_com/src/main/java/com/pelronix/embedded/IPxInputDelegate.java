package com.pelronix.embedded;

/** Replaces the default soft keyboard for the pages' input fields (PxInputSystem.SetInputDelegate). */
public interface IPxInputDelegate {
    /**
     * listener receives the collected text through OnInputText.
     */
    boolean OnActivateInput(EPxKeyBoardType type, String defaultText, String hint, IPxInputTextListener listener);

    boolean OnDeactivateInput();
}
