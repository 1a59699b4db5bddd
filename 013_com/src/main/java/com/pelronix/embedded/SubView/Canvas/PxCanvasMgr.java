/*
 * Keeps one shared manager that hands out integer IDs for canvas images and fonts, keeps the
 * objects in two lists, and answers queries and deletes by ID. Images and fonts draw from one ID
 * counter, so no two live objects of either kind share an ID. IDs freed by deletes are handed out
 * again before the counter grows. Lookups scan the list in order, and a missing ID is logged and
 * answered with false, zero or null. A static map, which lives apart from the instance, caches
 * loaded Typeface objects by key. Destroy clears that map and drops the instance, and the next Ptr
 * call builds a new one and calls PxCanvas.InitCanvas again.
 */
package com.pelronix.embedded.SubView.Canvas;

import android.graphics.Typeface;

import com.pelronix.embedded.PxEmbedMgr;
import com.pelronix.embedded.PxLog;
import com.pelronix.embedded.SubView.EPxDrawCapabilitySupportType;
import com.pelronix.embedded.SubView.EPxFontStyle;
import com.pelronix.embedded.SubView.EPxPixelFormat;
import com.pelronix.embedded.SubView.IPxRegisterFontListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 画布对象管理器
 * 管理画布、图片、字体对象管理
 */
public class PxCanvasMgr {

    /** 全局字体缓存 **/
    private static Map<String, Typeface> g_LoadedFont = new HashMap<String, Typeface>();

    /** 单一实例 **/
    private static PxCanvasMgr g_InstanceCanvasMgr = null;

    public static PxCanvasMgr Ptr(){
        // InitCanvas runs only when a new instance is built here, so after Destroy the next Ptr
        // call runs it again.
        if (g_InstanceCanvasMgr == null){
            g_InstanceCanvasMgr = new PxCanvasMgr();

            PxCanvas.InitCanvas();
        }

        return g_InstanceCanvasMgr;
    }

    public  static  void Destroy(){
        if (g_InstanceCanvasMgr != null){
            g_InstanceCanvasMgr.ClearAll();
            g_InstanceCanvasMgr = null;
        }

        // UnitCavnas is called even when no instance exists, for example when Destroy runs twice
        // in a row.
        PxCanvas.UnitCavnas();
    }

    /** 图片对象列表 **/
    private List<PxCanvasImage> mListImage;
    /** 字体对象列表 **/
    private List<PxCanvasFont> mListFont;
    /** 默认字体对象 **/
    private PxCanvasFont mDefaultFont;

    /** 默认字体名称 **/
    private String mStrDefaultFontName;
    /** 默认字体尺寸 **/
    private int mIntDefaultFontSize;

    /** 对象ID, 从1开始 **/
    private int mBaseId;
    /** 被释放的对象ID **/
    private List<Integer> mListId;

    public PxCanvasMgr() {
        mListImage = new ArrayList<PxCanvasImage>();
        mListFont = new ArrayList<PxCanvasFont>();
        // The default font uses ID 0, which GetFreeId never returns because the counter starts by
        // returning 1. It is also not added to mListFont, so GetFontById(0) returns null.
        mDefaultFont = new PxCanvasFont(0, "default", 16, 200, 0, EPxFontStyle.EPxFontStyleNormal);

        mStrDefaultFontName = "default";
        mIntDefaultFontSize = 16;

        mBaseId = 0;

        mListId = new ArrayList<Integer>();
    }

    /** 获取自由的对象ID **/
    private int GetFreeId(){
        // Freed IDs are taken from the front of the list, so they come back in the order they were
        // freed. For example, after deleting ID 3 and then ID 1, the next two creates get 3 and
        // then 1, and only after that does the counter move past mBaseId.
        if (mListId.size() > 0){
            return mListId.remove(0);
        }

        return ++mBaseId;
    }

    /** 释放一个对象ID **/
    private void FreeId(int iId){
        mListId.add(new Integer(iId));
    }

    /**
     * 根据对象ID获取图片对象
     * @param iId 图片对象ID
     * @return null或者图片对象
     */
    public PxCanvasImage GetImageById(int iId){
        for(PxCanvasImage objImage: mListImage){
            if (objImage.GetId() == iId) {
                return objImage;
            }
        }

        return null;
    }

    /** 获取所有字体 **/
    public List<PxCanvasFont> GetAllFont(){
        // Returns the manager's own list, so changes made through it change what GetFontById can
        // find.
        return mListFont;
    }

    /**
     * 根据对象ID获取字体对象
     * @param iId 字体对象ID
     * @return null或者字体对象
     */
    public PxCanvasFont GetFontById(int iId){
        for(PxCanvasFont objFont: mListFont){
            if (objFont.GetId() == iId) {
                return objFont;
            }
        }

        return null;
    }

    /** 获取默认字体 **/
    public PxCanvasFont GetDefaultFont(){
        return mDefaultFont;
    }

    /** 清除已加载的字体缓存 **/
    public void ClearAll(){
        // Only the static Typeface cache is emptied; the image list, the font list and the ID pool
        // stay as they are.
        g_LoadedFont.clear();
    }

    public static boolean IsFontLoaded(String key){
        return g_LoadedFont.containsKey(key);
    }

    public static void AddLoadedFont(String key, Typeface font){
        // The first Typeface stored under a key is kept, and later adds with the same key are
        // ignored.
        if (IsFontLoaded(key) == false){
            g_LoadedFont.put(key, font);
        }
    }

    public static Typeface GetLoadedFont(String key){
        return g_LoadedFont.get(key);
    }

    public int CreateImage(String strPack){
        // The ID comes from the pool shared with fonts, so an image may receive an ID that a
        // deleted font used before.
        PxCanvasImage objImage = new PxCanvasImage(GetFreeId(), strPack);
        mListImage.add(objImage);

        return objImage.GetId();
    }

    /** 更新图片 **/
    public boolean UpdateImage(int iId, int intWidth, int intHeight,
                               int intStride, EPxPixelFormat ePixelformat, byte[] data) {
        PxCanvasImage objImage = GetImageById(iId);
        if (objImage != null) {
            // The result comes from PxCanvasImage itself; this method only adds the lookup and the
            // logged false when the ID is not found.
            return objImage.UpdateImage(intWidth, intHeight, intStride, ePixelformat, data);
        }

        PxLog.Error("InitImageByRawData error not found image: " + iId);
        return false;
    }

    /** 判断引用图片还是内置资源 **/
    public boolean IsImageExternal(int iId){
        PxCanvasImage objImage = GetImageById(iId);
        if (objImage != null) {
            return objImage.IsImageExternal();
        }

        PxLog.Error("IsImageExternal error not found image: " + iId);
        return false;
    }

    /** 获取图片的宽度 **/
    public int GetImageWidth(int iId){
        PxCanvasImage objImage = GetImageById(iId);
        if (objImage != null) {
            return objImage.GetImageWidth();
        }

        PxLog.Error("GetImageWidth error not found image: " + iId);
        return 0;
    }

    /** 获取图片的高度 **/
    public int GetImageHeight(int iId){
        PxCanvasImage objImage = GetImageById(iId);
        if (objImage != null) {
            return objImage.GetImageHeight();
        }

        PxLog.Error("GetImageHeight error not found image: " + iId);
        return 0;
    }

    /** 删除Image **/
    public boolean DeleteImage(int iId){
        PxCanvasImage objImage = GetImageById(iId);
        if (objImage != null) {
            // The ID goes back to the pool before the image is cleared and removed, so the next
            // CreateImage or CreateFont may receive it again.
            FreeId(objImage.GetId());
            objImage.Clear();
            mListImage.remove(objImage);

            return true;
        }

        PxLog.Error("GetImageHeight error not found image: " + iId);
        return false;
    }

    /************************** 字体对象接口 **************************/

    public int CreateFont(String fontName, int fontSize, int dwOpacity, int weight, EPxFontStyle eUShapeFontStyle){
        // The opacity and weight arguments go into the font object in that order, matching the
        // default font's 200 and 0.
        PxCanvasFont objFont = new PxCanvasFont(GetFreeId(), fontName, fontSize,
                dwOpacity, weight, eUShapeFontStyle);
        mListFont.add(objFont);

        return objFont.GetId();
    }

    public int GetFontHeight(int iId){
        PxCanvasFont objFont = GetFontById(iId);
        if (objFont != null) {
            return objFont.GetFontHeight();
        }

        PxLog.Error("GetFontHeight error not found font: " + iId);
        return 0;
    }

    public int GetFontAscent(int iId){
        PxCanvasFont objFont = GetFontById(iId);
        if (objFont != null) {
            return objFont.GetFontAscent();
        }

        PxLog.Error("GetFontAscent error not found font: " + iId);
        return 0;
    }

    public int GetFontDescent(int iId){
        PxCanvasFont objFont = GetFontById(iId);
        if (objFont != null) {
            return objFont.GetFontDescent();
        }

        PxLog.Error("GetFontDescent error not found font: " + iId);
        return 0;
    }

    public int GetFontXHeight(int iId){
        PxCanvasFont objFont = GetFontById(iId);
        if (objFont != null) {
            return objFont.GetFontXHeight();
        }

        PxLog.Error("GetFontXHeight error not found font: " + iId);
        return 0;
    }

    public boolean GetFontDrawSpaces(int iId){
        PxCanvasFont objFont = GetFontById(iId);
        if (objFont != null) {
            return objFont.GetFontDrawSpaces();
        }

        PxLog.Error("GetFontDrawSpaces error not found font: " + iId);
        return false;
    }

    /** 删除字体 **/
    public boolean DeleteFont(int iId){
        PxCanvasFont objFont = GetFontById(iId);
        if (objFont != null) {
            FreeId(objFont.GetId());
            objFont.Clear();
            mListFont.remove(objFont);

            return true;
        }

        PxLog.Error("GetImageHeight error not found font: " + iId);
        return false;
    }

    /** 注册字体 **/
    public boolean RegFont(String strResourcePack,String strName, String psRawData, EPxFontStyle eFontStyle, IPxRegisterFontListener obj){
        // strName is used both to register the path and to load the font, and the listener is
        // handed to LoadFont. The method returns true whatever the loading does.
        PxEmbedMgr.AddFontByPath(strResourcePack, strName, false);
        PxCanvasFont.LoadFont(strResourcePack, strName, obj);

        return true;
    }

    /** 获取text宽度 **/
    public float TextWidth(int iFontId, String drawTxt) {
        PxCanvasFont objFont = GetFontById(iFontId);
        if (objFont != null) {
            return objFont.TextWidth(drawTxt);
        }

        PxLog.Error("TextWidth error not found font: " + iFontId);
        return 0.0f;
    }

    /** 获取默认字体大小 **/
    public int DefaultFontSize(){
        return mIntDefaultFontSize;
    }

    /** 获取默认字体名称 **/
    public String DefaultFontName(){
        return mStrDefaultFontName;
    }

    /** 设置默认字体大小 **/
    public void SetDefaultFontSize(int iSize){
        // Only the stored size changes; mDefaultFont keeps the size it was built with.
        mIntDefaultFontSize = iSize;
    }

    /** 设置默认字体名称 **/
    public void SetDefaultFontName(String strName){
        // Only the stored name changes; mDefaultFont keeps the name it was built with.
        mStrDefaultFontName = strName;
    }

    /** 检测功能是否支持 **/
    public boolean CheckSupport(EPxDrawCapabilitySupportType eType){
        // Returns false for every capability type.
        return false;
    }

    /** point转换为像素 **/
    public float PtToPix(int iPt){
        // Treats one point as 1/0.75 pixels. For example, 12 pt gives 16.0 px and 9 pt gives 12.0
        // px; the division is done in float.
        return (iPt/0.75f);
    }
}
