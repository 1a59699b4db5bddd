/*
 * Maps the numeric broadcast message kinds carried in Wire protobuf messages to named constants
 * and back. Each constant stores its wire number, getValue hands that number to the encoder, and
 * fromValue turns a decoded number back into a constant. ADAPTER is built from the enum class so
 * that Wire can read and write fields of this type.
 */
package com.tencent.protocol.tmes.codm.broadcast;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Wire numbers are sparse and do not follow the ordinals:
 * BUSINESS_TYPE_CODM_QIANGJIANG_SWITCH_NOTIFY has ordinal 10 but number 904, and numbers such as
 * 903, 910 and 911 have no constant at all.
 */
public enum BroadcastMsgType implements WireEnum {
    BUSINESS_TYPE_BASE(0),
    BUSINESS_TYPE_ROOM_CHAT_NOTIFY(2),
    BUSINESS_TYPE_ROOM_USERNUM_NOTIFY(8),
    BUSINESS_TYPE_REAUTH_NOTIFY(10),
    BUSINESS_TYPE_RELOGIN_NOTIFY(11),
    BUSINESS_TYPE_ROOM_OPERATION_MSG(17),
    BUSINESS_TYPE_MESSAGE_BOX_NOTIFY(46),
    BUSINESS_TYPE_CODM_UPDATE_ROOM_INFO(900),
    BUSINESS_TYPE_CODM_LOTTERY_ACTIVITY_BEGIN_NOTIFY(901),
    BUSINESS_TYPE_CODM_LOTTERY_ACTIVITY_RESULT_NOTIFY(902),
    BUSINESS_TYPE_CODM_QIANGJIANG_SWITCH_NOTIFY(904),
    BUSINESS_TYPE_CODM_WONDERFUL_MOMENT_NOTIFY(905),
    BUSINESS_TYPE_CODM_HONGBAO_ACTIVITY_BROADCAST(906),
    BUSINESS_TYPE_CODM_ZHUWEI_PROCESS_BROADCAST(907),
    BUSINESS_TYPE_CODM_ZHUWEI_FINISH_BROADCAST(908),
    BUSINESS_TYPE_CODM_ZHUWEI_HEARTBEAT_BROADCAST(909),
    BUSINESS_TYPE_ROOM_OPERATION_ACTIVITY(912),
    BUSINESS_TYPE_JALDEREL_MSG(2222);
    
    public static final ProtoAdapter<BroadcastMsgType> ADAPTER = ProtoAdapter.newEnumAdapter(BroadcastMsgType.class);
    
    /**
     * Fixed at construction and distinct across all constants, so the lookup in fromValue can
     * never match two constants.
     */
    private final int value;
    
    private BroadcastMsgType(int value) {
        this.value = value;
    }
    
    /**
     * Tests the listed numbers one by one and returns the first constant whose number matches. Any
     * other number, for example 3, 903 or a negative value, falls through to null rather than
     * throwing, so callers must handle null. A new constant also needs its own branch here, or it
     * can never be looked up.
     */
    public static BroadcastMsgType fromValue(int value) {
        if(value == 0) {
            return BUSINESS_TYPE_BASE;
        }
        if(value == 2) {
            return BUSINESS_TYPE_ROOM_CHAT_NOTIFY;
        }
        if(value == 8) {
            return BUSINESS_TYPE_ROOM_USERNUM_NOTIFY;
        }
        if(value == 10) {
            return BUSINESS_TYPE_REAUTH_NOTIFY;
        }
        if(value == 11) {
            return BUSINESS_TYPE_RELOGIN_NOTIFY;
        }
        if(value == 17) {
            return BUSINESS_TYPE_ROOM_OPERATION_MSG;
        }
        if(value == 46) {
            return BUSINESS_TYPE_MESSAGE_BOX_NOTIFY;
        }
        if(value == 900) {
            return BUSINESS_TYPE_CODM_UPDATE_ROOM_INFO;
        }
        if(value == 901) {
            return BUSINESS_TYPE_CODM_LOTTERY_ACTIVITY_BEGIN_NOTIFY;
        }
        if(value == 902) {
            return BUSINESS_TYPE_CODM_LOTTERY_ACTIVITY_RESULT_NOTIFY;
        }
        if(value == 904) {
            return BUSINESS_TYPE_CODM_QIANGJIANG_SWITCH_NOTIFY;
        }
        if(value == 905) {
            return BUSINESS_TYPE_CODM_WONDERFUL_MOMENT_NOTIFY;
        }
        if(value == 906) {
            return BUSINESS_TYPE_CODM_HONGBAO_ACTIVITY_BROADCAST;
        }
        if(value == 907) {
            return BUSINESS_TYPE_CODM_ZHUWEI_PROCESS_BROADCAST;
        }
        if(value == 908) {
            return BUSINESS_TYPE_CODM_ZHUWEI_FINISH_BROADCAST;
        }
        if(value == 909) {
            return BUSINESS_TYPE_CODM_ZHUWEI_HEARTBEAT_BROADCAST;
        }
        if(value == 912) {
            return BUSINESS_TYPE_ROOM_OPERATION_ACTIVITY;
        }
        if(value == 2222) {
            return BUSINESS_TYPE_JALDEREL_MSG;
        }
        return null;
    }
    
    /**
     * Returns the number written on the wire, which is not the ordinal. For
     * BUSINESS_TYPE_JALDEREL_MSG it is 2222.
     */
    @Override
    public int getValue() {
        return this.value;
    }
}
