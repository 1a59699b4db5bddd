/*
 * Parses a binary draw-command buffer into a list of reusable draw items and replays them onto an
 * Android Canvas. Native code pushes a buffer through UpdateDrawData, which calls ParseCanvasData
 * and then tells the update listener to redraw. OnDraw then runs the parsed items in order. Spent
 * items go into a static per-command pool that every PxCanvas instance shares, so InitCanvas must
 * run before any parsing. Image and font calls from the draw-listener interface are passed on to
 * the PxCanvasMgr singleton.
 */
package com.pelronix.embedded.SubView.Canvas;

import android.graphics.Canvas;

import com.pelronix.embedded.Native.PxEmbedNative;
import com.pelronix.embedded.PxLog;
import com.pelronix.embedded.SubView.Canvas.PxDrawItem.PxDrawClipPop;
import com.pelronix.embedded.SubView.Canvas.PxDrawItem.PxDrawClipPush;
import com.pelronix.embedded.SubView.Canvas.PxDrawItem.PxDrawFillRect;
import com.pelronix.embedded.SubView.Canvas.PxDrawItem.PxDrawImage;
import com.pelronix.embedded.SubView.Canvas.PxDrawItem.PxDrawItemBase;
import com.pelronix.embedded.SubView.Canvas.PxDrawItem.PxDrawLine;
import com.pelronix.embedded.SubView.Canvas.PxDrawItem.PxDrawRect;
import com.pelronix.embedded.SubView.Canvas.PxDrawItem.PxDrawText;
import com.pelronix.embedded.SubView.EPxDrawCapabilitySupportType;
import com.pelronix.embedded.SubView.EPxFontInfo;
import com.pelronix.embedded.SubView.EPxFontStyle;
import com.pelronix.embedded.SubView.EPxPixelFormat;
import com.pelronix.embedded.SubView.IPxRegisterFontListener;
import com.pelronix.embedded.SubView.IPxViewDrawListener;

import java.util.ArrayList;
import java.util.List;

public class PxCanvas implements IPxViewDrawListener {
    /**
     * Command codes double as indices into the static free-item pool, so every code must stay
     * below EPxDrawCMD_Count, which sizes that array.
     */
    public static final int EPxDrawCMD_Start = 0;
    public static final int EPxDrawCMD_End = 1;
    public static final int EPxDrawCMD_ClipPush = 2;
    public static final int EPxDrawCMD_ClipPop = 3;
    public static final int EPxDrawCMD_DrawText = 4;
    public static final int EPxDrawCMD_DrawRect = 5;
    public static final int EPxDrawCMD_DrawImage = 6;
    public static final int EPxDrawCMD_FillRect = 7;
    public static final int EPxDrawCMD_DrawLine = 8;
    public static final int EPxDrawCMD_DrawSlot = 9;
    public static final int EPxDrawCMD_DrawCanvas = 10;
    public static final int EPxDrawCMD_Count = 11;

    /**
     * One free list per command code, shared by all PxCanvas instances. It is null until
     * InitCanvas runs and again after UnitCavnas.
     */
    private static ArrayList<PxDrawItemBase>[] mListFreeItems = null;
    /**
     * Items of the most recently parsed buffer, kept in buffer order, which is also the order
     * OnDraw draws them in.
     */
    private List<PxDrawItemBase> mListItem = new ArrayList<>();
    private IPxCanvasUpdateListener mIPxCanvasUpdateListener = null;
    public PxCanvas(IPxCanvasUpdateListener updateListener){
        mIPxCanvasUpdateListener = updateListener;
    }

    /**
     * getFreeItem indexes this array without a null check, so this must run before the first
     * ParseCanvasData. Calling it again replaces the lists and drops any pooled items.
     */
    public static void InitCanvas() {
        mListFreeItems = new ArrayList[EPxDrawCMD_Count];
        for (int i = 0; i < EPxDrawCMD_Count; i++) {
            mListFreeItems[i] = new ArrayList<>();
        }
    }

    /**
     * After this, AddItemToFreePool discards returned items instead of pooling them.
     */
    public static void UnitCavnas() {
        if (mListFreeItems != null) {
            for (int i = 0; i < EPxDrawCMD_Count; i++) {
                mListFreeItems[i].clear();
                mListFreeItems[i] = null;
            }
            mListFreeItems = null;
        }
    }

    /**
     * Item types whose free list is missing are simply not pooled, and the item is dropped.
     */
    private void AddItemToFreePool(PxDrawItemBase item) {
        if (mListFreeItems == null) {
            return;
        }
        if (mListFreeItems[item.Type()] != null) {
            mListFreeItems[item.Type()].add(item);
        }
    }

    /**
     * Returns every current item to the pool and empties the list, so OnDraw draws nothing until
     * the next parse.
     */
    private void FreeDrawItem() {
        for (PxDrawItemBase item : mListItem) {
            AddItemToFreePool(item);
        }
        mListItem.clear();
    }

    /**
     * Only the six concrete item codes produce an object. Start, End, DrawSlot, DrawCanvas and
     * unknown codes return null, and only unknown codes are logged.
     */
    private PxDrawItemBase CreateDrawItem(int type) {
        PxDrawItemBase item = null;
        switch (type) {
            case EPxDrawCMD_Start:
                break;
            case EPxDrawCMD_ClipPush:
                item = new PxDrawClipPush();
                break;
            case EPxDrawCMD_ClipPop:
                item = new PxDrawClipPop();
                break;
            case EPxDrawCMD_DrawText:
                item = new PxDrawText();
                break;
            case EPxDrawCMD_DrawRect:
                item = new PxDrawRect();
                break;
            case EPxDrawCMD_DrawImage:
                item = new PxDrawImage();
                break;
            case EPxDrawCMD_FillRect:
                item = new PxDrawFillRect();
                break;
            case EPxDrawCMD_DrawLine:
                item = new PxDrawLine();
                break;
            case EPxDrawCMD_DrawSlot:
                break;
            case EPxDrawCMD_DrawCanvas:
                break;
            case EPxDrawCMD_End:
                break;
            default:
                PxLog.Error("getFreeItem unkonw type:" + type);
                break;
        }
        return item;
    }

    /**
     * Out-of-range codes bypass the pool and go to CreateDrawItem, which returns null for them.
     * Otherwise the first pooled item is reused before a new one is allocated.
     */
    private PxDrawItemBase getFreeItem(int type) {
        PxDrawItemBase item;
        if (type < 0 || type >= EPxDrawCMD_Count || mListFreeItems[type].isEmpty()) {
            item = CreateDrawItem(type);
        } else {
            item = mListFreeItems[type].get(0);
            mListFreeItems[type].remove(0);
        }
        return item;
    }

    // Each record: 1-byte command type, 4-byte payload length, then the payload.
    public int ParseCanvasData(byte[] data, int offset, int length) {
        int result = 0;
        // The check happens before FreeDrawItem, so a rejected buffer of 5 bytes or fewer leaves
        // the previous items in place for drawing. A lone header with an empty payload is also 5
        // bytes and is rejected here.
        if (data == null || length <= 5) {
            result = -1;
            return result;
        }
        try {
            // Old items are pooled first, because getFreeItem may hand the same objects back for
            // this buffer.
            FreeDrawItem();
            int pos = offset;
            byte type;
            int len = 0;
            PxDrawItemBase item;
            while (length + offset > pos) {
                // Fewer than 5 remaining bytes cannot hold the type and length header, so the
                // trailing bytes are ignored.
                if ((length + offset - pos) < 5) {
                    break;
                }
                type = data[pos++];
                len = PxEmbedNative.byte2int(data[pos], data[pos + 1], data[pos + 2], data[pos + 3]);
                pos += 4;
                // A negative length, or one that runs past the buffer, ends parsing while keeping
                // the items already added. Result stays 0. Example: with offset 0 and length 20,
                // the first header leaves pos at 5, so len may be at most 15.
                if (len < 0 || len > length + offset - pos) {
                    break;
                }
                // type is a signed byte, so codes from 128 upward arrive as negative values and
                // yield no item.
                item = getFreeItem(type);
                if (item != null) {
                    mListItem.add(item);
                    // UpdateData receives only the payload start, not len, so each item reads its
                    // own fields from pos.
                    item.UpdateData(data, pos);
                }
                // pos advances even when item is null, which skips records that have no item
                // class. Example: type 9 with len 8 moves pos forward 13 bytes in total.
                pos += len;
            }
        } catch (Exception e) {
            // A parsing exception is printed and the method still returns 0, keeping any items
            // added before the failure.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Draws in buffer order, so the native command sequence is the drawing sequence.
     */
    public void OnDraw(Canvas canvas) {
        for (PxDrawItemBase item : mListItem) {
            item.OnDraw(canvas);
        }
    }

    public void FreeAll() {
        FreeDrawItem();
    }

    /**
     * Canvas, slot and capability requests are not acted on by this class. They return 0 or false
     * without side effects.
     */
    @Override
    public int CreateCanvas(int width, int height, EPxPixelFormat format) {
        return 0;
    }

    @Override
    public int ResetCanvas(int width, int height, EPxPixelFormat format) {
        return 0;
    }

    @Override
    public void UpdateCanvasData(int canvas_id, byte[] buffer) {

    }

    @Override
    public boolean DeleteCanvas(int canvas_id) {
        return false;
    }

    /**
     * Image requests hold no state here. Each one is answered by the PxCanvasMgr singleton.
     */
    @Override
    public int CreateImage(String src) {
        return PxCanvasMgr.Ptr().CreateImage(src);
    }

    @Override
    public boolean UpdateImage(int image_id, int width, int height, int stride, EPxPixelFormat format, byte[] data) {
        return PxCanvasMgr.Ptr().UpdateImage(image_id, width, height, stride, format, data);
    }

    @Override
    public int GetImageWidth(int image_id) {
        return PxCanvasMgr.Ptr().GetImageWidth(image_id);
    }

    @Override
    public int GetImageHeight(int image_id) {
        return PxCanvasMgr.Ptr().GetImageHeight(image_id);
    }

    @Override
    public boolean IsImageExternal(int image_id) {
        return PxCanvasMgr.Ptr().IsImageExternal(image_id);
    }

    @Override
    public boolean DeleteImage(int image_id) {
        return PxCanvasMgr.Ptr().DeleteImage(image_id);
    }

    @Override
    public int CreateSlot(String slot_name, String slot_config_path) {
        return 0;
    }

    @Override
    public boolean DeleteSlot(int slot_id) {
        return false;
    }

    @Override
    public int CreateFont(String name, int font_size, int weight, int italic, EPxFontStyle font_style) {
        return PxCanvasMgr.Ptr().CreateFont(name, font_size, weight, italic, font_style);
    }

    /**
     * Maps each font-info kind to a manager getter and turns the draw-spaces flag into 1 or 0. Any
     * kind not listed returns 0.
     */
    @Override
    public int GetFontInfo(int font_id, EPxFontInfo type) {
        switch (type) {
            case EPxFontInfoHeight:
                return PxCanvasMgr.Ptr().GetFontHeight(font_id);
            case EPxFontInfoAscent:
                return PxCanvasMgr.Ptr().GetFontAscent(font_id);
            case EPxFontInfoDescent:
                return PxCanvasMgr.Ptr().GetFontDescent(font_id);
            case EPxFontInfoXHeight:
                return PxCanvasMgr.Ptr().GetFontXHeight(font_id);
            case EPxFontInfoDrawSpaces:
                return PxCanvasMgr.Ptr().GetFontDrawSpaces(font_id) ? 1 : 0;
        }
        return 0;
    }

    /**
     * Returns 0 whatever RegFont does. Any outcome reaches the caller only through the listener
     * passed to RegFont.
     */
    @Override
    public int RegisterFont(String fontName, String filePath, String url, EPxFontStyle style, IPxRegisterFontListener fontRegisterListener) {
        PxCanvasMgr.Ptr().RegFont(fontName, filePath, url, style, fontRegisterListener);
        return 0;
    }

    @Override
    public float MeasureTextWidth(int font_id, String text) {
        return PxCanvasMgr.Ptr().TextWidth(font_id, text);
    }

    @Override
    public int GetDefaultFontSize() {
        return PxCanvasMgr.Ptr().DefaultFontSize();
    }

    @Override
    public String GetDefaultFontName() {
        return PxCanvasMgr.Ptr().DefaultFontName();
    }

    @Override
    public float PointToPixel(int font_size) {
        return PxCanvasMgr.Ptr().PtToPix(font_size);
    }

    @Override
    public boolean DeleteFont(int font_id) {
        return PxCanvasMgr.Ptr().DeleteFont(font_id);
    }

    @Override
    public boolean CheckSupportCapability(EPxDrawCapabilitySupportType type) {
        return false;
    }

    /**
     * The parse result is ignored, so the listener is notified even when the buffer was rejected
     * and the old items remain. The listener from the constructor must be non-null here.
     */
    @Override
    public void UpdateDrawData(byte[] buffer, int buffer_offset, int buffer_length) {
        ParseCanvasData(buffer,buffer_offset,buffer_length);
        mIPxCanvasUpdateListener.OnNeedUpdate();
    }
}
