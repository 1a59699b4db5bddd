/*
 * Routes JSON messages to handlers registered for the command in their integer "cmd" field.
 * Handlers live in one static map shared by every caller. Messages arriving through
 * OnMessageToEntry are moved onto the Android main thread before Dispatch runs, while
 * OnMessageToGame only logs.
 */
package com.pelronix.entrylite;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

class CmdDispatcher {
    /**
     * Command to handler set; each LinkedHashSet runs handlers in registration order and ignores a
     * second registration of the same handler.
     */
    private final static TreeMap<ECommand, Set<ICmdHandler>> gCmdHandlerMap = new TreeMap<>();

    private static int OnMessageToEntry(final String message) {
        Logger.Debug("OnMessageToEntry: " + message);

        // If already on the main thread, Dispatch runs synchronously before 0 is returned;
        // otherwise it is queued and runs later.
        Utils.CallInMainThread(new Runnable() {
            @Override
            public void run() {
                CmdDispatcher.Dispatch(message);
            }
        });

        return 0;
    }
    private static int OnMessageToGame(final String message) {
        Logger.Debug("OnMessageToGame: " + message);
        return 0;
    }

    /**
     * The set for a command is created on its first handler.
     */
    public static void AddCmdHandler(ECommand cmd, ICmdHandler handler) {
        Set<ICmdHandler> handlerSet = gCmdHandlerMap.get(cmd);
        if (handlerSet == null) {
            handlerSet = new LinkedHashSet<>();
            gCmdHandlerMap.put(cmd, handlerSet);
        }
        handlerSet.add(handler);
    }

    /**
     * An emptied set stays in the map, and Dispatch then iterates nothing.
     */
    public static void RemoveCmdHandler(ECommand cmd, ICmdHandler handler) {
        Set<ICmdHandler> handlerSet = gCmdHandlerMap.get(cmd);
        if (handlerSet != null) {
            handlerSet.remove(handler);
        }
    }

    public static void Dispatch(String message) {
        // Stays INVALID when the message is not JSON or "cmd" is missing or not an integer, since
        // getInt throws JSONException in those cases.
        ECommand cmd = ECommand.INVALID;

        try {
            JSONObject jobj = new JSONObject(message);
            cmd = ECommand.fromValue(jobj.getInt("cmd"));
        }
        catch (JSONException _e) {}

        // A handler's exception is printed and skips the remaining handlers for this message.
        try {
            if (cmd != ECommand.INVALID) {
                Set<ICmdHandler> handlerSet = gCmdHandlerMap.get(cmd);
                if (handlerSet != null) {
                    // 拷贝一份，为了防止handler的执行过程中存在AddCmdHandler或者RemoveCmdHandler的调用
                    Set<ICmdHandler> handlerSetCopy = new LinkedHashSet<>(handlerSet);
                    for (ICmdHandler handler : handlerSetCopy) {
                        handler.Process(message);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
}
