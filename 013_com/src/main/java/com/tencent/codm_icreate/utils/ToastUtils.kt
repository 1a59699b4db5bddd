/*
 * Shows toasts through several show overloads that all lead into the nine-argument show, whose
 * work runs inside a block passed to ThreadUtils.runOnMainThread. That block cancels the toast
 * kept in mToast from the previous call. It then builds either an inflated custom view or a plain
 * text toast, may reposition it, may show it, and stores it as the new mToast. On SDK 24 and 25
 * only, reflectTNHandlerIfNeeded replaces the handler inside the toast's mTN object with a
 * ProxyTNHandler. That handler forwards show, hide and cancel messages to the object's own methods
 * by reflection and logs exceptions instead of letting them escape.
 */
package com.tencent.codm_icreate.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.tencent.icreate_douyin.utils.Logger
import com.syrotro.gcloud.msdk.tools.ThreadUtils
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Toast工具类，在Android 7.x上通过代理TN的Handler捕获显示时的BadTokenException
 *
 */
internal object ToastUtils {
    private const val TAG = "ToastUtils"
    /**
     * Toast from the latest call to the nine-argument show, kept so the next call can cancel it.
     * It is stored even when immediately is false, so a toast that was never shown is still
     * cancelled by the next call.
     */
    private var mToast: Toast? = null

    /**
     * 显示一个带自定义资源的Toast。
     *
     * 该函数根据提供的参数显示一个Toast消息。可以指定消息、自定义视图布局、消息文本位置、显示时长、重力、X轴偏移和Y轴偏移。
     * 此外，还可以选择是否立即显示Toast。
     *
     * @param context 上下文环境，用于创建Toast。
     * @param message Toast显示的消息文本。
     * @param layoutResId 自定义Toast视图的布局ID。-1表示使用默认布局。
     * @param msgTextResId 在自定义布局中消息文本视图的ID。-1表示不需要加载文本。
     * @param duration Toast显示的时长，例如Toast.LENGTH_SHORT或Toast.LENGTH_LONG。
     * @param gravity Toast在屏幕上的位置，如Gravity.CENTER。
     * @param x X轴偏移量，仅在非默认重力时生效。
     * @param y Y轴偏移量，仅在非默认重力时生效。
     * @param immediately 是否立即显示Toast。
     */
    fun show(
        context: Context?,
        message: CharSequence?,
        layoutResId: Int,
        msgTextResId: Int,
        duration: Int,
        gravity: Int,
        x: Int,
        y: Int,
        immediately: Boolean
    ) {
        // Example: show(ctx, "hi", LENGTH_SHORT) arrives with layoutResId and msgTextResId both
        // -1, GRAVITY_DEFAULT, x = y = 0 and immediately true. No view is inflated, makeText
        // builds the toast, setGravity is skipped and the toast is shown at once.
        ThreadUtils.runOnMainThread {
            // 首先取消当前显示的Toast，准备显示新的Toast
            mToast?.cancel()
            // 获取全局上下文，确保Toast能够全局显示
            val globalContext = getGlobalContext(context)
            // 创建Toast的视图，根据提供的布局和文本信息构建自定义视图
            val toastView =
                createToastView(globalContext, layoutResId, msgTextResId, message)
            // 根据创建的视图和其他参数创建Toast对象
            val temp = createToast(toastView, globalContext, message, duration)
            // 反射处理Toast显示机制，确保在不同版本的Android系统上都能正常显示
            reflectTNHandlerIfNeeded(context, temp)
            // 如果设置了非默认的重力，则调整Toast的显示位置
            if (gravity != GRAVITY_DEFAULT) {
                // Any offsets passed together with GRAVITY_DEFAULT are dropped, and the toast
                // keeps the gravity it was created with.
                temp.setGravity(gravity, x, y)
            }
            // 如果指定了需要立即显示，则显示Toast
            if (immediately) {
                // With immediately false the toast is only built and stored; this object never
                // shows it later, but the next show call cancels it.
                temp.show()
            }
            // 更新全局mToast实例变量
            mToast = temp
        }
    }

    /**
     * 创建 Toast 的视图。
     *
     * @param context Android 上下文环境，用于加载布局和查找视图。
     * @param layoutResId 自定义布局的资源 ID。
     * @param msgTextResId 文本视图的资源 ID。
     * @param message 要在文本视图中显示的消息文本。
     * @return 返回创建的 Toast 视图，如果未提供自定义布局则返回 null。
     */
    private fun createToastView(
        context: Context?,
        layoutResId: Int,
        msgTextResId: Int,
        message: CharSequence?
    ): View? {
        // Stays null whenever layoutResId is SYS_TOAST_RES_ID. The text lookup below then finds
        // nothing, so the message reaches the screen only through makeText in createToast.
        var toastView: View? = null
        // 如果提供了自定义布局资源 ID，则尝试加载该布局
        if (layoutResId != SYS_TOAST_RES_ID) {
            // Inflated with no parent and not attached, so layout parameters on the layout's root
            // are not applied from any container; the context here is the application context.
            toastView = LayoutInflater.from(context).inflate(layoutResId, null, false)
        }

        // 如果提供了文本视图的资源 ID，则查找并设置文本
        if (msgTextResId != SYS_TOAST_RES_ID) {
            // If the layout has no view with msgTextResId, tv is null and the message is silently
            // left out. If msgTextResId is -1, the custom view appears without the message.
            val tv = toastView?.findViewById<TextView>(msgTextResId)
            tv?.text = message
        }

        return toastView
    }

    /**
     * 创建一个Toast实例。
     * 该方法根据提供的视图、上下文、消息和持续时间来创建一个Toast。如果提供了视图，
     * 则使用该视图创建Toast；否则，创建一个包含文本消息的标准Toast。
     *
     * @param toastView Toast显示的自定义视图，可以为null。
     * @param context 应用程序的上下文，用于创建Toast实例。
     * @param message 要在Toast中显示的消息文本，可以为null。
     * @param duration Toast的显示持续时间。
     * @return 创建的Toast实例。
     */
    @SuppressLint("ShowToast")
    private fun createToast(
        toastView: View?, context: Context?, message: CharSequence?, duration: Int
    ): Toast {
        var temp: Toast
        // With a non-null view the message argument is not used here, so it appears only if
        // createToastView already put it into a TextView.
        if (toastView != null) {
            // 如果提供了视图，则使用该视图创建Toast
            temp = Toast(context)
            temp.view = toastView
            temp.duration = duration
        } else {
            // 如果没有提供视图，则创建一个标准的Toast
            temp = Toast.makeText(context, message, duration)
        }
        return temp
    }

    /**
     * 获取全局上下文。
     * 如果传入的Context不为空，则返回其应用上下文；如果为空，则返回null。
     * @param context 可能为null的上下文。
     * @return 返回传入上下文的应用上下文，如果传入的上下文为null，则返回null。
     */
    private fun getGlobalContext(context: Context?): Context? {
        // The application context outlives any activity the caller passes in, so the toast and the
        // inflated view hold no reference to that activity.
        return context?.applicationContext
    }

    /**
     * 显示一个Toast消息。
     *
     * 该方法用于在应用程序中显示一个简短的消息框，通常用于告知用户信息。
     *
     * @param context 用于创建Toast的上下文环境。
     * @param message 要显示的提示文本。这是消息框中的主要内容。
     * @param duration 消息框显示的时间长度。可以使用Toast.LENGTH_SHORT或Toast.LENGTH_LONG常量来指定显示时间。
     */
    fun show(context: Context?, message: String?, duration: Int) {
        // 使用系统默认Toast样式和默认位置，并立即显示
        show(
            context,
            message,
            SYS_TOAST_RES_ID,
            SYS_TOAST_RES_ID,
            duration,
            GRAVITY_DEFAULT,
            0,
            0,
            true
        )
    }

    /**
     * 显示一个提示信息（Toast），使用资源ID而非字符串。
     * 此方法允许用户指定提示信息的资源ID，简化了通过字符串资源ID显示Toast的过程。
     *
     * @param context 用于创建Toast的上下文。
     * @param strId 提示信息的资源ID，指向res/values/strings.xml中定义的字符串。
     * @param duration Toast显示的时长，例如Toast.LENGTH_SHORT或Toast.LENGTH_LONG。
     */
    fun show(context: Context?, strId: Int, duration: Int) {
        // 调用Toast的show方法来显示提示信息
        // 参数说明：
        // context：上下文
        // context?.getString(strId)：通过资源ID获取字符串
        // duration：提示信息显示的时长
        show(context, context?.getString(strId), duration)
    }

    /**
     * 显示一个带有默认时长的短暂消息提示。
     *
     * @param context 用于显示Toast的上下文。
     * @param msg 要显示的消息内容。
     */
    fun show(context: Context?, msg: String) {
        // 调用另一个重载的show方法来显示消息，使用默认的时长常量Toast.LENGTH_SHORT。
        show(context, msg, Toast.LENGTH_SHORT)
    }

    /**
     * 以默认时长显示资源ID对应的Toast消息。
     *
     * @param context 用于创建Toast的上下文。
     * @param strId 提示信息的资源ID。
     */
    fun show(context: Context?, strId: Int) {
        // strId is resolved with context.getString and then goes through the String overloads with
        // LENGTH_SHORT; a null context yields a null message instead of a lookup.
        show(context, strId, Toast.LENGTH_SHORT)
    }

    /**
     * 在Android 7.x上通过反射将Toast内部TN的mHandler替换为ProxyTNHandler
     */
    fun reflectTNHandlerIfNeeded(context: Context?, toast: Toast?) {
        // show calls this before temp.show(), so the replacement handler is already in place when
        // the toast is shown.
        if (toast == null) {
            return
        }
        // The range covers SDK_INT 24 and 25 only; on every other level the toast keeps its own
        // handler.
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 26) {
            try {
                // getDeclaredField finds only fields declared on the runtime class itself. A
                // failed lookup throws NoSuchFieldException, which is logged below and leaves the
                // toast unchanged.
                val tnField = toast.javaClass.getDeclaredField("mTN") ?: return
                tnField.isAccessible = true
                // Reads mTN from this toast instance; isAccessible must be set before this read,
                // or the read throws IllegalAccessException.
                val tnObject = tnField[toast] ?: return
                val mHandlerField = tnObject.javaClass.getDeclaredField("mHandler") ?: return

                Logger.d(TAG, "TN class is:" + tnObject.javaClass)
                mHandlerField.isAccessible = true
                // The proxy receives the same tnObject and toast. Its reflective calls therefore
                // act on this toast's object, while its Handler base uses the Looper of the
                // current thread.
                mHandlerField[tnObject] = ProxyTNHandler(context, tnObject, toast)
            } catch (ex: NoSuchFieldException) {
                Logger.e(TAG, ex.toString())
            } catch (ex: IllegalAccessException) {
                Logger.e(TAG, ex.toString())
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates it. Inside show, that is the thread running the block passed to
     * runOnMainThread. All reflective lookups happen once, in init.
     */
    private class ProxyTNHandler(
        private val context: Context?,
        private val tnObject: Any,
        toast: Toast?
    ) :
        Handler() {
        /**
         * Each reflective member stays null if its lookup failed. Every use goes through ?., so a
         * missing member turns the matching message into a no-op.
         */
        private var mHandleShowMethod: Method? = null
        private var mHandleHideMethod: Method? = null
        private var mNextView: Field? = null
        private var mCancelToastMethod: Method? = null
        /**
         * Result of the toast's getService call; it is the receiver when cancelToast is invoked.
         */
        private var mNotificationServiceObject: Any? = null

        /**
         * 初始化方法，通过反射获取TN的显示、隐藏方法和mNextView字段，
         * 以及通知服务的cancelToast方法，并设置为可访问，以便在需要时调用。
         * 反射过程中出现的异常会被捕获并记录日志。
         */
        init {
            // All lookups share one try block, so the first failure stops the rest. For example, a
            // missing handleShow also leaves handleHide, mNextView and both service members null.
            try {
                // 获取handleShow方法，用于处理Toast显示的逻辑。
                mHandleShowMethod =
                    tnObject.javaClass.getDeclaredMethod("handleShow", IBinder::class.java)
                mHandleShowMethod?.isAccessible = true
                Logger.d(TAG, "handleShow method is:$mHandleShowMethod")

                // 获取handleHide方法，用于处理Toast隐藏的逻辑。
                mHandleHideMethod = tnObject.javaClass.getDeclaredMethod("handleHide")
                mHandleHideMethod?.isAccessible = true
                Logger.d(TAG, "handleHide method is:$mHandleHideMethod")

                // 获取mNextView字段，用于隐藏时清空视图。
                mNextView = tnObject.javaClass.getField("mNextView")

                // Runs only when the toast is non-null and the three lookups above succeeded.
                // getMethod and getField, unlike getDeclaredMethod, find public members only.
                if (toast != null) {
                    // 获取并设置Toast服务的相关信息，用于在需要时取消Toast。
                    val getServiceMethod = toast.javaClass.getMethod("getService")
                    getServiceMethod.isAccessible = true
                    // Invoked on this toast instance. A null result leaves mCancelToastMethod null
                    // through the let below.
                    mNotificationServiceObject = getServiceMethod.invoke(toast)
                    // Resolved by name on the service's runtime class, with String and the
                    // tnObject class as parameter types.
                    mCancelToastMethod = mNotificationServiceObject?.let { service ->
                        service.javaClass.getMethod(
                            "cancelToast",
                            String::class.java,
                            tnObject.javaClass
                        )
                    }
                    mCancelToastMethod?.isAccessible = true
                }
            } catch (ex: NoSuchMethodException) {
                Logger.e(TAG, ex.toString())
            } catch (ex: NoSuchFieldException) {
                Logger.e(TAG, ex.toString())
            } catch (ex: IllegalAccessException) {
                Logger.e(TAG, ex.toString())
            } catch (ex: InvocationTargetException) {
                Logger.e(TAG, ex.toString())
            } catch (e: NullPointerException) {
                Logger.e(TAG, e.toString())
            }
        }

        companion object {
            /**
             * The msg.what values dispatched in handleMessage. Any other value is left to
             * super.handleMessage only.
             */
            private const val SHOW = 0
            private const val HIDE = 1
            private const val CANCEL = 2
        }

        /**
         * 重写父类的handleMessage方法，处理消息队列中的消息。
         *
         * @param msg 要处理的消息对象。消息对象包含了消息类型和数据等信息。
         *
         * 此方法根据消息的类型执行不同的处理逻辑。它支持三种类型的消息：SHOW、HIDE和CANCEL。
         * 对于每种消息类型，都会调用相应的处理方法来完成具体的操作。最后，该方法还会调用父类的handleMessage方法以确保消息得到正确的处理。
         */
        override fun handleMessage(msg: Message) {
            // 根据消息类型进行不同的处理。
            when (msg.what) {
                // Each branch only calls into tnObject by reflection. The base
                // Handler.handleMessage does nothing, so the trailing super call adds no
                // behaviour.
                SHOW -> {
                    // 处理显示消息。
                    handleShow(msg)
                }

                HIDE -> {
                    // 处理隐藏消息。
                    handleHide()
                }

                CANCEL -> {
                    // 处理取消消息。
                    handleCancel()
                }
            }

            // 调用父类的handleMessage方法以确保消息得到正确的处理。
            super.handleMessage(msg)
        }

        /**
         * 处理显示消息的函数
         * 此函数用于在接收到特定消息时，尝试显示一条 Toast 消息。它使用反射来调用特定的系统方法来显示 Toast。
         *
         * @param msg 包含显示 Toast 所需信息的 Message 对象。msg.obj 必须是一个 IBinder 类型的对象，用于标识显示窗口。
         *
         * 注意：以下异常会被捕获并记录日志：
         * - IllegalAccessException：当尝试调用一个不可访问的方法时抛出。
         * - InvocationTargetException：当目标方法抛出异常时抛出。
         * - WindowManager.BadTokenException：当提供的 token 不代表一个有效的窗口时抛出。
         */
        private fun handleShow(msg: Message) {
            // msg.obj must be a non-null IBinder. The cast sits outside the try, so any other
            // value throws here and is not caught.
            val windowToken = msg.obj as IBinder
            Logger.d(TAG, "handleMessage() - token is: $windowToken")
            try {
                // An exception thrown inside the invoked handleShow arrives wrapped in
                // InvocationTargetException. That exception is logged, so a failed show ends here
                // instead of propagating out of handleMessage.
                mHandleShowMethod?.invoke(tnObject, windowToken)
            } catch (e: IllegalAccessException) {
                Logger.e(TAG, e.toString())
            } catch (e: InvocationTargetException) {
                Logger.e(TAG, e.toString())
            } catch (e: WindowManager.BadTokenException) {
                Logger.e(TAG, e.toString())
            }
        }

        /**
         * 处理隐藏操作
         * 此方法用于通过反射调用TN对象的handleHide方法来触发隐藏操作
         */
        private fun handleHide() {
            Logger.d(TAG, "handleHide")
            try {
                // handleHide runs before mNextView is cleared; if the call throws, the field keeps
                // its value.
                mHandleHideMethod?.invoke(tnObject)

                // 重置mNextView以清理Toast的显示状态
                mNextView?.isAccessible = true
                mNextView?.set(tnObject, null)
            } catch (e: IllegalAccessException) {
                // Failures in this method go to printStackTrace, while the other handlers use
                // Logger.
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }

        /**
         * 处理取消操作
         * 该函数负责处理取消Toast显示的逻辑，包括清理Toast的视图和取消系统通知服务中的Toast。
         * 反射调用中出现的IllegalAccessException和InvocationTargetException会被捕获并记录日志。
         */
        private fun handleCancel() {
            Logger.d(TAG, "handleMessage() - cancel")
            // Runs the same hide and clear steps as handleHide, then the service's cancelToast. An
            // exception stops the remaining steps, so a failed hide also skips cancelToast.
            try {
                // 调用方法隐藏Toast的视图
                mHandleHideMethod?.invoke(tnObject)

                // 重置mNextView以清理Toast的显示状态
                mNextView?.isAccessible = true
                // mCancelToastMethod can be null even when the hide members exist, because the
                // service lookup runs last in init; in that case cancelling only hides.
                mNextView?.set(tnObject, null)

                // 调用系统通知服务中的cancelToast方法取消Toast显示
                mCancelToastMethod?.invoke(mNotificationServiceObject, context, tnObject)
            } catch (e: IllegalAccessException) {
                Logger.e(TAG, e.toString())
            } catch (e: InvocationTargetException) {
                Logger.e(TAG, e.toString())
            }
        }
    }

    /**
     * Sentinel for both layoutResId and msgTextResId meaning the system toast layout. It is public
     * so callers can pass it to the nine-argument show.
     */
    const val SYS_TOAST_RES_ID: Int = -1
    /**
     * Gravity that the short show overloads pass; show skips setGravity only when it receives
     * exactly this value.
     */
    private const val GRAVITY_DEFAULT: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
}
