package com.pelronix.embedded.SubView;

/**
 * The drawing side of a view as the engine uses it: images, fonts and text measures, and the
 * frames of draw commands (UpdateDrawData).
 */
public interface IPxViewDrawListener {
    int CreateCanvas(int width, int height, EPxPixelFormat format);

    int ResetCanvas(int width, int height, EPxPixelFormat format);

    void UpdateCanvasData(int canvasId, byte[] buffer);

    boolean DeleteCanvas(int canvasId);

    int CreateImage(String src);

    boolean UpdateImage(int imageId, int width, int height, int stride, EPxPixelFormat format, byte[] data);

    int GetImageWidth(int imageId);

    int GetImageHeight(int imageId);

    boolean IsImageExternal(int imageId);

    boolean DeleteImage(int imageId);

    int CreateSlot(String slotName, String slotConfigPath);

    boolean DeleteSlot(int slotId);

    int CreateFont(String name, int fontSize, int weight, int italic, EPxFontStyle fontStyle);

    int GetFontInfo(int fontId, EPxFontInfo type);

    int RegisterFont(String fontName, String filePath, String url, EPxFontStyle style, IPxRegisterFontListener listener);

    float MeasureTextWidth(int fontId, String text);

    int GetDefaultFontSize();

    String GetDefaultFontName();

    float PointToPixel(int fontSize);

    boolean DeleteFont(int fontId);

    boolean CheckSupportCapability(EPxDrawCapabilitySupportType type);

    /** One frame: records of a 1-byte command, a 4-byte little-endian payload length and the payload. */
    void UpdateDrawData(byte[] buffer, int offset, int length);
}
