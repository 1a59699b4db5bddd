/*
 * Detects which game engine is present by probing for engine classes through reflection, and
 * exposes one shared Platform that fetches the engine's Activity and delivers Message objects to
 * the game. findPlatform tries Cocos, then Unity, then Unreal. If none is found, it falls back to
 * a base Platform that has no Activity and calls the named one-String static method on
 * jni.JniWrapper. Exceptions from the reflective calls are caught and logged through Logger.d, so
 * failures show up as a null Activity or an undelivered message, not as a thrown exception.
 */
package com.jalnovel.gcloud.gem.platform;

import android.app.Activity;
import android.content.Context;

import com.jalnovel.gcloud.gem.utils.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Platform {
    /**
     * Chosen once when Platform is initialized; the choice depends only on which engine classes
     * can be loaded at that moment.
     */
    private static Platform sPlatform = findPlatform();

    public static Platform get() {
        return sPlatform;
    }
    private Platform() {}

    /**
     * Looks up a public static method named msg.methodName that takes one String on jni.JniWrapper
     * and calls it with content on the caller's thread; an unknown name ends in a logged
     * NoSuchMethodException.
     */
    public void sendMessage(Message msg) {
        if (!Message.isValid(msg)) {
            return;
        }

        try {
            Method sendMsgMethod = Message.JNI_CLASS.getMethod(msg.methodName, String.class);
            sendMsgMethod.invoke(null, msg.content);
        } catch (Exception e) {
            Logger.d("Send message failed", e);
        }
    }

    /**
     * If more than one engine class can be loaded, Cocos is chosen over Unity and Unity over
     * Unreal.
     */
    private static Platform findPlatform() {
        Platform platform;

        platform = CocosPlatform.buildIfSupported();
        if (null != platform) {
            return platform;
        }

        platform = UnityPlatform.buildIfSupported();
        if (null != platform) {
            return platform;
        }

        platform = UnrealPlatform.buildIfSupported();
        if (null != platform) {
            return platform;
        }

        return new Platform();
    }

    public Activity getActivity() {
        return null;
    }

    /**
     * Supported only when the Unreal game activity class can be loaded; sActivityClass stays null
     * otherwise, and buildIfSupported then returns null.
     */
    private static class UnrealPlatform extends Platform {
        private static Class sActivityClass;
        static {
            try {
                sActivityClass = Class.forName("com.epicgames.ue4.GameActivity");
            } catch (ClassNotFoundException e) {
                sActivityClass = null;
            }
        }
        private UnrealPlatform() {}

        static Platform buildIfSupported() {
            if (null == sActivityClass) {
                return null;
            }

            return new UnrealPlatform();
        }

        /**
         * Calls the class's public static Get method on every call, with no caching, and casts the
         * result to Activity.
         */
        @Override
        public Activity getActivity() {
            try {
                Method getMethod = sActivityClass.getMethod("Get");
                return (Activity) getMethod.invoke(null);
            } catch (Exception e) {
                Logger.d("Get Activity failed", e);
                return null;
            }
        }
    }

    /**
     * Supported only when the Unity player class can be loaded.
     */
    private static class UnityPlatform extends Platform {
        private static Class sUnityPlayerClass;
        static {
            try {
                sUnityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            } catch (ClassNotFoundException e) {
                sUnityPlayerClass = null;
            }
        }
        private UnityPlatform() {}

        static Platform buildIfSupported() {
            if (null == sUnityPlayerClass) {
                return null;
            }

            return new UnityPlatform();
        }

        /**
         * Reads the public static currentActivity field each time, so it reflects whatever
         * Activity the player holds at that moment.
         */
        @Override
        public Activity getActivity() {
            try {
                Field field = sUnityPlayerClass.getField("currentActivity");
                return (Activity) field.get(null);
            } catch (Exception e) {
                Logger.d("Get Activity failed", e);
                return null;
            }
        }

        /**
         * Delivers through UnitySendMessage with GAME_OBJ_NAME as the receiver, methodName as the
         * method and content as the argument; needRunOnPlatformUiThread is not read on this path.
         */
        @Override
        public void sendMessage(Message msg) {
            if (!Message.isValid(msg)) {
                return;
            }

            try {
                Method sendMsgMethod = sUnityPlayerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
                sendMsgMethod.invoke(null, Message.GAME_OBJ_NAME, msg.methodName, msg.content);
            } catch (Exception e) {
                Logger.d("Send message to unity failed", e);
            }
        }
    }

    /**
     * Supported only when the Cocos activity class can be loaded; unlike the other engines, it can
     * defer delivery to another thread.
     */
    private static class CocosPlatform extends Platform {
        private static Class sActivityClass;
        static {
            try {
                sActivityClass = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
            } catch (ClassNotFoundException e) {
                sActivityClass = null;
            }
        }
        private CocosPlatform() {}
        /**
         * Filled by the first getContext result that is an Activity; a context of another type
         * leaves it null, so later calls try again.
         */
        private Activity mActivity = null;

        static Platform buildIfSupported() {
            if (null == sActivityClass) {
                return null;
            }

            return new CocosPlatform();
        }

        @Override
        public Activity getActivity() {
            if (null != mActivity) {
                return mActivity;
            }

            try {
                Method getMethod = sActivityClass.getMethod("getContext");
                Context context = (Context) getMethod.invoke(null);
                if (context instanceof Activity) {
                    mActivity = (Activity) context;
                }
            } catch (Exception e) {
                Logger.d("Get Activity failed", e);
            }

            return mActivity;
        }

        /**
         * The JniWrapper method is looked up before the thread is chosen, so an unknown name fails
         * here and nothing is scheduled.
         */
        @Override
        public void sendMessage(final Message msg) {
            if (!Message.isValid(msg)) {
                return;
            }

            try {
                final Method sendMsgMethod = Message.JNI_CLASS.getMethod(msg.methodName, String.class);
                // Exceptions from the target method are caught inside the runnable, because with
                // the flag set it runs later on another thread, outside the outer try.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                    try {
                        sendMsgMethod.invoke(null, msg.content);
                    } catch (Exception e) {
                        Logger.d("Send message to cocos failed", e);
                    }
                    }
                };

                // With the flag set, the runnable goes to runOnGLThread, invoked on the cached or
                // freshly fetched Activity; otherwise it runs at once on the caller's thread.
                if (msg.needRunOnPlatformUiThread) {
                    Activity activity = mActivity != null ? mActivity : getActivity();

                    Method runOnGLThreadMethod = sActivityClass.getMethod("runOnGLThread", Runnable.class);
                    runOnGLThreadMethod.invoke(activity, runnable);
                } else {
                    runnable.run();
                }

            } catch (Exception e) {
                Logger.d("Send message to cocos failed", e);
            }
        }
    }
}
