/*
 * Tags a capture with an audio mode, system or in-game, given as a code or a flag. MusicEngineType
 * holds engine type codes and names.
 */
package com.rallaria.pandora.srp.media.info;

/**
 * Passing different audio modes for do different processing ways for clients
 */
public class AudioSource {
    public static final int SYSTEM = 1;
    public static final int IN_GAME_AUDIO = 2;

    public int type;

    /**
     * Any int is kept as given without checking against the constants.
     */
    public AudioSource(int type){
        this.type = type;
    }

    public AudioSource(boolean isInGameAudio){
        // true maps to IN_GAME_AUDIO (2), false to SYSTEM (1).
        this.type = isInGameAudio ? IN_GAME_AUDIO : SYSTEM;
    }

    public int getAudioType(){ return this.type; }

    public static class MusicEngineType {
        public static final int TYPE_UNKNOWN = 1;
        public static final int TYPE_WWISE = 2;
        public static final String WWISE = "Wwise";
        public static final String FMOD = "Fmod";
    }
}
