/*
 * Detects once, at class load, which game engine hosts the app by probing for Cocos, Unity and
 * then Unreal classes, falling back to plain Android. Messages reach the engine through
 * sendMessage on the detected subclass. Most subclasses resolve msg.methodName as a static String
 * method on the JNI class from the installed config. install must be called before get, otherwise
 * get throws IllegalStateException.
 */
package com.tencent.gcloud.httpdns.platform;

import android.app.Activity;
import android.content.Context;

import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.lang.reflect.Method;

/**
 * 平台兼容基类
 */
public class Platform {

    /**
     * Assigned only by the static initializer and never replaced afterwards.
     */
    private static Platform sPlatform;

    /**
     * Set by install, and a later install replaces it. sendMessage reads it on every call, so it
     * must be installed before any message is sent.
     */
    private static IMessageChannelConfig sMessageChannelConfig;

    static {
        // Detection runs when Platform loads, independent of install. An engine that appears later
        // is not picked up.
        sPlatform = findPlatform();
    }

    /**
     * Constructor for general platform, can be used for android native applications
     */
    private Platform() {

    }

    /**
     * install platform context
     * @param messageChannelConfig config for message sent to game engine
     */
    public static void install(IMessageChannelConfig messageChannelConfig) {
        // Rejecting null here lets every sendMessage use the config without a check.
        if (null == messageChannelConfig) {
            throw new IllegalArgumentException("messageChannelConfig can not be null");
        }

        sMessageChannelConfig = messageChannelConfig;
    }

    /**
     * get platform in use
     * @return platform supported
     */
    public static Platform get() {
        // Only the install state is checked. The platform itself was already chosen at class load.
        if (null == sMessageChannelConfig) {
            throw new IllegalStateException("MessageChannelConfig has not installed yet");
        }

        return sPlatform;
    }

    /**
     * 识别当前平台
     *
     * @return result
     */
    private static Platform findPlatform() {
        // 识别Cocos
        Platform cocos = Platform.CocosPlatform.buildIfSupported();
        // Order decides ties: if both Cocos and Unity classes are present, Cocos wins.
        if (cocos != null) {
            return cocos;
        }

        // 识别unity
        Platform unity = Platform.UnityPlatform.buildIfSupported();
        if (unity != null) {
            return unity;
        }

        Platform unreal = Platform.UnrealPlatform.buildIfSupported();
        if (null != unreal) {
            return unreal;
        }

        // 普通Android应用,不经由游戏引擎
        return new Platform();
    }

    /**
     * 获取当前应用的Activity
     * @return the activity reference.
     */
    public Activity getActivity() {
        // Plain Android apps have no engine activity to report.
        return null;
    }

    /**
     * 向游戏引擎发送消息
     * @param msg 消息内容
     */
    public void sendMessage(final Message msg) {
        if (null == msg) {
            throw new IllegalArgumentException("msg can not be null");
        }

        // 对于android应用，直接调用JNI即可
        try {
            // The handler must be a public static method taking one String. For example,
            // Message("onResult", "x") invokes onResult("x") on the config's JNI class, on the
            // caller's thread.
            Method method = sMessageChannelConfig.getJniClass().getMethod(msg.methodName, String.class);
            method.invoke(null, msg.content);
        } catch (Exception e) {
            // A missing method or an exception thrown by the handler is only logged. The caller
            // gets no signal.
            DnsLog.w(e, "Send message failed");
        }
    }

    /**
     * 适配Cocos引擎
     */
    private static class CocosPlatform
        extends Platform {
        /** hold Cocos main activity class */
        private static Class<?> sActivityClass;

        /** method used to run specific code on main thread */
        private static Method sRunOnGLThreadMethod;

        /** activity to invoke method on main thread */
        private Activity mActivity;

        //获取Cocos2dxActivity
        // 在无该类时，设置为null
        static {
            try {
                // Presence of this class on the classpath is the only test for Cocos.
                sActivityClass = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
            } catch (ClassNotFoundException e) {
                sActivityClass = null;
            }
        }

        /**
         * 构造函数
         */
        private CocosPlatform() {
            // The activity is looked up lazily in getActivity.
            mActivity = null;
        }

        /**
         * 若当前为Cocos平台，则创建相应对象
         *
         * @return platform object if running in Cocos, else null
         */
        static Platform buildIfSupported() {
            // 通过名字判断是否为Cocos
            if (sActivityClass == null) {
                return null;
            }

            return new CocosPlatform();
        }

        /**
         * 获取Cocos2dxActivity#runOnGLThread方法
         * @return Cocos2dxActivity#runOnGLThread或null
         */
        private static Method getRunOnGLThreadMethod() {
            // 直接返回已获取的方法
            if (sRunOnGLThreadMethod != null) {
                // The method is cached after the first successful lookup. A failed lookup stays
                // null and is retried on the next call.
                return sRunOnGLThreadMethod;
            }

            // 尝试获取Cocos2dxActivity#runOnGLThread方法
            try {
                sRunOnGLThreadMethod = sActivityClass.getMethod("runOnGLThread", Runnable.class);
            } catch (Exception e) {
                DnsLog.w(e, "Get runOnGLThread Method failed");
            }

            return sRunOnGLThreadMethod;
        }

        /**
         * 获取当前Activity
         *
         * @return 当前Activity
         */
        @Override
        public Activity getActivity() {
            // A found activity is cached for this instance. If getContext returns a non-Activity,
            // the field stays null and the lookup repeats next time.
            if (mActivity != null) {
                return mActivity;
            }

            // 尝试获取当前Activity
            try {
                // 获取静态方法Cocos2dxActivity.getContext
                Method method = sActivityClass.getMethod("getContext");

                // 尝试获取Activity
                Context instance = (Context) method.invoke(null);
                // Only an Activity can be cached. A plain Context from getContext leaves mActivity
                // null.
                if (instance instanceof Activity) {
                    mActivity = (Activity) instance;
                }
            } catch (Exception e) {
                DnsLog.w(e, "Get Activity failed");
            }

            return mActivity;
        }

        /**
         * 向游戏引擎发送消息
         *
         * @param msg 消息
         */
        @Override
        public void sendMessage(final Message msg) {
            if (msg == null) {
                throw new IllegalArgumentException("msg can not be null");
            }

            try {
                // 尝试获取当前Activity对象
                Activity activity = getActivity();
                // The activity check comes before the thread choice, so even a direct-call message
                // is dropped when no activity is found.
                if (activity == null) {
                    DnsLog.w("Send message to Cocos failed, since get Activity failed");
                    return;
                }

                final Method method = sMessageChannelConfig.getJniClass()
                        .getMethod(msg.methodName, String.class);

                // False invokes the handler right away on the caller's thread. True posts it
                // through runOnGLThread so it runs on the Cocos GL thread.
                if (!msg.runOnPlatformSpecificThread) {
                    method.invoke(null, msg.content);
                } else {
                    // 尝试获取method对象
                    Method runnableMethod = getRunOnGLThreadMethod();
                    if (runnableMethod == null) {
                        DnsLog.w("Send message to Cocos failed, since get runOnGLThread Method failed");
                        return;
                    }

                    // The runnable runs later on another thread, so its own catch is needed to log
                    // handler failures. The outer catch only covers posting it.
                    runnableMethod.invoke(activity, new Runnable() {
                        @Override
                        public void run() {
                            // 传递message给Cocos的JNI函数
                            try {
                                method.invoke(null, msg.content);
                            } catch (Exception e) {
                                DnsLog.w(e, "Send message to Cocos failed");
                            }
                        }
                    });
                }
            } catch (Exception e) {
                DnsLog.w(e, "Send message to Cocos failed");
            }
        }
    }

    /**
     * 适配Unreal引擎
     */
    private static class UnrealPlatform
        extends Platform {

        /** hold Unreal Activity class */
        private static Class<?> sActivityClass;

        static {
            try {
                // Presence of GameActivity is the only test for Unreal.
                sActivityClass = Class.forName("com.epicgames.ue4.GameActivity");
            } catch (ClassNotFoundException e) {
                sActivityClass = null;
            }
        }

        /**
         * 若当前为Unreal平台，则创建相应对象
         *
         * @return platform object if running in Unreal, else null
         */
        static Platform buildIfSupported() {
            // 通过名字判断是否为Unreal
            if (null == sActivityClass) {
                return null;
            }

            return new UnrealPlatform();
        }

        /**
         * 获取当前Activity
         *
         * @return 当前Activity
         */
        @Override
        public Activity getActivity() {
            // No caching: GameActivity.Get is looked up and called on every call. A result that is
            // not an Activity throws ClassCastException, which is caught and turned into null.
            try {
                // 获取静态方法GameActivity.Get
                Method method = sActivityClass.getMethod("Get");

                // 尝试获取Activity
                return (Activity) method.invoke(null);
            } catch (Exception e) {
                DnsLog.w(e, "Get Activity failed");
            }

            return null;
        }

        /**
         * 向游戏引擎发送消息
         *
         * @param msg 消息
         */
        @Override
        public void sendMessage(final Message msg) {
            if (null == msg) {
                throw new IllegalArgumentException("msg can not be null");
            }

            try {
                // 获取并调用JNI类中的处理方法
                Method method = sMessageChannelConfig.getJniClass()
                        .getMethod(msg.methodName, String.class);
                // runOnPlatformSpecificThread is ignored here, so the handler runs on the caller's
                // thread.
                method.invoke(null, msg.content);
            } catch (Exception e) {
                DnsLog.w(e, "Send message to Unreal failed");
            }
        }
    }

    /**
     * 适配Unity引擎
     */
    private static class UnityPlatform
        extends Platform {

        /** class used to invoke Java code in Unity */
        private static Class<?> sUnityPlayerClass;

        /** method used to invoke Java code in Unity */
        private static Method sUnitySendMessageMethod;

        //获取UnityPlayer
        // 在无该类时，设置为null
        static {
            try {
                // Presence of UnityPlayer is the only test for Unity.
                sUnityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            } catch (ClassNotFoundException e) {
                sUnityPlayerClass = null;
            }
        }

        /**
         * 构造函数
         */
        private UnityPlatform() {
        }

        /**
         * 若当前为Unity平台，则创建相应对象
         *
         * @return platform object if running in Unity, else null
         */
        static Platform buildIfSupported() {
            // 通过名字判断是否为Unity
            if (sUnityPlayerClass == null) {
                return null;
            }

            return new UnityPlatform();
        }

        /**
         * 获取UnitySendMessage方法对象
         *
         * @return UnitySendMessage方法, 创建失败返回null
         */
        private static Method getUnitySendMessageMethod() {
            // 返回已创建的method
            if (sUnitySendMessageMethod != null) {
                // The method is cached after the first success. A failure leaves it null, and each
                // send retries the lookup.
                return sUnitySendMessageMethod;
            }

            // 尝试创建Method对象
            try {
                sUnitySendMessageMethod = sUnityPlayerClass.getMethod("UnitySendMessage",
                        String.class, String.class, String.class);
            } catch (Exception e) {
                DnsLog.w(e, "Get UnitySendMessage Method failed");
            }

            return sUnitySendMessageMethod;
        }

        /**
         * 获取当前Activity
         *
         * @return 当前Activity
         */
        @Override
        public Activity getActivity() {
            try {
                // 尝试获取com.unity3d.player.UnityPlayer的currentActivity字段
                return (Activity) sUnityPlayerClass.getField("currentActivity").get(null);
            } catch (Exception e) {
                DnsLog.w(e, "Get Activity failed");
            }

            return null;
        }

        /**
         * 向游戏引擎发送消息
         *
         * @param msg 消息
         */
        @Override
        public void sendMessage(final Message msg) {
            if (null == msg) {
                throw new IllegalArgumentException("msg can not be null");
            }

            // 调用UnitySendMessage方法
            try {
                Method runnableMethod = getUnitySendMessageMethod();
                // Without UnitySendMessage the message is dropped after the warning above.
                if (null == runnableMethod) {
                    DnsLog.w("Send message to Unity failed, since get UnitySendMessage Method failed");
                    return;
                }

                // Unity routes the message by game object name, method name and content.
                // getJniClass and runOnPlatformSpecificThread are not used for Unity.
                runnableMethod.invoke(null, sMessageChannelConfig.getUnityGameObjectName(),
                        msg.methodName, msg.content);
            } catch (Exception e) {
                DnsLog.w(e, "Send message to Unity failed");
            }
        }

    }
}
