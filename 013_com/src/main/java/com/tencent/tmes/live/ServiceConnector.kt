/*
 * Keeps one binding to a remote SDK service and routes commands to it: sendCommand handles "init",
 * "exitService" and "quit" itself and forwards every other event over the binder interface. The
 * shared state is the connection and the interface. The connection is set as soon as a bind is
 * attempted, but the interface is set only once the service connects, so commands sent in between
 * get 405. init has to come first, because it records the game callback target and the application
 * context that binding and unbinding read. In the other direction, the init block routes service
 * messages to host functions or the game engine, and host-side commands into sendCommand.
 */
package com.tencent.tmes.live

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.widget.Toast
import com.tencent.tga.cod.common.IHostToLiveSDK
import com.tencent.tga.cod.common.UnityHelper
import com.tencent.tga.cod.common.isDemo
import com.tencent.tga.cod.common.mHostToLiveSDK
import com.tencent.tga.cod.common.sApplicationContext
import com.tencent.tga.livesdk.DebugConfigure
import com.tencent.tga.livesdk.host.TGAHostFunctions
import com.tencent.tga.livesdk.util.post
import com.tencent.tme.biz.api.HostListener
import com.tencent.tme.biz.api.SDKApiInterface
import com.tencent.tme.log.TMELog
import com.unity3d.player.UnityPlayer
import org.json.JSONObject
import java.util.HashMap

object ServiceConnector{

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; while it is null but a
     * connection exists, sendCommandInner returns 405.
     */
    private var mInterface: SDKApiInterface ?=null;
    /**
     * Set when a bind is attempted and cleared on bind refusal, exitService or quit; while it is
     * set, bindService returns 0 without binding again.
     */
    private var mConnection: ServiceConnection ?=null;
    /**
     * Handed to the service on every connect so the service can call back into this process.
     */
    private var mListener:HostListener

    interface ConnectServiceCallback {
        fun onConnectResult(isSuccess: Boolean)
    }
    init {
        // A null cmd is dropped, and the result code of the forwarded command is discarded.
        mHostToLiveSDK = object :IHostToLiveSDK{
            override fun sendCommandToLiveSDK(cmd: String?, jsonStr: String?) {
                cmd?.let { sendCommand(cmd,jsonStr) }
            }
        }
        // Both objects are built once here, so every later connect registers the same listener.
        mListener = object: HostListener.Stub(){
            override fun onMessage(event: String?, param: String?): String? {
                // Unknown events answer null; engine calls answer the string form of Unit, a
                // non-null reply with no payload.
                return when(event){
                    "callHostFunctions" -> TGAHostFunctions.onMessage(param)
                    "callHostEngine" -> {
                        UnityHelper.callUnity(param)
                        Unit.toString()
                    }
                    else -> null
                }
            }
        }
    }


    /**
     * Codes seen in this object: 0 for local success, -2 for a thrown exception or for no
     * connection, -3 for a RemoteException, 405 when bound but not connected, 406 when the bind is
     * refused; any other value comes from the service.
     */
    fun sendCommand(event: String, jsonStr: String?):Int{
        var resultCode:Int
        TMELog.d("TVSDK","sendCommand event:$event,jsonStr:$jsonStr")
        try{
            resultCode = when(event){
                "init" -> init(event,jsonStr)
                "exitService" ->{
                    unbindService()
                }
                "quit" -> quit(jsonStr)
                else -> sendCommandInner(event,jsonStr)
            }
            TMELog.d("TVSDK","sendCommand event:$event,code:$resultCode")

        }catch (e:Exception){
            e.printStackTrace()
            resultCode = -2
            TMELog.e("TVSDK", "sendCommand event=$event json=$jsonStr", e)
        }
        return resultCode
    }

    /**
     * The service's own return code passes through unchanged when the interface is present.
     */
    fun sendCommandInner(event: String, jsonStr: String?):Int{
        var resultCode = 0
        try{
            TMELog.d("TVSDK","sendCommandInner mInterface=${(mInterface)}")
            resultCode = if(mConnection!=null){
                if(null!=mInterface) mInterface!!.sendCommand(event, jsonStr)
                else 405
            }else{
                -2
            }
        }catch (e:RemoteException){
            e.printStackTrace()
            resultCode = -3
        }
        return resultCode ;
    }

    /**
     * JSONObject throws on a null or malformed jsonStr, which sendCommand turns into -2. The
     * returned code only says whether binding started; the init command itself is forwarded later
     * from the callback, and its result is only logged.
     */
    private fun init(event:String, jsonStr:String?):Int{
        val jsonObj = JSONObject(jsonStr)
        UnityHelper.gameObjName = jsonObj.optString("gameCallObjName")
        UnityHelper.gameMethod = jsonObj.optString("gameCallObjMethod")
        // Kept globally because bindService, unbindService and quit all read it.
        sApplicationContext = UnityPlayer.currentActivity.applicationContext
        var code = bindService(object :ConnectServiceCallback{
            override fun onConnectResult(isSuccess: Boolean) {
                TMELog.d("TVSDK","onConnectResult isSuccess:$isSuccess")
                val resultCode = sendCommandInner(event,jsonStr)
                TMELog.d("TVSDK","init event:$event,code:$resultCode")
            }
        },jsonStr?:"")
        TMELog.d("TVSDK","bindService code=$code")
        return code
    }

    /**
     * With a connection already present the callback fires at once, so init is forwarded right
     * away; otherwise it fires from onServiceConnected.
     */
    private fun bindService(callback: ConnectServiceCallback?,startParams:String):Int{

        if(null!=mConnection){
            TMELog.d("TVSDK","connection is exist")
            callback?.onConnectResult(true)
            return 0
        }

        val context = sApplicationContext

        TMELog.d("TVSDK","start bind service")
        mConnection = object:ServiceConnection{
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                TMELog.d("TVSDK","onServiceConnected name=$name")
                try {
                    mInterface = SDKApiInterface.Stub.asInterface(service)
                    mInterface?.setHostListener(mListener)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
                // Runs even when setHostListener threw, so the pending init command is still
                // forwarded.
                callback?.onConnectResult(true)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                TMELog.d("TVSDK","onServiceDisconnected name=$name")
                // Only the interface is cleared; the connection stays registered so the system can
                // reconnect it, and calls in between return 405.
                mInterface = null
            }
        }
        TMELog.d("TVSDK","forceEnableDemoTV=${DebugConfigure.forceEnableDemoTV}")
        // The other app's service is used only when the debug flag is set and isDemo() is false.
        return if(DebugConfigure.forceEnableDemoTV && !isDemo()){
            crossApkBind(context,startParams)
        }else{
            nativeBind(context,startParams)
        }
    }

    /**
     * Binds to the service component in this app's own package. On refusal the connection is
     * cleared so a later init can try again.
     */
    private fun nativeBind(context: Context,startParams:String):Int{
        val intent = Intent("com.tencent.tmes.livesdk.Service")
        intent.component = ComponentName(context, "com.tencent.tmes.livesdk.service.SDKProcessService")
        intent.putExtra("startParams",startParams)
        var isSuccess = context.bindService(intent,mConnection!!, Context.BIND_AUTO_CREATE)
        if(!isSuccess){
            mConnection = null
        }
        TMELog.d("TVSDK","bind native service, isSuccess=$isSuccess")
        return if(isSuccess) 0 else 406
    }

    /**
     * Starts the other app's activity first, then binds after a one-second post. It returns 0 at
     * once, so a later bind refusal shows only in the log and as a cleared connection, and the
     * callback never fires.
     */
    private fun crossApkBind(context: Context,startParams:String):Int{
        Toast.makeText(context,"正在拉活Demo进程...",Toast.LENGTH_SHORT).show()
        //Force start Demo App
        val intentActivity = Intent("com.tencent.tmes.livesdk_demo_base.DemoHome")
        intentActivity.component = ComponentName("com.tencent.tmes.demo.codm", "com.tencent.tmes.livesdk_base.DemoActivity")
        intentActivity.putExtra("moveBack",true)
        intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intentActivity)
        TMELog.d("TVSDK","bind service with cross apk, [1] launch activity, done ")

        post({
            Toast.makeText(context,"正在绑定服务，请稍后【重要】【需要赋予Demo电视台后台弹窗权限】..",Toast.LENGTH_SHORT).show()
            val intentService = Intent("com.tencent.tmes.livesdk.Service")
            intentService.component = ComponentName("com.tencent.tmes.demo.codm", "com.tencent.tmes.livesdk.service.SDKProcessService")
            intentService.putExtra("startParams",startParams)
            var isSuccess = context.bindService(intentService,mConnection!!, Context.BIND_AUTO_CREATE)
            if(!isSuccess){
                mConnection = null
            }
            TMELog.d("TVSDK","bind service with cross apk, [2] bind service ")
            TMELog.d("TVSDK","bind service with cross apk, isSuccess=$isSuccess")
        },1000L)
        return 0
    }

    /**
     * The exit request goes out while the connection is still registered, then the binding is
     * released; 0 is returned whether or not anything was bound.
     */
    private fun unbindService():Int{
        if(null!=mConnection){
            // Asks the service to exit, then the binding is released.
            sendCommandInner("exitService", "")
        }
        if(null!=mConnection){
            val context = sApplicationContext
            context.unbindService(mConnection!!)
            mConnection = null
        }
        return 0
    }

    /**
     * With no connection this returns 0 and sends no quitCallBack.
     */
    private fun quit(jsonSt:String?):Int{
        if(null==mConnection){
            TMELog.d("TVSDK","connection not exist")
            return 0
        }
        val context = sApplicationContext
        if(null!=mConnection) sendCommandInner("quit", jsonSt)

        TMELog.d("TVSDK","start unbind service")
        context.unbindService(mConnection!!)
        mConnection = null

        val others = HashMap<String, Any>()
        others.put("sdkType","1")
        // Delivered directly to the engine, not across processes, with result 0 and sdkType 1.
        TVActionUtil.sendCallback("quitCallBack",0,others,false)
        return 0
    }
}
