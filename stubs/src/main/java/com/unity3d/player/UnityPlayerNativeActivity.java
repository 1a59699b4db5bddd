package com.unity3d.player;

/** Stand-in for the game engine's native activity, the consent screen's default target. */
public class UnityPlayerNativeActivity extends UnityPlayerActivity {
}
