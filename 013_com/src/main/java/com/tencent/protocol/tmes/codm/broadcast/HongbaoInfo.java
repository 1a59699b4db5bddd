/*
 * Immutable protobuf message with four optional fields: two unsigned 64-bit numbers, one unsigned
 * 32-bit number and a byte string. ProtoAdapter_HongbaoInfo reads the fields into a Builder on
 * decode and writes the non-null ones on encode. encodedSize walks the same fields as encode so
 * that the two always agree. Tags other than 1 to 4 are kept as unknown bytes and written back
 * after the known fields, and newBuilder followed by build produces modified copies.
 */
package com.tencent.protocol.tmes.codm.broadcast;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class HongbaoInfo extends Message<HongbaoInfo, HongbaoInfo.Builder> {
    public static final ProtoAdapter<HongbaoInfo> ADAPTER = new ProtoAdapter_HongbaoInfo();
    
    /**
     * Neither the constructors nor build apply these defaults; a null field stays null and is left
     * out of the encoded bytes.
     */
    public static final Long DEFAULT_AVAILABLE_TIME = 0L;
    
    public static final Integer DEFAULT_HONGBAO_CNT = 0;
    
    /**
     * Refers to the same Long 0 as DEFAULT_AVAILABLE_TIME.
     */
    public static final Long DEFAULT_HONGBAO_AMOUNT = DEFAULT_AVAILABLE_TIME;
    
    public static final ByteString DEFAULT_HONGBAO_ACTIVITY_ID = ByteString.EMPTY;
    
    private static final long serialVersionUID = 0L;
    
    /**
     * UINT64 is stored in a signed Long, so a wire value above 9223372036854775807 shows up here
     * as a negative number; hongbao_amount at tag 3 behaves the same way.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long available_time;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 2)
    public final Integer hongbao_cnt;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long hongbao_amount;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 4)
    public final ByteString hongbao_activity_id;
    
    /**
     * Equivalent to the full constructor with ByteString.EMPTY, meaning no unknown fields.
     */
    public HongbaoInfo(Long available_time, Integer hongbao_cnt, Long hongbao_amount, ByteString hongbao_activity_id) {
        this(available_time, hongbao_cnt, hongbao_amount, hongbao_activity_id, ByteString.EMPTY);
    }
    
    /**
     * Keeps every reference as given. A null field means the field is absent, and the adapter will
     * skip it.
     */
    public HongbaoInfo(Long available_time, Integer hongbao_cnt, Long hongbao_amount, ByteString hongbao_activity_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.available_time = available_time;
        this.hongbao_cnt = hongbao_cnt;
        this.hongbao_amount = hongbao_amount;
        this.hongbao_activity_id = hongbao_activity_id;
    }
    
    /**
     * Copies the four field references and the unknown bytes, so calling build straight away
     * yields an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.available_time = this.available_time;
        builder.hongbao_cnt = this.hongbao_cnt;
        builder.hongbao_amount = this.hongbao_amount;
        builder.hongbao_activity_id = this.hongbao_activity_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    /**
     * Unknown bytes take part in the comparison, so two messages with the same four fields but
     * different unrecognised tags are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(!(other instanceof HongbaoInfo)) {
            return false;
        }
        HongbaoInfo o = (HongbaoInfo)other;
        return (unknownFields().equals(o.unknownFields())) && (Internal.equals(this.available_time, o.available_time)) && (Internal.equals(this.hongbao_cnt, o.hongbao_cnt)) && (Internal.equals(this.hongbao_amount, o.hongbao_amount)) && (Internal.equals(this.hongbao_activity_id, o.hongbao_activity_id));
    }
    
    /**
     * The hash is cached after the first call unless it comes out as 0, in which case it is
     * recomputed each time. Each field adds result * 37 plus its own hash, with null counting as
     * 0.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.available_time != null ? this.available_time.hashCode() : 0);
            result = result * 37 + (this.hongbao_cnt != null ? this.hongbao_cnt.hashCode() : 0);
            result = result * 37 + (this.hongbao_amount != null ? this.hongbao_amount.hashCode() : 0);
            result = result * 37 + (this.hongbao_activity_id != null ? this.hongbao_activity_id.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
    
    /**
     * For example, available_time 5 and hongbao_cnt 2 give "HongbaoInfo{available_time=5,
     * hongbao_cnt=2}". The first ", " is replaced by the prefix, and an all-null message prints
     * "HongbaoInfo{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.available_time != null) {
            builder.append(", available_time=").append(this.available_time);
        }
        if(this.hongbao_cnt != null) {
            builder.append(", hongbao_cnt=").append(this.hongbao_cnt);
        }
        if(this.hongbao_amount != null) {
            builder.append(", hongbao_amount=").append(this.hongbao_amount);
        }
        if(this.hongbao_activity_id != null) {
            builder.append(", hongbao_activity_id=").append(this.hongbao_activity_id);
        }
        return builder.replace(0, 2, "HongbaoInfo{").append('}').toString();
    }
    
    private static final class ProtoAdapter_HongbaoInfo extends ProtoAdapter<HongbaoInfo> {
        ProtoAdapter_HongbaoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, HongbaoInfo.class);
        }
        
        /**
         * Each null field adds 0. The result must match what encode writes, because a parent
         * message writes this size as the length prefix.
         */
        @Override
        public int encodedSize(HongbaoInfo value) {
            return (value.available_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.available_time) : 0) + (value.hongbao_cnt != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.hongbao_cnt) : 0) + (value.hongbao_amount != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.hongbao_amount) : 0) + (value.hongbao_activity_id != null ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.hongbao_activity_id) : 0) + value.unknownFields().size();
        }
        
        /**
         * Writes the fields in tag order 1 to 4, skipping nulls, then appends the unknown bytes as
         * they were received.
         */
        @Override
        public void encode(ProtoWriter writer, HongbaoInfo value) throws IOException {
            if(value.available_time != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.available_time);
            }
            if(value.hongbao_cnt != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.hongbao_cnt);
            }
            if(value.hongbao_amount != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.hongbao_amount);
            }
            if(value.hongbao_activity_id != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.hongbao_activity_id);
            }
            writer.writeBytes(value.unknownFields());
        }
        
        /**
         * Reads tags until nextTag returns -1. A repeated tag overwrites the earlier value in the
         * builder.
         */
        @Override
        public HongbaoInfo decode(ProtoReader reader) throws IOException {
            com.tencent.protocol.tmes.codm.broadcast.HongbaoInfo.Builder builder = new com.tencent.protocol.tmes.codm.broadcast.HongbaoInfo.Builder();
            long token = reader.beginMessage();
            while(true) {
                int tag = reader.nextTag();
                if(tag != -1) {
                    switch(tag) {
                        case 1: {
                            builder.available_time(ProtoAdapter.UINT64.decode(reader));
                            break;
                        }
                        case 2: {
                            builder.hongbao_cnt(ProtoAdapter.UINT32.decode(reader));
                            break;
                        }
                        case 3: {
                            builder.hongbao_amount(ProtoAdapter.UINT64.decode(reader));
                            break;
                        }
                        case 4: {
                            builder.hongbao_activity_id(ProtoAdapter.BYTES.decode(reader));
                            break;
                        }
                        // Any other tag is decoded raw according to its wire encoding and stored
                        // on the builder, so it is preserved when the message is encoded again.
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        }
                    }
                    continue;
                }
                break;
            }
            // Must receive the token from the matching beginMessage so that the reader leaves this
            // message's scope.
            reader.endMessage(token);
            return builder.build();
        }
        
        /**
         * Removes only the unknown bytes and keeps all four known fields, since none of them is
         * marked as redacted.
         */
        @Override
        public HongbaoInfo redact(HongbaoInfo value) {
            com.tencent.protocol.tmes.codm.broadcast.HongbaoInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
    
    /**
     * Mutable builder whose setters return the same builder for chaining. Nothing is checked, so a
     * message can be built with all fields null.
     */
    public static final class Builder extends Message.Builder<HongbaoInfo, Builder> {
        public Long available_time;
        
        public Integer hongbao_cnt;
        
        public Long hongbao_amount;
        
        public ByteString hongbao_activity_id;
        
        public Builder available_time(Long available_time) {
            this.available_time = available_time;
            return this;
        }
        
        public Builder hongbao_cnt(Integer hongbao_cnt) {
            this.hongbao_cnt = hongbao_cnt;
            return this;
        }
        
        public Builder hongbao_amount(Long hongbao_amount) {
            this.hongbao_amount = hongbao_amount;
            return this;
        }
        
        public Builder hongbao_activity_id(ByteString hongbao_activity_id) {
            this.hongbao_activity_id = hongbao_activity_id;
            return this;
        }
        
        /**
         * Collects the unknown bytes added during decode or through newBuilder into a single
         * ByteString for the new instance.
         */
        @Override
        public HongbaoInfo build() {
            return new HongbaoInfo(this.available_time, this.hongbao_cnt, this.hongbao_amount, this.hongbao_activity_id, super.buildUnknownFields());
        }
    }
}
