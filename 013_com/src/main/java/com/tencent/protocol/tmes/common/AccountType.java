/*
 * Maps the account kinds a header can name to fixed protobuf enum numbers 0 to 4, with a Wire enum
 * adapter built from this class for encoding and decoding.
 */
package com.tencent.protocol.tmes.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AccountType implements WireEnum {
    AccountType_TYPE_BASE(0),
    AccountType_QQ(1),
    AccountType_WeChat(2),
    AccountType_Tourist(3),
    AccountType_LiveToken(4);
    
    public static final ProtoAdapter<AccountType> ADAPTER = ProtoAdapter.newEnumAdapter(AccountType.class);
    private final int value;
    
    private AccountType(int value) {
        this.value = value;
    }
    
    @Override
    public int getValue() {
        return this.value;
    }
    
    /**
     * Looks up by wire number, not by ordinal; any number outside 0 to 4 returns null, so callers
     * must check the result before using it.
     */
    public static AccountType fromValue(int value) {
        switch (value) {
        case 0:
            return AccountType_TYPE_BASE;
        case 1:
            return AccountType_QQ;
        case 2:
            return AccountType_WeChat;
        case 3:
            return AccountType_Tourist;
        case 4:
            return AccountType_LiveToken;
        default:
            return null;
        }
    }
}
