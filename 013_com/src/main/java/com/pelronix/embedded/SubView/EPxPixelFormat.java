package com.pelronix.embedded.SubView;

/** Pixel layouts of the image data the engine hands over; 4 bytes a pixel, blue first. */
public enum EPxPixelFormat {
    EPxPixelFormatBGRA8888
}
