/*
 * Defines an immutable protobuf header message of fourteen optional integer, string and byte
 * fields, each bound to a fixed tag. Instances come from the nested Builder, from the
 * constructors, or from ProtoAdapter_CSHead.decode, which feeds each tag it reads into a Builder
 * and then calls build(). encodedSize and encode walk the same fields in tag order, skip any that
 * are null, and append the preserved unknown fields, so a decoded header re-encodes with the tags
 * it did not recognise. A null field means absent on the wire, and no default values are ever
 * filled in.
 */
package com.tencent.protocol.tmes.cs_head;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * T-MES协议消息头定义
 */
public final class CSHead extends Message<CSHead, CSHead.Builder> {
    /**
     * The DEFAULT_ constants are only declared here; neither build() nor decode() substitutes
     * them, so an unset field stays null and readers must apply a fallback themselves.
     */
    public static final String DEFAULT_ACCOUNT_TYPE = "";

    public static final String DEFAULT_AREA = "";

    public static final String DEFAULT_GAME_UID = "";

    public static final String DEFAULT_PARTITION = "";

    public static final String DEFAULT_USERID = "";

    private static final long serialVersionUID = 0L;

    /**
     * Each instance hands this adapter to the Message superclass, so it must be initialised before
     * any CSHead is constructed; it is declared ahead of the other static defaults.
     */
    public static final ProtoAdapter<CSHead> ADAPTER = new ProtoAdapter_CSHead();

    public static final Integer DEFAULT_RESULT = 0;

    /**
     * Each integer default is chained to the one before, so all seven refer to the same boxed
     * zero; changing DEFAULT_RESULT's initialiser changes every one of them.
     */
    public static final Integer DEFAULT_CLIENT_TYPE = DEFAULT_RESULT;

    public static final Integer DEFAULT_CLIENT_VER = DEFAULT_CLIENT_TYPE;

    public static final Integer DEFAULT_COMMAND = DEFAULT_CLIENT_VER;

    public static final Integer DEFAULT_SUBCMD = DEFAULT_COMMAND;

    public static final Integer DEFAULT_SEQ = DEFAULT_SUBCMD;

    public static final Integer DEFAULT_HEAD_FLAG = DEFAULT_SEQ;

    public static final ByteString DEFAULT_TMES_LTOKEN = ByteString.EMPTY;

    public static final ByteString DEFAULT_EXT = ByteString.EMPTY;

    /**
     * Tag numbers and adapters are the wire identity of each field: a Java field can be renamed
     * freely, but changing a tag or adapter breaks compatibility with existing encoded headers.
     * UINT32 values above Integer.MAX_VALUE appear here as negative ints, so 4294967295 on the
     * wire reads back as -1.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 1
    )
    public final Integer result;

    /**
     * /账号类型
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String account_type;

    /**
     * /用户ID
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String userid;

    /**
     * /客户端类型
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 4
    )
    public final Integer client_type;

    /**
     * /客户端版本号
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 5
    )
    public final Integer client_ver;

    /**
     * /主命令字
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 6
    )
    public final Integer command;

    /**
     * /子命令字
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 7
    )
    public final Integer subcmd;

    /**
     * /流水号
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 8
    )
    public final Integer seq;

    /**
     * /包标志
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 9
    )
    public final Integer head_flag;

    /**
     * Opaque bytes under tag 10; the code never inspects them, and toString appends them whenever
     * they are non-null.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            tag = 10
    )
    public final ByteString tmes_ltoken;

    /**
     * A non-null empty string is still written to the wire, as a one-byte key plus a zero length,
     * so "" and null encode differently.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String area;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 12
    )
    public final String partition;

    /**
     * Free-form bytes under tag 13, carried through encode and decode without interpretation.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            tag = 13
    )
    public final ByteString ext;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 14
    )
    public final String game_uid;

    /**
     * Convenience form for callers with no unknown fields; it passes ByteString.EMPTY so equals
     * and hashCode see an empty unknown-field set.
     */
    public CSHead(Integer result, String account_type, String userid, Integer client_type,
                  Integer client_ver, Integer command, Integer subcmd, Integer seq, Integer head_flag,
                  ByteString tmes_ltoken, String area, String partition, ByteString ext,
                  String game_uid) {
        this(result, account_type, userid, client_type, client_ver, command, subcmd, seq, head_flag, tmes_ltoken, area, partition, ext, game_uid, ByteString.EMPTY);
    }

    /**
     * Stores every argument by reference with no null checks or validation; any field may be null,
     * meaning absent.
     */
    public CSHead(Integer result, String account_type, String userid, Integer client_type,
                  Integer client_ver, Integer command, Integer subcmd, Integer seq, Integer head_flag,
                  ByteString tmes_ltoken, String area, String partition, ByteString ext,
                  String game_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.result = result;
        this.account_type = account_type;
        this.userid = userid;
        this.client_type = client_type;
        this.client_ver = client_ver;
        this.command = command;
        this.subcmd = subcmd;
        this.seq = seq;
        this.head_flag = head_flag;
        this.tmes_ltoken = tmes_ltoken;
        this.area = area;
        this.partition = partition;
        this.ext = ext;
        this.game_uid = game_uid;
    }

    /**
     * Copies all fourteen fields and the unknown fields, so calling build() on the untouched
     * builder yields a header equal to this one; redact relies on this before clearing unknown
     * fields.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.result = result;
        builder.account_type = account_type;
        builder.userid = userid;
        builder.client_type = client_type;
        builder.client_ver = client_ver;
        builder.command = command;
        builder.subcmd = subcmd;
        builder.seq = seq;
        builder.head_flag = head_flag;
        builder.tmes_ltoken = tmes_ltoken;
        builder.area = area;
        builder.partition = partition;
        builder.ext = ext;
        builder.game_uid = game_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in equality, so two headers with identical known fields but
     * different unrecognised tags compare unequal. Internal.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CSHead)) return false;
        CSHead o = (CSHead) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(result, o.result)
                && Internal.equals(account_type, o.account_type)
                && Internal.equals(userid, o.userid)
                && Internal.equals(client_type, o.client_type)
                && Internal.equals(client_ver, o.client_ver)
                && Internal.equals(command, o.command)
                && Internal.equals(subcmd, o.subcmd)
                && Internal.equals(seq, o.seq)
                && Internal.equals(head_flag, o.head_flag)
                && Internal.equals(tmes_ltoken, o.tmes_ltoken)
                && Internal.equals(area, o.area)
                && Internal.equals(partition, o.partition)
                && Internal.equals(ext, o.ext)
                && Internal.equals(game_uid, o.game_uid);
    }

    /**
     * The result is cached in the inherited hashCode field, which is safe because the message is
     * immutable. Zero doubles as "not yet computed", so a header whose hash really is zero is
     * recomputed on every call. The field order must stay in step with equals.
     */
    @Override
    public int hashCode() {
        // The local variable shadows the field named result, which is why the first field term
        // below reads this.result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
            result = result * 37 + (account_type != null ? account_type.hashCode() : 0);
            result = result * 37 + (userid != null ? userid.hashCode() : 0);
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            result = result * 37 + (client_ver != null ? client_ver.hashCode() : 0);
            result = result * 37 + (command != null ? command.hashCode() : 0);
            result = result * 37 + (subcmd != null ? subcmd.hashCode() : 0);
            result = result * 37 + (seq != null ? seq.hashCode() : 0);
            result = result * 37 + (head_flag != null ? head_flag.hashCode() : 0);
            result = result * 37 + (tmes_ltoken != null ? tmes_ltoken.hashCode() : 0);
            result = result * 37 + (area != null ? area.hashCode() : 0);
            result = result * 37 + (partition != null ? partition.hashCode() : 0);
            result = result * 37 + (ext != null ? ext.hashCode() : 0);
            result = result * 37 + (game_uid != null ? game_uid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each present field appends ", name=value", and the final replace turns the leading ", " into
     * "CSHead{". With only seq=5 set, this gives "CSHead{seq=5}". With every field null, the
     * builder is empty, replace clamps its end to length 0, and the output is "CSHead{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(result != null)
            builder.append(", result=").append(result);
        if(account_type != null)
            builder.append(", account_type=").append(account_type);
        if(userid != null)
            builder.append(", userid=").append(userid);
        if(client_type != null)
            builder.append(", client_type=").append(client_type);
        if(client_ver != null)
            builder.append(", client_ver=").append(client_ver);
        if(command != null)
            builder.append(", command=").append(command);
        if(subcmd != null)
            builder.append(", subcmd=").append(subcmd);
        if(seq != null)
            builder.append(", seq=").append(seq);
        if(head_flag != null)
            builder.append(", head_flag=").append(head_flag);
        if(tmes_ltoken != null)
            builder.append(", tmes_ltoken=").append(tmes_ltoken);
        if(area != null)
            builder.append(", area=").append(area);
        if(partition != null)
            builder.append(", partition=").append(partition);
        if(ext != null)
            builder.append(", ext=").append(ext);
        if(game_uid != null)
            builder.append(", game_uid=").append(game_uid);
        return builder.replace(0, 2, "CSHead{").append('}').toString();
    }

    /**
     * Mutable and not thread-confined. Setters return this for chaining, perform no validation,
     * and build() may be called repeatedly, with each call taking a snapshot of the current
     * values.
     */
    public static final class Builder extends Message.Builder<CSHead, Builder> {
        public Integer result;

        public String account_type;

        public String userid;

        public Integer client_type;

        public Integer client_ver;

        public Integer command;

        public Integer subcmd;

        public Integer seq;

        public Integer head_flag;

        public ByteString tmes_ltoken;

        public String area;

        public String partition;

        public ByteString ext;

        public String game_uid;

        public Builder() {
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        /**
         * /账号类型
         */
        public Builder account_type(String account_type) {
            this.account_type = account_type;
            return this;
        }

        /**
         * /用户ID
         */
        public Builder userid(String userid) {
            this.userid = userid;
            return this;
        }

        /**
         * /客户端类型
         */
        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        /**
         * /客户端版本号
         */
        public Builder client_ver(Integer client_ver) {
            this.client_ver = client_ver;
            return this;
        }

        /**
         * /主命令字
         */
        public Builder command(Integer command) {
            this.command = command;
            return this;
        }

        /**
         * /子命令字
         */
        public Builder subcmd(Integer subcmd) {
            this.subcmd = subcmd;
            return this;
        }

        /**
         * /流水号
         */
        public Builder seq(Integer seq) {
            this.seq = seq;
            return this;
        }

        /**
         * /包标志
         */
        public Builder head_flag(Integer head_flag) {
            this.head_flag = head_flag;
            return this;
        }

        public Builder tmes_ltoken(ByteString tmes_ltoken) {
            this.tmes_ltoken = tmes_ltoken;
            return this;
        }

        public Builder area(String area) {
            this.area = area;
            return this;
        }

        public Builder partition(String partition) {
            this.partition = partition;
            return this;
        }

        public Builder ext(ByteString ext) {
            this.ext = ext;
            return this;
        }

        public Builder game_uid(String game_uid) {
            this.game_uid = game_uid;
            return this;
        }

        /**
         * buildUnknownFields gathers the fields added through addUnknownField during decode, or
         * copied in by newBuilder.
         */
        @Override
        public CSHead build() {
            return new CSHead(result, account_type, userid, client_type, client_ver, command, subcmd, seq, head_flag, tmes_ltoken, area, partition, ext, game_uid, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED is the encoding used when a CSHead is nested as a field inside another
     * message.
     */
    private static final class ProtoAdapter_CSHead extends ProtoAdapter<CSHead> {
        ProtoAdapter_CSHead() {
            super(FieldEncoding.LENGTH_DELIMITED, CSHead.class);
        }

        /**
         * Must agree byte for byte with encode, because writers size the buffer from it. A null
         * field costs 0. seq=5 alone costs 2 bytes: a one-byte key (8<<3 = 64 < 128) and a
         * one-byte varint. client_type=1000 costs 3 bytes, since 1000 needs a two-byte varint.
         * Unknown fields add their raw byte length.
         */
        @Override
        public int encodedSize(CSHead value) {
            return (value.result != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.result) : 0)
                    + (value.account_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.account_type) : 0)
                    + (value.userid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.userid) : 0)
                    + (value.client_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.client_type) : 0)
                    + (value.client_ver != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.client_ver) : 0)
                    + (value.command != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.command) : 0)
                    + (value.subcmd != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.subcmd) : 0)
                    + (value.seq != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.seq) : 0)
                    + (value.head_flag != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.head_flag) : 0)
                    + (value.tmes_ltoken != null ? ProtoAdapter.BYTES.encodedSizeWithTag(10, value.tmes_ltoken) : 0)
                    + (value.area != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.area) : 0)
                    + (value.partition != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.partition) : 0)
                    + (value.ext != null ? ProtoAdapter.BYTES.encodedSizeWithTag(13, value.ext) : 0)
                    + (value.game_uid != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.game_uid) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes the fields in ascending tag order, skipping only nulls. The unknown fields
         * already hold their own keys, so they are copied as raw bytes after the known fields.
         */
        @Override
        public void encode(ProtoWriter writer, CSHead value) throws IOException {
            if (value.result != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.result);
            if (value.account_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.account_type);
            if (value.userid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.userid);
            if (value.client_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.client_type);
            if (value.client_ver != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.client_ver);
            if (value.command != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.command);
            if (value.subcmd != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.subcmd);
            if (value.seq != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.seq);
            if (value.head_flag != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.head_flag);
            if (value.tmes_ltoken != null) ProtoAdapter.BYTES.encodeWithTag(writer, 10, value.tmes_ltoken);
            if (value.area != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.area);
            if (value.partition != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.partition);
            if (value.ext != null) ProtoAdapter.BYTES.encodeWithTag(writer, 13, value.ext);
            if (value.game_uid != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.game_uid);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * beginMessage and endMessage must bracket the loop with the same token, so the reader
         * knows where this message's bytes end. nextTag returns -1 once they are used up. A tag
         * that appears twice overwrites the earlier value, so the last occurrence wins.
         */
        @Override
        public CSHead decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.result(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.account_type(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.userid(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.client_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 5: builder.client_ver(ProtoAdapter.UINT32.decode(reader)); break;
                    case 6: builder.command(ProtoAdapter.UINT32.decode(reader)); break;
                    case 7: builder.subcmd(ProtoAdapter.UINT32.decode(reader)); break;
                    case 8: builder.seq(ProtoAdapter.UINT32.decode(reader)); break;
                    case 9: builder.head_flag(ProtoAdapter.UINT32.decode(reader)); break;
                    case 10: builder.tmes_ltoken(ProtoAdapter.BYTES.decode(reader)); break;
                    case 11: builder.area(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.partition(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.ext(ProtoAdapter.BYTES.decode(reader)); break;
                    case 14: builder.game_uid(ProtoAdapter.STRING.decode(reader)); break;
                    // An unrecognised tag is decoded with the raw adapter for its wire encoding
                    // and kept, rather than dropped, so it survives re-encoding and counts in
                    // equals.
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

        /**
         * Only the unknown fields are removed; all fourteen known fields, including the byte
         * fields, are kept unchanged in the returned copy.
         */
        @Override
        public CSHead redact(CSHead value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
