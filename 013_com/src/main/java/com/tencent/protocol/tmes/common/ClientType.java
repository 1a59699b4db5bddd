/*
 * Names the client platforms as protobuf enum values with a Wire adapter built from this class;
 * the numbers are spaced in hundreds and thousands rather than counting up from one.
 */
package com.tencent.protocol.tmes.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ClientType implements WireEnum {
    SDK_BASE(0),
    SDK_ANDROID(1000),
    SDK_IOS(2000),
    SDK_ANDROID_H5(1100),
    SDK_IOS_H5(2100);

    public static final ProtoAdapter<ClientType> ADAPTER = ProtoAdapter.newEnumAdapter(ClientType.class);
    private final int value;

    private ClientType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Maps by number, not position: declaration order puts 1100 after 2000, so ordinal() does not
     * follow the wire value, and an unlisted number such as 1 returns null.
     */
    public static ClientType fromValue(int value) {
        switch (value) {
        case 0:
            return SDK_BASE;
        case 1000:
            return SDK_ANDROID;
        case 2000:
            return SDK_IOS;
        case 1100:
            return SDK_ANDROID_H5;
        case 2100:
            return SDK_IOS_H5;
        default:
            return null;
        }
    }
}
