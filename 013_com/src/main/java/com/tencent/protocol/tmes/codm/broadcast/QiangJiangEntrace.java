/*
 * An immutable protobuf message with two optional unsigned 32-bit fields, sourceid (tag 1) and
 * is_show (tag 2). It is built through the nested Builder and serialized by the adapter held in
 * ADAPTER. Decoding reads tags until the message ends, fills a Builder, and keeps unrecognized
 * fields as raw unknown bytes, so re-encoding writes them back after the known fields. equals and
 * hashCode cover both fields plus the unknown fields, and hashCode caches its result in the
 * inherited hashCode field.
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

public final class QiangJiangEntrace extends Message<QiangJiangEntrace, QiangJiangEntrace.Builder> {
    public static final ProtoAdapter<QiangJiangEntrace> ADAPTER = new ProtoAdapter_QiangJiangEntrace();
    /**
     * Neither constructor nor decode applies these defaults, so a field absent from the input
     * stays null rather than 0.
     */
    public static final Integer DEFAULT_IS_SHOW = 0;
    public static final Integer DEFAULT_SOURCEID = 0;
    private static final long serialVersionUID = 0;
    /**
     * Declared before sourceid, but the order on the wire comes from encode, which writes tag 1
     * before tag 2.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 2)
    public final Integer is_show;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 1)
    public final Integer sourceid;

    public QiangJiangEntrace(Integer sourceid, Integer is_show) {
        this(sourceid, is_show, ByteString.EMPTY);
    }

    public QiangJiangEntrace(Integer sourceid, Integer is_show, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.sourceid = sourceid;
        this.is_show = is_show;
    }

    /**
     * Copies both values and the unknown fields, so building an unchanged builder yields a message
     * equal to this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.sourceid = this.sourceid;
        builder.is_show = this.is_show;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof QiangJiangEntrace)) {
            return false;
        }
        QiangJiangEntrace o = (QiangJiangEntrace) other;
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.sourceid, o.sourceid) || !Internal.equals(this.is_show, o.is_show)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Zero means not yet computed, so a message whose real hash is 0 is recomputed on every
        // call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int base = unknownFields().hashCode() * 37;
        Integer sourceidValue = this.sourceid;
        int isShowHash = 0;
        // With unknown-field hash U, sourceid 5 and is_show 1, the result is (U*37 + 5)*37 + 1; a
        // null field contributes 0.
        int hashCode = (base + (sourceidValue != null ? sourceidValue.hashCode() : 0)) * 37;
        Integer isShowValue = this.is_show;
        if (isShowValue != null) {
            isShowHash = isShowValue.hashCode();
        }
        int computed = hashCode + isShowHash;
        this.hashCode = computed;
        return computed;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.sourceid != null) {
            builder.append(", sourceid=");
            builder.append(this.sourceid);
        }
        if (this.is_show != null) {
            builder.append(", is_show=");
            builder.append(this.is_show);
        }
        // Overwrites the leading ", " of the first appended field with the prefix; if both fields
        // are null the builder is empty, replace clamps the range, and the result is the bare
        // braces after the prefix.
        StringBuilder replace = builder.replace(0, 2, "QiangJiangEntrace{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_QiangJiangEntrace extends ProtoAdapter<QiangJiangEntrace> {
        ProtoAdapter_QiangJiangEntrace() {
            super(FieldEncoding.LENGTH_DELIMITED, QiangJiangEntrace.class);
        }

        public int encodedSize(QiangJiangEntrace value) {
            // Must match exactly what encode writes: null fields cost nothing, and unknown fields
            // are counted at their raw byte size.
            return (value.sourceid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.sourceid) : 0) + (value.is_show != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.is_show) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, QiangJiangEntrace value) throws IOException {
            if (value.sourceid != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.sourceid);
            }
            if (value.is_show != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.is_show);
            }
            // Unknown fields are appended verbatim after the known ones, so data from unrecognized
            // tags survives a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        public QiangJiangEntrace decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be handed back to endMessage so the reader can close this nested
            // message at the right position.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up.
                if (tag == -1) {
                    break;
                } else if (tag == 1) {
                    builder.sourceid(ProtoAdapter.UINT32.decode(reader));
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // An unrecognized tag is read with the raw adapter for its wire encoding and
                    // kept, so it can be written out again later.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.is_show(ProtoAdapter.UINT32.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Only the unknown fields are dropped; sourceid and is_show are kept as they are.
         */
        public QiangJiangEntrace redact(QiangJiangEntrace value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<QiangJiangEntrace, Builder> {
        public Integer is_show;
        public Integer sourceid;

        public Builder sourceid(Integer sourceid) {
            this.sourceid = sourceid;
            return this;
        }

        public Builder is_show(Integer is_show) {
            this.is_show = is_show;
            return this;
        }

        public QiangJiangEntrace build() {
            // buildUnknownFields supplies the unknown-field bytes the builder has collected, from
            // newBuilder or from addUnknownField during decode.
            return new QiangJiangEntrace(this.sourceid, this.is_show, super.buildUnknownFields());
        }
    }
}
