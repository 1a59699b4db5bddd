/*
 * Routes text and key input to whichever native view asked for it. OnActivateInput records the
 * view id and either hands input to a registered delegate, whose text callback feeds
 * OnKeyboardInput, or focuses the hidden PxInputEditText and shows the soft keyboard.
 * OnDeactivateInput clears the id and hides the keyboard. OnKeyboardInput and OnKeyEvent reach the
 * native core only while a view id above zero is set, and Init must add the edit text before the
 * default path can show the keyboard.
 */
package com.pelronix.embedded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelronix.embedded.Native.PxEmbedNative;

public class PxInputSystem {
    /**
     * Keyboard type codes.
     */
    public static final int EPxInputKeyBoard_Default = 0;
    public static final int EPxInputKeyBoard_Number = 1;
    public static final int EPxInputKeyBoard_Password = 2;

    private static PxInputEditText gInputEditText = null;
    /**
     * 0 means no view is active, and input arriving then is dropped.
     */
    private static int gIntCurrentViewId = 0;
    private static IPxInputDelegate gIPxInputDelegate = null;

    /**
     * The context must be an Activity; the 2 by 2 field is added at the bottom of its content only
     * once, and exceptions are printed rather than thrown.
     */
    public static void Init(@NonNull Context context) {
        try {
            if (gInputEditText == null) {
                gInputEditText = new PxInputEditText(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(2, 2);
                params.gravity = Gravity.BOTTOM;
                ((Activity)context).addContentView(gInputEditText, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void UnInit(Context context) {
        // The instance is captured before the field is cleared, so the posted runnable still
        // disposes the old field on the main thread.
        PxInputEditText tempInputEditText = gInputEditText;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (tempInputEditText != null) {
                        tempInputEditText.Dispose();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        gInputEditText = null;
    }

    public static void SetInputDelegate(IPxInputDelegate listener) {
        gIPxInputDelegate = listener;
    }

    /**
     * Returns the showSoftInput result, or false when there is no edit text, no input method
     * manager, or an exception.
     */
    private static boolean DefaultActivateInput(EPxKeyBoardType enType, String strDefault, String strHint) {
        try {
            if (gInputEditText != null) {
                gInputEditText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) PxEmbedMgr.GetMainContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    return inputManager.showSoftInput(gInputEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean DefaultDeactivateInput() {
        try {
            if (gInputEditText != null) {
                InputMethodManager inputManager = (InputMethodManager) PxEmbedMgr.GetMainContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    return inputManager.hideSoftInputFromWindow(gInputEditText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * A registered delegate takes precedence and its result is returned; otherwise the default
     * path shows the soft keyboard. The view id is set first, so text delivered during activation
     * already goes to that view. Exceptions give false.
     */
    public static boolean OnActivateInput(int nViewId, EPxKeyBoardType enType, String strDefault, String strHint) {
        try {
            gIntCurrentViewId = nViewId;
            if (gIPxInputDelegate != null) {
                return gIPxInputDelegate.OnActivateInput(enType, strDefault, strHint, new IPxInputTextListener() {
                    public void OnInputText(String characters, boolean isDoubleByte, boolean isBackSpace, boolean isDB) {
                        PxInputSystem.OnKeyboardInput(characters, isDoubleByte, isBackSpace, isDB);
                    }
                });
            }
            return DefaultActivateInput(enType, strDefault, strHint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean OnDeactivateInput(int nViewId) {
        try {
            gIntCurrentViewId = 0;
            if (gIPxInputDelegate != null) {
                // Apart from the delegate's own result, this returns true even when hiding the
                // keyboard fails or throws.
                return gIPxInputDelegate.OnDeactivateInput();
            }
            DefaultDeactivateInput();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 异常处理, 对应 C++ ViewKeyBoardInput
     */
    public static void OnKeyboardInput(String content, boolean isDoubleByte, boolean isDB, boolean isDb) {
        try {
            // Input is dropped when no view is active.
            if (gIntCurrentViewId > 0) {
                PxEmbedNative.ViewKeyBoardInput(gIntCurrentViewId, content, isDoubleByte, isDB, isDb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the 8 and 13 codes translated by PxInputEditText and forwards them only to the
     * active view.
     */
    public static void OnKeyEvent(int keyCode) {
        try {
            if (gIntCurrentViewId > 0) {
                PxEmbedNative.ViewKeyEvent(gIntCurrentViewId, keyCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
