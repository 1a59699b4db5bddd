/*
 * Defines an immutable protocol-buffer message on the Wire runtime with twenty-five tagged fields,
 * two of which (text_msg at tag 1 and uid at tag 4) are required. Values are put together through
 * the nested Builder, whose build() rejects a missing required field. They can also be decoded
 * from bytes by the nested ProtoAdapter_ChatMsg, which fills a Builder tag by tag and keeps
 * unrecognised tags as unknown fields. Encoding goes the other way: encodedSize and encode walk
 * the same fields in tag order, skip nulls and append the unknown bytes last. equals, hashCode and
 * toString treat a null optional field as absent and dereference the two required fields without a
 * check.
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

/**
 * Every field is final and set once in the constructor, so an instance cannot change after
 * creation. To alter a value, call newBuilder(), change the copy and build a new instance.
 */
public final class ChatMsg extends Message<ChatMsg, ChatMsg.Builder> {
    /**
     * The one codec for this type, passed to the Message superclass by every constructor. Message
     * uses it for serialization, so the instance methods and this adapter must agree on the field
     * set and tags.
     */
    public static final ProtoAdapter<ChatMsg> ADAPTER = new ProtoAdapter_ChatMsg();
    
    private static final long serialVersionUID = 0L;
    
    /**
     * These DEFAULT_ constants record the zero or empty value of each field. Nothing in this class
     * substitutes them for null: an unset field stays null after build() and after decode, and
     * readers must apply a default themselves.
     */
    public static final ByteString DEFAULT_TEXT_MSG = ByteString.EMPTY;
    
    public static final Integer DEFAULT_SEQ = Integer.valueOf(0);
    
    public static final Integer DEFAULT_DATE_TIME = Integer.valueOf(0);
    
    public static final ByteString DEFAULT_UID = ByteString.EMPTY;
    
    public static final ByteString DEFAULT_NICK = ByteString.EMPTY;
    
    public static final ByteString DEFAULT_GAME_ID = ByteString.EMPTY;
    
    public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
    
    public static final Integer DEFAULT_MSG_TYPE = Integer.valueOf(0);
    
    public static final Integer DEFAULT_SUPPORT_TEAM_FLAG = Integer.valueOf(0);
    
    public static final Integer DEFAULT_HOT_WORD_ID = Integer.valueOf(0);
    
    public static final ByteString DEFAULT_FACE = ByteString.EMPTY;
    
    public static final ByteString DEFAULT_BADGE_ID = ByteString.EMPTY;
    
    public static final ByteString DEFAULT_ROOM_ID = ByteString.EMPTY;
    
    public static final ByteString DEFAULT_GAME_UID = ByteString.EMPTY;
    
    public static final Integer DEFAULT_ROBOT = Integer.valueOf(0);
    
    public static final ByteString DEFAULT_VIP_LEVEL = ByteString.EMPTY;
    
    public static final ByteString DEFAULT_COLOR = ByteString.EMPTY;
    
    public static final ByteString DEFAULT_MEDAL_ID = ByteString.EMPTY;
    
    public static final ByteString DEFAULT_TEAM_MEDAL_ID = ByteString.EMPTY;
    
    public static final ByteString DEFAULT_TEAM_MEDAL_LEVEL = ByteString.EMPTY;
    
    public static final Boolean DEFAULT_IS_MEMBER = Boolean.valueOf(false);
    
    public static final ByteString DEFAULT_GRADIENT = ByteString.EMPTY;
    
    public static final ByteString DEFAULT_VID = ByteString.EMPTY;
    
    public static final Integer DEFAULT_DISPLAY_TYPE = Integer.valueOf(0);
    
    public static final ByteString DEFAULT_OPENID = ByteString.EMPTY;
    
    /**
     * Required field at tag 1, carried as raw bytes rather than a String, so no character decoding
     * happens here. Builder.build() refuses to create an instance while it is null.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", label = WireField.Label.REQUIRED, tag = 1)
    public final ByteString text_msg;
    
    /**
     * UINT32 fields are held in a signed Java Integer. A wire value above 2147483647 comes back
     * negative; for example, 4294967295 decodes to -1.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 2)
    public final Integer seq;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 3)
    public final Integer date_time;
    
    /**
     * Second required field, at tag 4. Like text_msg, it is compared, hashed, printed and encoded
     * without a null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", label = WireField.Label.REQUIRED, tag = 4)
    public final ByteString uid;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 5)
    public final ByteString nick;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 6)
    public final ByteString game_id;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 7)
    public final Integer area_id;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 8)
    public final Integer msg_type;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 9)
    public final Integer support_team_flag;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 10)
    public final Integer hot_word_id;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 11)
    public final ByteString face;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 12)
    public final ByteString badge_id;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 13)
    public final ByteString room_id;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 14)
    public final ByteString game_uid;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 15)
    public final Integer robot;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 16)
    public final ByteString vip_level;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 17)
    public final ByteString color;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 18)
    public final ByteString medal_id;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 19)
    public final ByteString team_medal_id;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 20)
    public final ByteString team_medal_level;
    
    /**
     * The only BOOL field. Null means the tag was absent, which is distinct from an explicit
     * false; encode writes nothing for null.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 21)
    public final Boolean is_member;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 22)
    public final ByteString gradient;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 23)
    public final ByteString vid;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 24)
    public final Integer display_type;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 25)
    public final ByteString openid;
    
    /**
     * Convenience constructor for callers with no unknown fields. It delegates with
     * ByteString.EMPTY so the unknown-field bytes are never null.
     */
    public ChatMsg(ByteString text_msg, Integer seq, Integer date_time, ByteString uid, ByteString nick, ByteString game_id, Integer area_id, Integer msg_type, Integer support_team_flag, Integer hot_word_id, ByteString face, ByteString badge_id, ByteString room_id, ByteString game_uid, Integer robot, ByteString vip_level, ByteString color, ByteString medal_id, ByteString team_medal_id, ByteString team_medal_level, Boolean is_member, ByteString gradient, ByteString vid, Integer display_type, ByteString openid) {
        this(text_msg, seq, date_time, uid, nick, game_id, area_id, msg_type, support_team_flag, hot_word_id, face, badge_id, room_id, game_uid, robot, vip_level, color, medal_id, team_medal_id, team_medal_level, is_member, gradient, vid, display_type, openid, ByteString.EMPTY);
    }
    
    /**
     * Full constructor, used by Builder.build() and the short constructor. It performs no
     * required-field check of its own: only instances made through build() are guaranteed non-null
     * text_msg and uid, which equals, hashCode, toString and encode rely on.
     */
    public ChatMsg(ByteString text_msg, Integer seq, Integer date_time, ByteString uid, ByteString nick, ByteString game_id, Integer area_id, Integer msg_type, Integer support_team_flag, Integer hot_word_id, ByteString face, ByteString badge_id, ByteString room_id, ByteString game_uid, Integer robot, ByteString vip_level, ByteString color, ByteString medal_id, ByteString team_medal_id, ByteString team_medal_level, Boolean is_member, ByteString gradient, ByteString vid, Integer display_type, ByteString openid, ByteString unknownFields) {
        // The adapter and unknown bytes go to the superclass, which keeps them for unknownFields()
        // and for the cached hashCode field used below.
        super(ADAPTER, unknownFields);
        this.text_msg = text_msg;
        this.seq = seq;
        this.date_time = date_time;
        this.uid = uid;
        this.nick = nick;
        this.game_id = game_id;
        this.area_id = area_id;
        this.msg_type = msg_type;
        this.support_team_flag = support_team_flag;
        this.hot_word_id = hot_word_id;
        this.face = face;
        this.badge_id = badge_id;
        this.room_id = room_id;
        this.game_uid = game_uid;
        this.robot = robot;
        this.vip_level = vip_level;
        this.color = color;
        this.medal_id = medal_id;
        this.team_medal_id = team_medal_id;
        this.team_medal_level = team_medal_level;
        this.is_member = is_member;
        this.gradient = gradient;
        this.vid = vid;
        this.display_type = display_type;
        this.openid = openid;
    }
    
    /**
     * Copies every field reference into a fresh Builder. Sharing is harmless because the field
     * types are immutable ByteString, Integer and Boolean. Build the result to get a modified
     * copy.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.text_msg = this.text_msg;
        builder.seq = this.seq;
        builder.date_time = this.date_time;
        builder.uid = this.uid;
        builder.nick = this.nick;
        builder.game_id = this.game_id;
        builder.area_id = this.area_id;
        builder.msg_type = this.msg_type;
        builder.support_team_flag = this.support_team_flag;
        builder.hot_word_id = this.hot_word_id;
        builder.face = this.face;
        builder.badge_id = this.badge_id;
        builder.room_id = this.room_id;
        builder.game_uid = this.game_uid;
        builder.robot = this.robot;
        builder.vip_level = this.vip_level;
        builder.color = this.color;
        builder.medal_id = this.medal_id;
        builder.team_medal_id = this.team_medal_id;
        builder.team_medal_level = this.team_medal_level;
        builder.is_member = this.is_member;
        builder.gradient = this.gradient;
        builder.vid = this.vid;
        builder.display_type = this.display_type;
        builder.openid = this.openid;
        // Unknown fields are carried over too, so a decode, newBuilder, build round trip keeps
        // tags this class does not model and re-encodes them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    /**
     * Two messages are equal only when their unknown-field bytes and all twenty-five fields match.
     * Optional fields go through Internal.equals, so two nulls count as equal.
     */
    public boolean equals(Object other) {
        if (other == this)
            return true;
        // The instanceof test also returns false for a null argument.
        if (!(other instanceof ChatMsg))
            return false;
        ChatMsg o = (ChatMsg)other;
        // Any single mismatch yields false. text_msg and uid call equals directly because build()
        // guarantees they are set; unknownFields() is compared first.
        return (!unknownFields().equals(o.unknownFields()) || !this.text_msg.equals(o.text_msg) || 
        !Internal.equals(this.seq, o.seq) || !Internal.equals(this.date_time, o.date_time) || 
        !this.uid.equals(o.uid) || !Internal.equals(this.nick, o.nick) || 
        !Internal.equals(this.game_id, o.game_id) || !Internal.equals(this.area_id, o.area_id) || 
        !Internal.equals(this.msg_type, o.msg_type) || !Internal.equals(this.support_team_flag, o.support_team_flag) || 
        !Internal.equals(this.hot_word_id, o.hot_word_id) || !Internal.equals(this.face, o.face) || 
        !Internal.equals(this.badge_id, o.badge_id) || !Internal.equals(this.room_id, o.room_id) || 
        !Internal.equals(this.game_uid, o.game_uid) || !Internal.equals(this.robot, o.robot) || 
        !Internal.equals(this.vip_level, o.vip_level) || !Internal.equals(this.color, o.color) || 
        !Internal.equals(this.medal_id, o.medal_id) || !Internal.equals(this.team_medal_id, o.team_medal_id) || 
        !Internal.equals(this.team_medal_level, o.team_medal_level) || !Internal.equals(this.is_member, o.is_member) || 
        !Internal.equals(this.gradient, o.gradient) || !Internal.equals(this.vid, o.vid) || 
        !Internal.equals(this.display_type, o.display_type) || !Internal.equals(this.openid, o.openid)) ? false : true;
    }
    
    /**
     * Builds the hash by starting from the unknown-field hash and, for each field in tag order,
     * multiplying the running value by 37 and adding that field's hash, or 0 when it is null. The
     * order matches equals, so equal messages hash alike.
     */
    public int hashCode() {
        // The superclass field holds the cached hash, with 0 meaning not computed yet. A message
        // whose real hash is 0 is recomputed on every call, which is still correct.
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // No null guard here, for the same required-field reason as in equals.
            result = result * 37 + this.text_msg.hashCode();
            result = result * 37 + ((this.seq != null) ? this.seq.hashCode() : 0);
            result = result * 37 + ((this.date_time != null) ? this.date_time.hashCode() : 0);
            // uid is hashed directly as well. Every field after it adds 0 when null, so leaving an
            // optional field unset and setting it change the hash differently.
            result = result * 37 + this.uid.hashCode();
            result = result * 37 + ((this.nick != null) ? this.nick.hashCode() : 0);
            result = result * 37 + ((this.game_id != null) ? this.game_id.hashCode() : 0);
            result = result * 37 + ((this.area_id != null) ? this.area_id.hashCode() : 0);
            result = result * 37 + ((this.msg_type != null) ? this.msg_type.hashCode() : 0);
            result = result * 37 + ((this.support_team_flag != null) ? this.support_team_flag.hashCode() : 0);
            result = result * 37 + ((this.hot_word_id != null) ? this.hot_word_id.hashCode() : 0);
            result = result * 37 + ((this.face != null) ? this.face.hashCode() : 0);
            result = result * 37 + ((this.badge_id != null) ? this.badge_id.hashCode() : 0);
            result = result * 37 + ((this.room_id != null) ? this.room_id.hashCode() : 0);
            result = result * 37 + ((this.game_uid != null) ? this.game_uid.hashCode() : 0);
            result = result * 37 + ((this.robot != null) ? this.robot.hashCode() : 0);
            result = result * 37 + ((this.vip_level != null) ? this.vip_level.hashCode() : 0);
            result = result * 37 + ((this.color != null) ? this.color.hashCode() : 0);
            result = result * 37 + ((this.medal_id != null) ? this.medal_id.hashCode() : 0);
            result = result * 37 + ((this.team_medal_id != null) ? this.team_medal_id.hashCode() : 0);
            result = result * 37 + ((this.team_medal_level != null) ? this.team_medal_level.hashCode() : 0);
            result = result * 37 + ((this.is_member != null) ? this.is_member.hashCode() : 0);
            result = result * 37 + ((this.gradient != null) ? this.gradient.hashCode() : 0);
            result = result * 37 + ((this.vid != null) ? this.vid.hashCode() : 0);
            result = result * 37 + ((this.display_type != null) ? this.display_type.hashCode() : 0);
            result = result * 37 + ((this.openid != null) ? this.openid.hashCode() : 0);
            // The result is stored only after the whole chain is computed, so a concurrent caller
            // sees either 0 (and recomputes) or the final value.
            this.hashCode = result;
        } 
        return result;
    }
    
    /**
     * Lists text_msg and uid always and each other field only when non-null, in tag order. Byte
     * fields print through ByteString.toString rather than as text.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each entry is written with a leading ", ". text_msg is always first, so the string
        // always starts with exactly those two characters, and the replace below depends on that.
        builder.append(", text_msg=").append(this.text_msg);
        if (this.seq != null)
            builder.append(", seq=").append(this.seq); 
        if (this.date_time != null)
            builder.append(", date_time=").append(this.date_time); 
        builder.append(", uid=").append(this.uid);
        if (this.nick != null)
            builder.append(", nick=").append(this.nick); 
        if (this.game_id != null)
            builder.append(", game_id=").append(this.game_id); 
        if (this.area_id != null)
            builder.append(", area_id=").append(this.area_id); 
        if (this.msg_type != null)
            builder.append(", msg_type=").append(this.msg_type); 
        if (this.support_team_flag != null)
            builder.append(", support_team_flag=").append(this.support_team_flag); 
        if (this.hot_word_id != null)
            builder.append(", hot_word_id=").append(this.hot_word_id); 
        if (this.face != null)
            builder.append(", face=").append(this.face); 
        if (this.badge_id != null)
            builder.append(", badge_id=").append(this.badge_id); 
        if (this.room_id != null)
            builder.append(", room_id=").append(this.room_id); 
        if (this.game_uid != null)
            builder.append(", game_uid=").append(this.game_uid); 
        if (this.robot != null)
            builder.append(", robot=").append(this.robot); 
        if (this.vip_level != null)
            builder.append(", vip_level=").append(this.vip_level); 
        if (this.color != null)
            builder.append(", color=").append(this.color); 
        if (this.medal_id != null)
            builder.append(", medal_id=").append(this.medal_id); 
        if (this.team_medal_id != null)
            builder.append(", team_medal_id=").append(this.team_medal_id); 
        if (this.team_medal_level != null)
            builder.append(", team_medal_level=").append(this.team_medal_level); 
        if (this.is_member != null)
            builder.append(", is_member=").append(this.is_member); 
        if (this.gradient != null)
            builder.append(", gradient=").append(this.gradient); 
        if (this.vid != null)
            builder.append(", vid=").append(this.vid); 
        if (this.display_type != null)
            builder.append(", display_type=").append(this.display_type); 
        if (this.openid != null)
            builder.append(", openid=").append(this.openid); 
        // Swaps the first two characters for the class name and brace. For example, ", text_msg=A,
        // uid=B" becomes "ChatMsg{text_msg=A, uid=B}".
        return builder.replace(0, 2, "ChatMsg{").append('}').toString();
    }
    
    /**
     * Wire codec for ChatMsg. encodedSize and encode must produce the same byte count for a given
     * value, because an enclosing message writes the length from encodedSize before writing the
     * body through encode.
     */
    private static final class ProtoAdapter_ChatMsg extends ProtoAdapter<ChatMsg> {
        ProtoAdapter_ChatMsg() {
            // LENGTH_DELIMITED means a ChatMsg nested in another message is framed as a tag, a
            // byte length and then its encoded fields.
            super(FieldEncoding.LENGTH_DELIMITED, ChatMsg.class);
        }
        
        /**
         * Sums the tagged size of each present field plus the raw unknown bytes. For example, seq
         * = 5 at tag 2 costs 2 bytes (one tag byte, one varint byte), and a 3-byte text_msg at tag
         * 1 costs 5 (tag, length, payload). Any change here must be mirrored in encode.
         */
        public int encodedSize(ChatMsg value) {
            return ProtoAdapter.BYTES.encodedSizeWithTag(1, value.text_msg) + (
                (value.seq != null) ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.seq) : 0) + (
                (value.date_time != null) ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.date_time) : 0) + 
                ProtoAdapter.BYTES.encodedSizeWithTag(4, value.uid) + (
                (value.nick != null) ? ProtoAdapter.BYTES.encodedSizeWithTag(5, value.nick) : 0) + (
                (value.game_id != null) ? ProtoAdapter.BYTES.encodedSizeWithTag(6, value.game_id) : 0) + (
                (value.area_id != null) ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.area_id) : 0) + (
                (value.msg_type != null) ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.msg_type) : 0) + (
                (value.support_team_flag != null) ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.support_team_flag) : 0) + (
                (value.hot_word_id != null) ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.hot_word_id) : 0) + (
                (value.face != null) ? ProtoAdapter.BYTES.encodedSizeWithTag(11, value.face) : 0) + (
                (value.badge_id != null) ? ProtoAdapter.BYTES.encodedSizeWithTag(12, value.badge_id) : 0) + (
                (value.room_id != null) ? ProtoAdapter.BYTES.encodedSizeWithTag(13, value.room_id) : 0) + (
                (value.game_uid != null) ? ProtoAdapter.BYTES.encodedSizeWithTag(14, value.game_uid) : 0) + (
                (value.robot != null) ? ProtoAdapter.UINT32.encodedSizeWithTag(15, value.robot) : 0) + (
                (value.vip_level != null) ? ProtoAdapter.BYTES.encodedSizeWithTag(16, value.vip_level) : 0) + (
                (value.color != null) ? ProtoAdapter.BYTES.encodedSizeWithTag(17, value.color) : 0) + (
                (value.medal_id != null) ? ProtoAdapter.BYTES.encodedSizeWithTag(18, value.medal_id) : 0) + (
                (value.team_medal_id != null) ? ProtoAdapter.BYTES.encodedSizeWithTag(19, value.team_medal_id) : 0) + (
                (value.team_medal_level != null) ? ProtoAdapter.BYTES.encodedSizeWithTag(20, value.team_medal_level) : 0) + (
                (value.is_member != null) ? ProtoAdapter.BOOL.encodedSizeWithTag(21, value.is_member) : 0) + (
                (value.gradient != null) ? ProtoAdapter.BYTES.encodedSizeWithTag(22, value.gradient) : 0) + (
                (value.vid != null) ? ProtoAdapter.BYTES.encodedSizeWithTag(23, value.vid) : 0) + (
                (value.display_type != null) ? ProtoAdapter.UINT32.encodedSizeWithTag(24, value.display_type) : 0) + (
                (value.openid != null) ? ProtoAdapter.BYTES.encodedSizeWithTag(25, value.openid) : 0) + 
                value.unknownFields().size();
        }
        
        /**
         * Writes the fields in ascending tag order, skipping null optional fields, then appends
         * the unknown bytes. The output length equals what encodedSize returns for the same value.
         */
        public void encode(ProtoWriter writer, ChatMsg value) throws IOException {
            // The two required fields are written without a null check, relying on build() having
            // rejected nulls.
            ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.text_msg);
            if (value.seq != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.seq); 
            if (value.date_time != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.date_time); 
            ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.uid);
            if (value.nick != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.nick); 
            if (value.game_id != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.game_id); 
            if (value.area_id != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.area_id); 
            if (value.msg_type != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.msg_type); 
            if (value.support_team_flag != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.support_team_flag); 
            if (value.hot_word_id != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.hot_word_id); 
            if (value.face != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 11, value.face); 
            if (value.badge_id != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 12, value.badge_id); 
            if (value.room_id != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 13, value.room_id); 
            if (value.game_uid != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 14, value.game_uid); 
            if (value.robot != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.robot); 
            if (value.vip_level != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 16, value.vip_level); 
            if (value.color != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 17, value.color); 
            if (value.medal_id != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 18, value.medal_id); 
            if (value.team_medal_id != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 19, value.team_medal_id); 
            if (value.team_medal_level != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 20, value.team_medal_level); 
            if (value.is_member != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 21, value.is_member); 
            if (value.gradient != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 22, value.gradient); 
            if (value.vid != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 23, value.vid); 
            if (value.display_type != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 24, value.display_type); 
            if (value.openid != null)
                ProtoAdapter.BYTES.encodeWithTag(writer, 25, value.openid); 
            // Unknown fields are already in wire form, so they are copied as raw bytes instead of
            // being re-encoded. Their size is likewise counted unprocessed in encodedSize.
            writer.writeBytes(value.unknownFields());
        }
        
        /**
         * Reads tags until the reader reports the end of this message, routing each known tag to
         * the matching Builder setter and stashing anything else as an unknown field. Required
         * fields are checked only at the end, by build().
         */
        public ChatMsg decode(ProtoReader reader) throws IOException {
            ChatMsg.Builder builder = new ChatMsg.Builder();
            // The token marks where this message's bytes end. It must be handed back to endMessage
            // so the reader returns to the enclosing message's position.
            long token = reader.beginMessage();
            while (true) {
                // -1 signals that the bytes of this message are exhausted, which leaves the loop;
                // a known tag continues straight to the next read.
                int tag = reader.nextTag();
                if (tag == -1)
                    break; 
                switch (tag) {
                    case 1:
                        // Each setter simply assigns, so if a tag appears twice in the input the
                        // later value replaces the earlier one.
                        builder.text_msg(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 2:
                        // An unsigned value above the signed int range arrives as a negative
                        // Integer, as noted on the field declarations.
                        builder.seq(ProtoAdapter.UINT32.decode(reader));
                        continue;
                    case 3:
                        builder.date_time(ProtoAdapter.UINT32.decode(reader));
                        continue;
                    case 4:
                        builder.uid(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 5:
                        builder.nick(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 6:
                        builder.game_id(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 7:
                        builder.area_id(ProtoAdapter.UINT32.decode(reader));
                        continue;
                    case 8:
                        builder.msg_type(ProtoAdapter.UINT32.decode(reader));
                        continue;
                    case 9:
                        builder.support_team_flag(ProtoAdapter.UINT32.decode(reader));
                        continue;
                    case 10:
                        builder.hot_word_id(ProtoAdapter.UINT32.decode(reader));
                        continue;
                    case 11:
                        builder.face(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 12:
                        builder.badge_id(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 13:
                        builder.room_id(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 14:
                        builder.game_uid(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 15:
                        builder.robot(ProtoAdapter.UINT32.decode(reader));
                        continue;
                    case 16:
                        builder.vip_level(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 17:
                        builder.color(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 18:
                        builder.medal_id(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 19:
                        builder.team_medal_id(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 20:
                        builder.team_medal_level(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 21:
                        builder.is_member(ProtoAdapter.BOOL.decode(reader));
                        continue;
                    case 22:
                        builder.gradient(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 23:
                        builder.vid(ProtoAdapter.BYTES.decode(reader));
                        continue;
                    case 24:
                        builder.display_type(ProtoAdapter.UINT32.decode(reader));
                        continue;
                    case 25:
                        builder.openid(ProtoAdapter.BYTES.decode(reader));
                        continue;
                } 
                // Reached only for tags outside 1 to 25. The field's wire encoding is peeked so
                // the matching raw adapter can consume exactly its bytes, and the value is kept
                // for later re-encoding rather than dropped.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            } 
            // Must follow the loop so the reader is positioned after this message; nested decoding
            // depends on this pairing with beginMessage.
            reader.endMessage(token);
            // If tag 1 or tag 4 never appeared, build() throws here, so decoding fails instead of
            // returning a message with a null required field.
            return builder.build();
        }
        
        /**
         * Removes only the unknown fields. No field here is marked as redacted, so every known
         * value, the required ones included, survives into the result.
         */
        public ChatMsg redact(ChatMsg value) {
            Builder builder = value.newBuilder();
            // Clearing before build means the redacted copy also encodes and hashes without the
            // unknown bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
    
    /**
     * Mutable staging area for a ChatMsg. All fields start null, and build() checks only text_msg
     * and uid, so any optional field left unset stays null in the message.
     */
    public static final class Builder extends Message.Builder<ChatMsg, Builder> {
        /**
         * Public fields may be assigned directly instead of through the setters. Assigning null to
         * a field leaves it unset, with the same effect as never calling the setter.
         */
        public ByteString text_msg;
        
        public Integer seq;
        
        public Integer date_time;
        
        public ByteString uid;
        
        public ByteString nick;
        
        public ByteString game_id;
        
        public Integer area_id;
        
        public Integer msg_type;
        
        public Integer support_team_flag;
        
        public Integer hot_word_id;
        
        public ByteString face;
        
        public ByteString badge_id;
        
        public ByteString room_id;
        
        public ByteString game_uid;
        
        public Integer robot;
        
        public ByteString vip_level;
        
        public ByteString color;
        
        public ByteString medal_id;
        
        public ByteString team_medal_id;
        
        public ByteString team_medal_level;
        
        public Boolean is_member;
        
        public ByteString gradient;
        
        public ByteString vid;
        
        public Integer display_type;
        
        public ByteString openid;
        
        /**
         * Each setter stores its argument as is, null included, and returns this so calls can be
         * chained before build().
         */
        public Builder text_msg(ByteString text_msg) {
            this.text_msg = text_msg;
            return this;
        }
        
        public Builder seq(Integer seq) {
            this.seq = seq;
            return this;
        }
        
        public Builder date_time(Integer date_time) {
            this.date_time = date_time;
            return this;
        }
        
        public Builder uid(ByteString uid) {
            this.uid = uid;
            return this;
        }
        
        public Builder nick(ByteString nick) {
            this.nick = nick;
            return this;
        }
        
        public Builder game_id(ByteString game_id) {
            this.game_id = game_id;
            return this;
        }
        
        public Builder area_id(Integer area_id) {
            this.area_id = area_id;
            return this;
        }
        
        public Builder msg_type(Integer msg_type) {
            this.msg_type = msg_type;
            return this;
        }
        
        public Builder support_team_flag(Integer support_team_flag) {
            this.support_team_flag = support_team_flag;
            return this;
        }
        
        public Builder hot_word_id(Integer hot_word_id) {
            this.hot_word_id = hot_word_id;
            return this;
        }
        
        public Builder face(ByteString face) {
            this.face = face;
            return this;
        }
        
        public Builder badge_id(ByteString badge_id) {
            this.badge_id = badge_id;
            return this;
        }
        
        public Builder room_id(ByteString room_id) {
            this.room_id = room_id;
            return this;
        }
        
        public Builder game_uid(ByteString game_uid) {
            this.game_uid = game_uid;
            return this;
        }
        
        public Builder robot(Integer robot) {
            this.robot = robot;
            return this;
        }
        
        public Builder vip_level(ByteString vip_level) {
            this.vip_level = vip_level;
            return this;
        }
        
        public Builder color(ByteString color) {
            this.color = color;
            return this;
        }
        
        public Builder medal_id(ByteString medal_id) {
            this.medal_id = medal_id;
            return this;
        }
        
        public Builder team_medal_id(ByteString team_medal_id) {
            this.team_medal_id = team_medal_id;
            return this;
        }
        
        public Builder team_medal_level(ByteString team_medal_level) {
            this.team_medal_level = team_medal_level;
            return this;
        }
        
        public Builder is_member(Boolean is_member) {
            this.is_member = is_member;
            return this;
        }
        
        public Builder gradient(ByteString gradient) {
            this.gradient = gradient;
            return this;
        }
        
        public Builder vid(ByteString vid) {
            this.vid = vid;
            return this;
        }
        
        public Builder display_type(Integer display_type) {
            this.display_type = display_type;
            return this;
        }
        
        public Builder openid(ByteString openid) {
            this.openid = openid;
            return this;
        }
        
        /**
         * Turns the staged values into an immutable ChatMsg together with the accumulated unknown
         * fields. It can be called more than once, producing an independent instance each time.
         */
        public ChatMsg build() {
            // Both required fields are checked together. Internal.missingRequiredFields builds the
            // exception naming whichever of the two is null, and it is thrown so no half-filled
            // message escapes.
            if (this.text_msg == null || this.uid == null)
                throw Internal.missingRequiredFields(this.text_msg, "text_msg", this.uid, "uid"); 
            // buildUnknownFields() gathers the unknown fields added through addUnknownField or
            // addUnknownFields; with none it gives an empty ByteString, never null.
            return new ChatMsg(this.text_msg, this.seq, this.date_time, this.uid, this.nick, this.game_id, this.area_id, this.msg_type, this.support_team_flag, this.hot_word_id, this.face, this.badge_id, this.room_id, this.game_uid, this.robot, this.vip_level, this.color, this.medal_id, this.team_medal_id, this.team_medal_level, this.is_member, this.gradient, this.vid, this.display_type, this.openid, super.buildUnknownFields());
        }
    }
}
