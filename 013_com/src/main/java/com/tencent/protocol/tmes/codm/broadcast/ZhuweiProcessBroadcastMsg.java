/*
 * Wraps an ordered list of ZhuweiProcessMsg entries under repeated tag 1, handing each element's
 * size, encoding, decoding and redaction to ZhuweiProcessMsg.ADAPTER. Decoding appends each tag-1
 * occurrence to the Builder's mutable list in the order it arrives, and build() freezes that list
 * into the message. newBuilder() returns a mutable copy for edits, and unknown tags are kept and
 * written after the list.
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
import java.util.List;

import okio.ByteString;

public final class ZhuweiProcessBroadcastMsg extends Message<ZhuweiProcessBroadcastMsg, ZhuweiProcessBroadcastMsg.Builder> {
    public static final ProtoAdapter<ZhuweiProcessBroadcastMsg> ADAPTER = new ProtoAdapter_ZhuweiProcessBroadcastMsg();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.protocol.tmes.codm.broadcast.ZhuweiProcessMsg#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ZhuweiProcessMsg> msg;

    public ZhuweiProcessBroadcastMsg(List<ZhuweiProcessMsg> msg) {
        this(msg, ByteString.EMPTY);
    }

    public ZhuweiProcessBroadcastMsg(List<ZhuweiProcessMsg> msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message holds its own unmodifiable copy, so later changes to the builder's list or
        // the caller's list do not reach it.
        this.msg = Internal.immutableCopyOf("msg", msg);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy, so edits to the builder, including redaction, leave this message's list
        // untouched.
        builder.msg = Internal.copyOf("msg", msg);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ZhuweiProcessBroadcastMsg)) return false;
        ZhuweiProcessBroadcastMsg o = (ZhuweiProcessBroadcastMsg) other;
        // List equality compares elements in order, so the same entries in a different order are
        // unequal.
        return unknownFields().equals(o.unknownFields())
                && msg.equals(o.msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + msg.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out, giving "ZhuweiProcessBroadcastMsg{}".
        if (!msg.isEmpty()) builder.append(", msg=").append(msg);
        return builder.replace(0, 2, "ZhuweiProcessBroadcastMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ZhuweiProcessBroadcastMsg, Builder> {
        public List<ZhuweiProcessMsg> msg;

        public Builder() {
            // Starts as an empty mutable list so that decode can add to it directly without the
            // setter.
            msg = Internal.newMutableList();
        }

        public Builder msg(List<ZhuweiProcessMsg> msg) {
            // Rejects null elements, then keeps the caller's list itself rather than a copy until
            // build() copies it.
            Internal.checkElementsNotNull(msg);
            this.msg = msg;
            return this;
        }

        @Override
        public ZhuweiProcessBroadcastMsg build() {
            return new ZhuweiProcessBroadcastMsg(msg, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ZhuweiProcessBroadcastMsg extends ProtoAdapter<ZhuweiProcessBroadcastMsg> {
        ProtoAdapter_ZhuweiProcessBroadcastMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, ZhuweiProcessBroadcastMsg.class);
        }

        @Override
        public int encodedSize(ZhuweiProcessBroadcastMsg value) {
            // The repeated adapter sums the key, length and body of each element; an empty list
            // adds 0, leaving only the unknown bytes.
            return ZhuweiProcessMsg.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msg)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ZhuweiProcessBroadcastMsg value) throws IOException {
            ZhuweiProcessMsg.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msg);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ZhuweiProcessBroadcastMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each occurrence adds one element; repeated embedded messages are never
                    // packed, so one tag always carries exactly one entry.
                    case 1: builder.msg.add(ZhuweiProcessMsg.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ZhuweiProcessBroadcastMsg redact(ZhuweiProcessBroadcastMsg value) {
            Builder builder = value.newBuilder();
            // Replaces each element of the builder's copied list with its redacted form before the
            // unknown fields are cleared.
            Internal.redactElements(builder.msg, ZhuweiProcessMsg.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
