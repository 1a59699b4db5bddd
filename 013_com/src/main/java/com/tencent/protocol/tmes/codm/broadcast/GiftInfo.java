/*
 * Immutable protobuf message describing a gift through six optional fields: three byte strings and
 * three unsigned 32-bit numbers. The nested ProtoAdapter_GiftInfo converts between wire bytes and
 * instances. Its decode fills a Builder tag by tag and then calls build, while encode and
 * encodedSize walk the same non-null fields in tag order. newBuilder copies an instance into a
 * Builder so that modified copies can be made. Tags the adapter does not know are kept in
 * unknownFields, so they survive a decode followed by an encode.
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

public final class GiftInfo extends Message<GiftInfo, GiftInfo.Builder> {
    public static final ProtoAdapter<GiftInfo> ADAPTER = new ProtoAdapter_GiftInfo();
    
    /**
     * These defaults are for callers to substitute when a field is null; neither the constructors
     * nor build apply them, so an unset field stays null.
     */
    public static final ByteString DEFAULT_GIFT_ID = ByteString.EMPTY;
    
    public static final ByteString DEFAULT_GIFT_URL = ByteString.EMPTY;
    
    public static final Integer DEFAULT_GIFT_TYPE = 0;
    
    public static final ByteString DEFAULT_GIFT_NAME = ByteString.EMPTY;
    
    /**
     * Reuses the Integer 0 from DEFAULT_GIFT_TYPE, so it is 0 too; DEFAULT_MUST_SEND follows the
     * same chain and is also 0.
     */
    public static final Integer DEFAULT_GIFT_COUNT = DEFAULT_GIFT_TYPE;
    
    public static final Integer DEFAULT_MUST_SEND = DEFAULT_GIFT_COUNT;
    
    private static final long serialVersionUID = 0L;
    
    /**
     * The tag numbers in these annotations must match the ones used in the adapter's encode,
     * encodedSize and decode switch, or bytes written by one side are misread by the other.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 1)
    public final ByteString gift_id;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 2)
    public final ByteString gift_url;
    
    /**
     * UINT32 is stored in a signed Java Integer, so a wire value above 2147483647 shows up here as
     * a negative number.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 3)
    public final Integer gift_type;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 4)
    public final ByteString gift_name;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 5)
    public final Integer gift_count;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 6)
    public final Integer must_send;
    
    /**
     * Convenience form that passes ByteString.EMPTY as the unknown bytes, meaning nothing extra
     * came from the wire.
     */
    public GiftInfo(ByteString gift_id, ByteString gift_url, Integer gift_type, ByteString gift_name, Integer gift_count, Integer must_send) {
        this(gift_id, gift_url, gift_type, gift_name, gift_count, must_send, ByteString.EMPTY);
    }
    
    /**
     * Stores the references exactly as given. Any field argument may be null, which means the
     * field is absent and encode will skip it.
     */
    public GiftInfo(ByteString gift_id, ByteString gift_url, Integer gift_type, ByteString gift_name, Integer gift_count, Integer must_send, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gift_id = gift_id;
        this.gift_url = gift_url;
        this.gift_type = gift_type;
        this.gift_name = gift_name;
        this.gift_count = gift_count;
        this.must_send = must_send;
    }
    
    /**
     * Carries over the field references and the unknown bytes, so calling build on an unchanged
     * builder gives an instance equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.gift_id = this.gift_id;
        builder.gift_url = this.gift_url;
        builder.gift_type = this.gift_type;
        builder.gift_name = this.gift_name;
        builder.gift_count = this.gift_count;
        builder.must_send = this.must_send;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    /**
     * Two messages are equal only when their unknown bytes match as well as all six fields.
     * Internal.equals counts two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(!(other instanceof GiftInfo)) {
            return false;
        }
        GiftInfo o = (GiftInfo)other;
        return (unknownFields().equals(o.unknownFields())) && (Internal.equals(this.gift_id, o.gift_id)) && (Internal.equals(this.gift_url, o.gift_url)) && (Internal.equals(this.gift_type, o.gift_type)) && (Internal.equals(this.gift_name, o.gift_name)) && (Internal.equals(this.gift_count, o.gift_count)) && (Internal.equals(this.must_send, o.must_send));
    }
    
    /**
     * Computed lazily and cached in the inherited hashCode field. A hash that comes out as exactly
     * 0 looks the same as "not yet computed", so it is recomputed on every call. Each field is
     * folded in as result * 37 plus the field's hash, with null counting as 0.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.gift_id != null ? this.gift_id.hashCode() : 0);
            result = result * 37 + (this.gift_url != null ? this.gift_url.hashCode() : 0);
            result = result * 37 + (this.gift_type != null ? this.gift_type.hashCode() : 0);
            result = result * 37 + (this.gift_name != null ? this.gift_name.hashCode() : 0);
            result = result * 37 + (this.gift_count != null ? this.gift_count.hashCode() : 0);
            result = result * 37 + (this.must_send != null ? this.must_send.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
    
    /**
     * Every present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first
     * separator for the class prefix. For example, gift_type 3 alone gives
     * "GiftInfo{gift_type=3}". With all fields null the builder is empty, replace clamps the end
     * to length 0, and the result is "GiftInfo{}". Unknown fields are not printed.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.gift_id != null) {
            builder.append(", gift_id=").append(this.gift_id);
        }
        if(this.gift_url != null) {
            builder.append(", gift_url=").append(this.gift_url);
        }
        if(this.gift_type != null) {
            builder.append(", gift_type=").append(this.gift_type);
        }
        if(this.gift_name != null) {
            builder.append(", gift_name=").append(this.gift_name);
        }
        if(this.gift_count != null) {
            builder.append(", gift_count=").append(this.gift_count);
        }
        if(this.must_send != null) {
            builder.append(", must_send=").append(this.must_send);
        }
        return builder.replace(0, 2, "GiftInfo{").append('}').toString();
    }
    
    /**
     * Declared LENGTH_DELIMITED because an embedded GiftInfo is written as a length-prefixed block
     * inside its parent message.
     */
    private static final class ProtoAdapter_GiftInfo extends ProtoAdapter<GiftInfo> {
        ProtoAdapter_GiftInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, GiftInfo.class);
        }
        
        /**
         * Must equal the byte count that encode actually writes, because parent messages use it
         * for the length prefix. Null fields add 0, and unknown bytes are counted at their raw
         * size.
         */
        @Override
        public int encodedSize(GiftInfo value) {
            return (value.gift_id != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.gift_id) : 0) + (value.gift_url != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.gift_url) : 0) + (value.gift_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.gift_type) : 0) + (value.gift_name != null ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.gift_name) : 0) + (value.gift_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.gift_count) : 0) + (value.must_send != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.must_send) : 0) + value.unknownFields().size();
        }
        
        /**
         * Writes the known fields first in ascending tag order, then appends the saved unknown
         * bytes unchanged.
         */
        @Override
        public void encode(ProtoWriter writer, GiftInfo value) throws IOException {
            if(value.gift_id != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.gift_id);
            }
            if(value.gift_url != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.gift_url);
            }
            if(value.gift_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.gift_type);
            }
            if(value.gift_name != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.gift_name);
            }
            if(value.gift_count != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.gift_count);
            }
            if(value.must_send != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.must_send);
            }
            writer.writeBytes(value.unknownFields());
        }
        
        /**
         * Loops until nextTag returns -1 at the end of this message. If a tag appears twice, the
         * last value wins, because each case overwrites the builder field.
         */
        @Override
        public GiftInfo decode(ProtoReader reader) throws IOException {
            com.tencent.protocol.tmes.codm.broadcast.GiftInfo.Builder builder = new com.tencent.protocol.tmes.codm.broadcast.GiftInfo.Builder();
            long token = reader.beginMessage();
            while(true) {
                int tag = reader.nextTag();
                if(tag != -1) {
                    switch(tag) {
                        case 1: {
                            builder.gift_id(ProtoAdapter.BYTES.decode(reader));
                            break;
                        }
                        case 2: {
                            builder.gift_url(ProtoAdapter.BYTES.decode(reader));
                            break;
                        }
                        case 3: {
                            builder.gift_type(ProtoAdapter.UINT32.decode(reader));
                            break;
                        }
                        case 4: {
                            builder.gift_name(ProtoAdapter.BYTES.decode(reader));
                            break;
                        }
                        case 5: {
                            builder.gift_count(ProtoAdapter.UINT32.decode(reader));
                            break;
                        }
                        case 6: {
                            builder.must_send(ProtoAdapter.UINT32.decode(reader));
                            break;
                        }
                        // Reads an unrecognised tag with the raw adapter for its wire type and
                        // records it with its tag and encoding, so that encode can write it back.
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        }
                    }
                    continue;
                }
                break;
            }
            // Closes the scope opened by beginMessage, using the token from that same call.
            reader.endMessage(token);
            return builder.build();
        }
        
        /**
         * Drops only the unknown bytes. No field here is marked as redacted, so all six known
         * values are kept.
         */
        @Override
        public GiftInfo redact(GiftInfo value) {
            com.tencent.protocol.tmes.codm.broadcast.GiftInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
    
    /**
     * Mutable holder with public fields and chained setters. build does no validation and can be
     * called repeatedly, producing a new instance each time.
     */
    public static final class Builder extends Message.Builder<GiftInfo, Builder> {
        public ByteString gift_id;
        
        public ByteString gift_url;
        
        public Integer gift_type;
        
        public ByteString gift_name;
        
        public Integer gift_count;
        
        public Integer must_send;
        
        public Builder gift_id(ByteString gift_id) {
            this.gift_id = gift_id;
            return this;
        }
        
        public Builder gift_url(ByteString gift_url) {
            this.gift_url = gift_url;
            return this;
        }
        
        public Builder gift_type(Integer gift_type) {
            this.gift_type = gift_type;
            return this;
        }
        
        public Builder gift_name(ByteString gift_name) {
            this.gift_name = gift_name;
            return this;
        }
        
        public Builder gift_count(Integer gift_count) {
            this.gift_count = gift_count;
            return this;
        }
        
        public Builder must_send(Integer must_send) {
            this.must_send = must_send;
            return this;
        }
        
        /**
         * buildUnknownFields packs the bytes gathered through addUnknownField into one ByteString
         * for the new instance.
         */
        @Override
        public GiftInfo build() {
            return new GiftInfo(this.gift_id, this.gift_url, this.gift_type, this.gift_name, this.gift_count, this.must_send, super.buildUnknownFields());
        }
    }
}
