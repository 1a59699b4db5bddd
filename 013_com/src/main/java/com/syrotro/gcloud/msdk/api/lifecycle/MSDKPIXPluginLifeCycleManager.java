/*
 * Loads lifecycle observers named in the MSDK_LIFECYCLE_OBSERVERS INI setting once, keeps them in
 * a static list, and forwards Android activity lifecycle events to each of them. registerChannel
 * has to run before executeLifecycle, because the list starts empty and only registerChannel adds
 * to it. A flag makes every call after the first do nothing. Each event arrives as an enum value
 * plus a map of named values ("intent", "bundle", "requestCode", "resultCode", "permissions",
 * "grantResults"), and each case unpacks only the entries it needs.
 */
package com.syrotro.gcloud.msdk.api.lifecycle;

import android.content.Intent;
import android.os.Bundle;

import com.syrotro.gcloud.msdk.core.interfaces.ILifeCycle;
import com.syrotro.gcloud.msdk.pelronix.core.tools.JSMessageDefine;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKPIXINI;
import com.syrotro.gcloud.msdk.tools.MSDKModules;

import java.util.ArrayList;
import java.util.HashMap;

public class MSDKPIXPluginLifeCycleManager {

    /**
     * Observers in the order their entries appear in the setting; executeLifecycle calls them in
     * this order.
     */
    private static ArrayList<ILifeCycle> lifeCycles = new ArrayList<ILifeCycle>();
    private static final String MSDK_LIFECYCLE_OBSERVERS = "MSDK_LIFECYCLE_OBSERVERS";
    /**
     * Set after the first pass even if every entry failed, so failed classes are never looked up
     * again.
     */
    private static boolean mIsPreRegisterLoaded = false;

    public static void registerChannel(){
        if(!mIsPreRegisterLoaded){
            String channelClasses = MSDKPIXINI.getValue(MSDK_LIFECYCLE_OBSERVERS, "");
            // An empty setting yields one empty entry, so the loop still runs and looks up
            // "com.syrotro.gcloud.msdk.LifeCycleObserver".
            String[] channels = channelClasses.split(",");
            if(channels != null && channels.length > 0){
                for(String channel : channels){
                    try {
                        // An entry "Foo" becomes the class name
                        // "com.syrotro.gcloud.msdk.FooLifeCycleObserver"; entries are not trimmed, so
                        // a space after a comma stays in the name.
                        String className = String.format("com.syrotro.gcloud.msdk.%sLifeCycleObserver", channel);
                        // A null result is logged as an error, while a thrown exception is logged
                        // at debug level; either way the loop goes on with the next entry.
                        ILifeCycle lifeCycle = MSDKModules.getInstance().getChannelInstance(ILifeCycle.class, className);
                        if(lifeCycle != null){
                            lifeCycles.add(lifeCycle);
                        }else {
                            MSDKLog.e("", "'"+className+"' hook lifecycle error, make sure there is such class !!!");
                        }
                    } catch (Exception e) {
                        MSDKLog.d("", "addActivityLifeMonitor for channel : " + channel + " failed : "+e.getMessage());
                    }
                }
            }else {
                MSDKLog.d("", "addActivityLifeMonitor with empty channels");
            }
            mIsPreRegisterLoaded = true;
        }

    }

    /**
     * Cases that read param throw NullPointerException if param is null, and ClassCastException if
     * an entry has an unexpected type. Pause, resume, start, stop and destroy never touch param.
     */
    public static void executeLifecycle(JSMessageDefine.LifeCycleMethod lifeCycleMethod, HashMap<String, Object> param){

            for (ILifeCycle iLifeCycle : lifeCycles){
                if (null == iLifeCycle){
                    continue;
                }
                switch (lifeCycleMethod){
                    case onCreate:{
                        // With no "intent" entry, or an intent without extras, observers get a
                        // null bundle.
                        Intent intentCreate = (Intent)param.get("intent");
                        Bundle bundle = null;
                        if (null != intentCreate){
                            bundle = intentCreate.getExtras();
                        }
                        iLifeCycle.onCreate(bundle);
                    } break;
                    case onActivityResult:{
                        Integer requestCode = (Integer)param.get("requestCode");
                        Integer resultCode = (Integer)param.get("resultCode");
                        Intent intentResult = (Intent)param.get("intent");
                        iLifeCycle.onActivityResult(requestCode, resultCode, intentResult);
                    } break;
                    case onNewIntent:{
                        Intent intentNew = (Intent)param.get("intent");
                        iLifeCycle.onNewIntent(intentNew);
                    } break;
                    case onActivityPaused:{
                        iLifeCycle.onPause();
                    } break;
                    // This routes to the same onCreate as the onCreate case, but passes the
                    // "bundle" entry directly, so observers cannot tell the two events apart.
                    case onActivityCreated:{
                        iLifeCycle.onCreate((Bundle)param.get("bundle"));
                    } break;
                    case onActivityResumed:{
                        iLifeCycle.onResume();
                    } break;
                    case onActivityStarted:{
                        iLifeCycle.onStart();
                    } break;
                    case onActivityStopped:{
                        iLifeCycle.onStop();
                    } break;
                    case onActivityDestroyed:{
                        iLifeCycle.onDestroy();
                    } break;
                    case onActivitySaveInstanceState:{
                        Bundle saveState = (Bundle)param.get("bundle");
                        iLifeCycle.onSaveInstanceState(saveState);
                    } break;
                    case onRequestPermissionsResult: {
                        Integer requestCode = (Integer) param.get("requestCode");
                        // These are raw casts, so the element types are not checked until the
                        // elements are read below.
                        ArrayList<String> permissionList = (ArrayList)param.get("permissions");
                        ArrayList<Integer> grantResultList= (ArrayList) param.get("grantResults");
                        String[] permissions = null;
                        // A missing or empty list gives a null array rather than an empty one.
                        if (permissionList != null && permissionList.size() > 0) {
                            permissions = new String[permissionList.size()];
                            permissionList.toArray(permissions);
                        }
                        int grantResults[] = null;
                        if (grantResultList != null && grantResultList.size() > 0) {
                            grantResults = new int[grantResultList.size()];
                            for (int i = 0; i < grantResultList.size(); i++) {
                                // Each element is unboxed here, so a null element throws
                                // NullPointerException; a list [0, -1] becomes int[]{0, -1}.
                                grantResults[i] = grantResultList.get(i);
                            }
                        }
                        iLifeCycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    } break;
                    // Any other enum value is ignored for every observer.
                    default:{

                    }break;
                }
            }
    }
}
