/*
 * Lists the broadcast message kinds, numbered 0 to 6 with no gaps, and lets Wire convert them to
 * and from those numbers through ADAPTER, which takes each constant's number from getValue.
 */
package com.tencent.protocol.tmes.codm.broadcast;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MsgType implements WireEnum {
    /**
     * 普通消息类型
     */
    kMsgTypeNormaL(0),

    /**
     * 热词
     */
    kMsgTypeHotWord(1),

    /**
     * 系统消息
     */
    kMsgTypeSystem(2),

    /**
     * 水军消息
     */
    kMsgTypeWaterArmy(3),

    /**
     * 抽奖消息
     */
    kMsgTypeLotteryMsg(4),

    /**
     * 发送表情消息类型
     */
    kMsgTypeEmojiMsg(5),

    /**
     * 比分热词消息类型
     */
    kMsgTypeHotMatchWord(6);

    public static final ProtoAdapter<MsgType> ADAPTER = ProtoAdapter.newEnumAdapter(MsgType.class);

    /**
     * The number written on the wire, fixed for each constant by the constructor.
     */
    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    /**
     * Reverse of getValue: returns the constant for 0 to 6, while any other number, including a
     * negative one or 7, gives null instead of throwing.
     */
    public static MsgType fromValue(int value) {
        switch (value) {
            case 0: return kMsgTypeNormaL;
            case 1: return kMsgTypeHotWord;
            case 2: return kMsgTypeSystem;
            case 3: return kMsgTypeWaterArmy;
            case 4: return kMsgTypeLotteryMsg;
            case 5: return kMsgTypeEmojiMsg;
            case 6: return kMsgTypeHotMatchWord;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
