package com.pelronix.entrylite;

/** Where an open-platform window stands on screen, in pixels. */
class ViewInfo {
    int x;
    int y;
    int width;
    int height;

    ViewInfo(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
