package com.bilibili.biliplayercore;

public final class R {
    public static final class string {
        public static final int ijkplayer_dummy = com.bilibili.biliplayersdk.R.string.ijkplayer_dummy;
    }
}
