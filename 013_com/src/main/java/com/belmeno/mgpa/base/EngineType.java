/*
 * Enumerates game engine kinds, each with a display label, and maps a label string back to its
 * constant.
 */
package com.belmeno.mgpa.base;

public enum EngineType {
    UNKNOWN("Unknown"),
    ANDROID("Android"),
    UNITY("Unity"),
    UNREAL("UE"),
    COCOS("Cocos"),
    UFO("UFO");

    String label;
    EngineType(String label) {
        this.label = label;
    }

    /**
     * Exact, case-sensitive match on the label; an unmatched or null label falls through to
     * UNKNOWN, so "UE" gives UNREAL but "ue" gives UNKNOWN.
     */
    public static EngineType fromLabel(String label) {
        for (EngineType engineType: EngineType.values()) {
            if (engineType.label.equals(label)) {
                return engineType;
            }
        }
        return UNKNOWN;
    }

    public String getLabel() {
        return label;
    }
}
