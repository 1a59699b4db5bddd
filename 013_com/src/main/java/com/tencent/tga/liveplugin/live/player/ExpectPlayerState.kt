/*
 * Lists eight player lifecycle states, from STATE_NONE to STATE_REOPEN, as enum constants.
 */
package com.tencent.tga.liveplugin.live.player

enum class ExpectPlayerState {
    STATE_NONE, STATE_INIT, STATE_PLAY, STATE_PAUSE, STATE_RESUME, STATE_STOP, STATE_RELEASE, STATE_REOPEN
}
