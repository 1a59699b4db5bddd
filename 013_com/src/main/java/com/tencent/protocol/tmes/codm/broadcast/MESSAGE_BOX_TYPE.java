/*
 * Lists the message-box kinds with their protobuf wire numbers 0, 3000 and 3001; Wire reads and
 * writes each constant as the number from getValue.
 */
package com.tencent.protocol.tmes.codm.broadcast;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MESSAGE_BOX_TYPE implements WireEnum {
    /**
     * 基础类型
     */
    E_TYPE_BASE(0),

    /**
     * 徽章变化
     */
    E_MSPEED_MESSAGE_TYPE_BADGE_CHANGE(3000),

    /**
     * title变化
     */
    E_COMMON_MESSAGE_TYPE_TITLE_CHANGE(3001);

    public static final ProtoAdapter<MESSAGE_BOX_TYPE> ADAPTER = ProtoAdapter.newEnumAdapter(MESSAGE_BOX_TYPE.class);

    private final int value;

    MESSAGE_BOX_TYPE(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant; any other number, such as 1, returns null, so
     * callers must check for null.
     */
    public static MESSAGE_BOX_TYPE fromValue(int value) {
        switch (value) {
            case 0: return E_TYPE_BASE;
            case 3000: return E_MSPEED_MESSAGE_TYPE_BADGE_CHANGE;
            case 3001: return E_COMMON_MESSAGE_TYPE_TITLE_CHANGE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
