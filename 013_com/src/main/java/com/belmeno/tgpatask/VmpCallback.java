package com.belmeno.tgpatask;

/** The game's callback: results and notices go to it as JSON text. */
public interface VmpCallback {
    int notifySystemInfo(String info);
}
