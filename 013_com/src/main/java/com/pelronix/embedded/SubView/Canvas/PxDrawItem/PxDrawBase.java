/*
 * Serves as the base for draw items that read a packed byte record in order. mOffset is a cursor
 * into the caller's array, and every Parse method reads at the cursor and then moves it past the
 * bytes it used. Reset marks where a record starts, and GetOffsetLength reports how far the cursor
 * has moved since then. Field sizes are fixed: 4 bytes per int, float, color and line type, 16 per
 * rectangle, 24 per matrix, 1 per byte, and 20 per slice block.
 */
package com.pelronix.embedded.SubView.Canvas.PxDrawItem;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.pelronix.embedded.SubView.Canvas.PxDrawUtil;

public class PxDrawBase {
    /** 当前索引 **/
    protected int mOffset = 0;
    /** 起始索引 **/
    protected int mStart = 0;

    /**
     * 重置(新的一组数据的起始坐标)
     */
    protected void Reset(int offset){
        mOffset = offset;
        mStart = mOffset;
    }

    /**
     * 获取Matrix
     * @param obj 对象指针
     * @param data 数据指针
     */
    protected void ParseMatrix(Matrix obj, byte[] data){
        PxDrawUtil.SetMatrix(obj, data, mOffset);
        // The cursor moves a fixed 24 bytes, so the fields after it stay in place.
        mOffset += 24;
    }

    /**
     * 获取矩形显示区域
     * @param obj 对象指针
     * @param data 数据指针
     */
    protected void ParseRect(Rect obj, byte[] data){
        PxDrawUtil.SetRect(obj, data, mOffset);
        mOffset += 16;
    }

    /**
     * 解析宽度信息
     */
    protected void ParseWidth(int[] arryResult, byte[] data){
        // Reads four ints, 16 bytes in all, so arryResult needs at least four slots.
        for(int i=0; i<4; i++){
            arryResult[i] = ParseInt(data);
        }
    }

    /**
     * 解析颜色信息
     */
    protected void ParseColor(int[] arryResult, byte[] data){
        // Reads four 4-byte colors, 16 bytes in all, into the first four slots.
        for(int i=0; i<4; i++){
            arryResult[i] = ParseColor(data);
        }
    }

    /**
     * 解析point信息
     * @param arryResult 0——X坐标值，1——Y坐标值
     */
    protected void ParsePoint(float[] arryResult, byte[] data){
        for(int i=0; i<2; i++){
            arryResult[i] = ParseFloat(data);
        }
    }

    /**
     * 获取颜色值
     * @param data 刚好是4个byte
     * @return RGBA颜色
     */
    protected int ParseColor(byte[] data){
        byte r = data[mOffset];
        byte g = data[mOffset+1];
        byte b = data[mOffset+2];
        byte a = data[mOffset+3];
        mOffset += 4;

        // The bytes are read as r, g, b, a from the data but passed to GetColor as b, g, r, a, so
        // the channel order of the result depends on GetColor.
        return PxDrawUtil.GetColor(b, g, r, a);
    }

    /** 获取线型 **/
    protected int ParseLineType(byte[] data){

        mOffset += 4;

        return 0;
    }

    /**
     * 获取8个半径信息
     */
    protected void ParseRadius(float[] arryResult, byte[] data){
        // Reads eight floats, 32 bytes in all, so arryResult needs at least eight slots.
        for(int i=0; i<8; i++){
            arryResult[i] = ParseFloat(data);
        }
    }

    /**
     * 获取float
     * @param data 可能不只是4个byte
     */
    protected float ParseFloat(byte[] data){
        float dataResult = PxDrawUtil.GetFloat(data, mOffset);
        mOffset += 4;

        return dataResult;
    }

    /**
     * 获取int
     * @param data 可能不只是4个byte
     */
    protected int ParseInt(byte[] data){
        int dataResult = PxDrawUtil.GetInt(data, mOffset);
        mOffset += 4;

        return dataResult;
    }

    /**
     * 获取byte
     */
    protected byte ParseByte(byte[] data){
        byte a = data[mOffset];
        mOffset += 1;

        return a;
    }

    /**
     * 砖石图片描标数据
     */
    protected void ParseImageSlice(byte[] data, SliceImage obj){
        obj.sliceTopX = PxDrawUtil.GetInt(data, mOffset);
        mOffset += 4;

        obj.sliceTopY = PxDrawUtil.GetInt(data, mOffset);
        mOffset += 4;

        obj.sliceBottomX = PxDrawUtil.GetInt(data, mOffset);
        mOffset += 4;

        obj.sliceBottomY = PxDrawUtil.GetInt(data, mOffset);
        mOffset += 4;

        BorderImageModel[] arrImageModel = BorderImageModel.values();
        // The byte is used as an index into the enum values: 0 gives Fill and 1 gives Border. Any
        // other value, including a negative byte, throws ArrayIndexOutOfBoundsException.
        obj.model = arrImageModel[data[mOffset]];
        mOffset += 1;

        BorderImageRepeatType[] arrRepeatType = BorderImageRepeatType.values();
        // 0 gives Stretch and 1 gives Repeat; any other byte throws, as with the model byte above.
        obj.repeat = arrRepeatType[data[mOffset]];
        mOffset += 1;

        //占位
        mOffset += 2;
    }

    /** 获取消耗的长度 **/
    protected int GetOffsetLength(){
        // For example, Reset(100) followed by ParseRect and ParseColor leaves mOffset at 120, so
        // this returns 20.
        return mOffset - mStart;
    }

    /**
     * It is an inner class with a package-private constructor, so it is made through a PxDrawBase
     * instance. Its defaults are Repeat, Fill and all four slice values at zero, and
     * ParseImageSlice overwrites them.
     */
    public class SliceImage{
        public BorderImageRepeatType repeat;
        public BorderImageModel model;
        public int sliceTopX;
        public int sliceTopY;
        public int sliceBottomX;
        public int sliceBottomY;

        SliceImage(){
            repeat = BorderImageRepeatType.Repeat;
            model = BorderImageModel.Fill;
            sliceTopX = 0;
            sliceTopY = 0;
            sliceBottomX = 0;
            sliceBottomY = 0;
        }
    }

    enum BorderImageModel{
        Fill,
        Border
    }

    enum BorderImageRepeatType{
        Stretch,
        Repeat
    }
}
