/*
 * Connects the app to a native core: Initialize creates EntryLite/cdn under the activity's cache
 * directory, hands the native side a config (cdn/config.json when present and accepted, else the
 * bundled asset), then sends entry info as JSON. The message and window methods forward their
 * arguments unchanged to native calls. StartUpSdkVM creates a single PxVm, runs
 * cdn/gameletcore.bin when its MD5 matches the stored hash and the bundled asset otherwise, and
 * registers a handler that marks the SDK available once S2E_SDK_INITIALIZED arrives. ShutdownSdkVM
 * removes that handler, clears the flag and destroys the VM, so the two can be called again in
 * pairs.
 */
package com.pelronix.entrylite;

import android.os.Build;

import com.pelronix.embedded.PxVm;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class OpenPlatformMgr {
    public static int Initialize() {
        nativeInitialize();

        // 设置cache路径 (the app's own cache: the core binary is run from cdn/, so no other app may write there)
        File dataRootDir = new File(PxEntryLite.GetActivity().getCacheDir(), "EntryLite");
        File cdnDir = new File(dataRootDir, "cdn");
        // A plain file named cdn would make mkdirs fail, so it is deleted before the directory is
        // created.
        if (cdnDir.exists() && cdnDir.isFile()) {
            cdnDir.delete();
        }
        if (!cdnDir.exists()) {
            cdnDir.mkdirs();
        }
        // The native side gets the EntryLite root, not the cdn subdirectory.
        nativeSetCachePath(dataRootDir.getAbsolutePath());


        // 设置config
        int code = 0;
        File configFile = new File(cdnDir, "config.json");
        if (configFile.exists() && configFile.isFile()) {
            // A nonzero result means the config was rejected; the bundled config is then tried,
            // and its result alone decides whether Initialize fails.
            code = nativeSetConfig(Utils.ReadSystemFile(configFile.getAbsolutePath()));
            if (code != 0) {
                code = nativeSetConfig(Utils.ReadAssetFile(PxEntryLite.GetActivity(), "openplatform/config.json"));
                Logger.Warn("initialize gameletcore with cdn config failed, use embedded instead");
            }
            else {
                Logger.Debug("initialize gameletcore with cdn config");
            }
        }
        else {
            code = nativeSetConfig(Utils.ReadAssetFile(PxEntryLite.GetActivity(), "openplatform/config.json"));
            Logger.Debug("initialize gameletcore with embedded config");
        }
        // On failure the code goes back to the caller and entry info is never sent.
        if (code != 0) {
            Logger.Error(String.format("initialize gameletcore failed with code %d", code));
            return code;
        }

        // 传递entryinfo
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("entryType", "AndroidApp");
            // Holds the Android release string, for example "13", under the key entryVersion.
            jobj.put("entryVersion", Build.VERSION.RELEASE);
            nativeSetEntryInfo(jobj.toString());
        }
        catch (JSONException e) {}
        return 0;
    }

    public static int SetConfig(String config) {
        return nativeSetConfig(config);
    }

    public static void SendMessage(String message) {
        nativeSendMessage(message);
    }

    public static void InformWindowLoaded(int openWindowId, String url, boolean success) {
        nativeInformWindowLoaded(openWindowId, url, success);
    }
    public static void InformWindowMessage(int openWindowId, String message) {
        nativeInformWindowMessage(openWindowId, message);
    }
    public static void InformWindowClosed(int openWindowId) {
        nativeInformWindowClosed(openWindowId);
    }
    public static void InformWindowOpenRequest(int openWindowId, String url, String target, String features, boolean userGesture) {
        nativeInformWindowOpenRequest(openWindowId, url, target, features, userGesture);
    }



    /**
     * Kept in a field so ShutdownSdkVM can remove the same handler instance it registered.
     */
    private static ICmdHandler gInitializedCmdHandler;
    /**
     * Set to true only by the S2E_SDK_INITIALIZED handler; it is cleared on startup and on
     * shutdown.
     */
    private static boolean gSdkAvailable;
    private static PxVm gSdkVm;

    public static boolean IsSdkAvailable() {
        return gSdkAvailable;
    }

    public static boolean IsSdkVMStartUp() {
        return gSdkVm != null;
    }

    /**
     * While a VM exists, a second call only logs a warning and loads nothing.
     */
    public static void StartUpSdkVM() {
        if (gSdkVm == null) {
            // Cleared before loading so that IsSdkAvailable reports false until the core signals
            // it is initialized.
            gSdkAvailable = false;

            gSdkVm = new PxVm();
            // The listener is attached before Init and before any binary runs.
            gSdkVm.SetPxVmListener(new PxVmListenerImpl());
            gSdkVm.Init(true, -1);

            File dataRootDir = new File(PxEntryLite.GetActivity().getCacheDir(), "EntryLite");
            File cdnDir = new File(dataRootDir, "cdn");
            File binFile = new File(cdnDir, "gameletcore.bin");
            File binFileMd5Hash = new File(cdnDir, "gameletcore.bin.md5hash");

            // 加载cdn配置的gameletcore
            boolean cdnExist = false;
            // Both the binary and its hash file must be regular files; if either is missing, the
            // bundled binary is used.
            if (binFile.exists() && binFile.isFile() && binFileMd5Hash.exists() && binFileMd5Hash.isFile()) {
                String binFileMd5HashStr = Utils.HashFile(binFile.getAbsolutePath());
                String binFileMd5HashStrExpected = Utils.ReadSystemFile(binFileMd5Hash.getAbsolutePath());
                // The comparison ignores case, so an upper-case hex digest in the hash file still
                // matches a lower-case computed one; a null on either side counts as a mismatch.
                if (binFileMd5HashStr != null && binFileMd5HashStrExpected != null && binFileMd5HashStr.equalsIgnoreCase(binFileMd5HashStrExpected)) {
                    cdnExist = true;
                }
                else {
                    Logger.Warn(String.format("gameletcore binary md5 not match! hash:%s expected:%s", binFileMd5HashStr, binFileMd5HashStrExpected));
                }
            }
            if (cdnExist) {
                gSdkVm.DoFile(binFile.getAbsolutePath(), -1);
                Logger.Debug("loaded cdn gameletcore binary");
            }
            else
                // 加载只读区的内嵌gameletcore
            {
                gSdkVm.DoFile("asset://openplatform/gameletcore.bin", -1);
                Logger.Debug("loaded embedded gameletcore binary");
            }

            gInitializedCmdHandler = new ICmdHandler() {
                @Override
                public void Process(String message) {
                    gSdkAvailable = true;
                }
            };
            // Availability therefore depends on the core sending this command after the binary has
            // run.
            CmdDispatcher.AddCmdHandler(ECommand.S2E_SDK_INITIALIZED, gInitializedCmdHandler);
        }
        else {
            Logger.Warn("Openplatform vm has been started up");
        }
    }
    public static void ShutdownSdkVM() {
        if (gSdkVm != null) {
            // The handler is removed and the flag cleared before Destroy, which returns the state
            // to what it was before StartUpSdkVM.
            if (gInitializedCmdHandler != null) {
                CmdDispatcher.RemoveCmdHandler(ECommand.S2E_SDK_INITIALIZED, gInitializedCmdHandler);
                gInitializedCmdHandler = null;
            }
            gSdkAvailable = false;

            gSdkVm.Destroy(-1);
            gSdkVm = null;
        }

    }

    private static native void nativeInitialize();
    private static native void nativeSetCachePath(String cachePath);
    private static native int nativeSetConfig(String config);
    private static native void nativeSetEntryInfo(String entryInfo);
    private static native void nativeSendMessage(String message);
    private static native void nativeInformWindowLoaded(int openWindowId, String url, boolean success);
    private static native void nativeInformWindowMessage(int openWindowId, String message);
    private static native void nativeInformWindowClosed(int openWindowId);
    private static native void nativeInformWindowOpenRequest(int openWindowId, String url, String target, String features, boolean userGesture);
}
