package com.mediatek.magt;

public final class R
{
    private R() {}
}
