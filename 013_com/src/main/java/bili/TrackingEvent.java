/*
 * Protobuf-lite message of nine scalar fields: an int32 port, two doubles sent as fixed64 bits,
 * and six strings. dynamicMethod serves the generic operations by ordinal and parses a stream
 * straight into this instance's fields. getSerializedSize and writeTo walk the fields in number
 * order under one rule: a zero number or an empty string is left out. Strings start as empty
 * rather than null. The default instance frozen in the static block backs Builder and the lazily
 * built parser.
 */
package bili;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class TrackingEvent extends GeneratedMessageLite<TrackingEvent, TrackingEvent.Builder> implements MessageLiteOrBuilder {
    /**
     * Set on first request in dynamicMethod; volatile, so the double-checked lock publishes it
     * fully built.
     */
    public static volatile Parser<TrackingEvent> parser;
    public static final TrackingEvent DEFAULT_INSTANCE;
    /**
     * Field numbers are port 1, source 2, latitude 3, longitude 4, sessionId 5, deviceId 6,
     * userAgent 7, region 8, payload 9, matching the parse tags and the numbers in writeTo and
     * getSerializedSize.
     */
    public int port;
    public double latitude;
    public double longitude;
    public String source = "";
    public String sessionId = "";
    public String deviceId = "";
    public String userAgent = "";
    public String region = "";
    public String payload = "";

    public static final class Builder extends GeneratedMessageLite.Builder<TrackingEvent, TrackingEvent.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(TrackingEvent.DEFAULT_INSTANCE);
        }
    }

    // Cases are the ordinals of GeneratedMessageLite.MethodToInvoke.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Each case is one ordinal of GeneratedMessageLite.MethodToInvoke, so reordering that enum
        // silently remaps these cases.
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TrackingEvent other = (TrackingEvent) arg1;
                // Presence passed to the visitor is a non-default value, so a port of 0, a
                // coordinate of 0.0 or an empty string counts as unset; merged values are stored
                // back into this instance.
                this.port = visitor.visitInt(this.port != 0, this.port, other.port != 0, other.port);
                this.source = visitor.visitString(!this.source.isEmpty(), this.source, !other.source.isEmpty(), other.source);
                this.latitude = visitor.visitDouble(this.latitude != 0.0, this.latitude, other.latitude != 0.0, other.latitude);
                this.longitude = visitor.visitDouble(this.longitude != 0.0, this.longitude, other.longitude != 0.0, other.longitude);
                this.sessionId = visitor.visitString(!this.sessionId.isEmpty(), this.sessionId, !other.sessionId.isEmpty(), other.sessionId);
                this.deviceId = visitor.visitString(!this.deviceId.isEmpty(), this.deviceId, !other.deviceId.isEmpty(), other.deviceId);
                this.userAgent = visitor.visitString(!this.userAgent.isEmpty(), this.userAgent, !other.userAgent.isEmpty(), other.userAgent);
                this.region = visitor.visitString(!this.region.isEmpty(), this.region, !other.region.isEmpty(), other.region);
                this.payload = visitor.visitString(!this.payload.isEmpty(), this.payload, !other.payload.isEmpty(), other.payload);
                return this;
            }
            case 2: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is (field number << 3) | wire type: 8 is field 1 varint, 18 is
                        // field 2 length-delimited, 25 and 33 are fields 3 and 4 as 64-bit fixed,
                        // and 42 to 74 step by 8 through fields 5 to 9 as strings; 0 marks end of
                        // input.
                        int readTag = input.readTag();
                        if (readTag != 0) {
                            if (readTag == 8) {
                                // A repeated field overwrites the earlier value, so the last
                                // occurrence wins.
                                this.port = input.readInt32();
                                continue;
                            }
                            if (readTag == 18) {
                                this.source = input.readString();
                                continue;
                            }
                            if (readTag == 25) {
                                // The eight bytes are the double's raw bits, the inverse of
                                // doubleToRawLongBits in writeTo.
                                this.latitude = Double.longBitsToDouble(input.readFixed64());
                                continue;
                            }
                            if (readTag == 33) {
                                this.longitude = Double.longBitsToDouble(input.readFixed64());
                                continue;
                            }
                            if (readTag == 42) {
                                this.sessionId = input.readString();
                                continue;
                            }
                            if (readTag == 50) {
                                this.deviceId = input.readString();
                                continue;
                            }
                            if (readTag == 58) {
                                this.userAgent = input.readString();
                                continue;
                            }
                            if (readTag == 66) {
                                this.region = input.readString();
                                continue;
                            }
                            if (readTag == 74) {
                                this.payload = input.readString();
                                continue;
                            }
                            // Unknown fields are skipped; skipField returns false on an end-group
                            // tag, which stops the loop like a zero tag.
                            if (input.skipField(readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O failures become InvalidProtocolBufferException with the same
                        // message, and both kinds leave as unchecked RuntimeException.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                // The fields are filled in place; the final return then hands back the default
                // instance.
                break;
            }
            case 3:
                return null;
            case 4:
                return new TrackingEvent();
            case 5:
                return new Builder();
            // Falls to the final return, yielding DEFAULT_INSTANCE.
            case 6:
                break;
            case 7:
                // The second null check inside the lock stops two racing threads from both
                // building a parser.
                if (parser == null) {
                    synchronized (TrackingEvent.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        // A memoizedSerializedSize of -1 means not yet computed; the cached value is stale if fields change
        // after the first call.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Example: port 80 costs 1 tag byte + 1 varint byte = 2, a set coordinate 1 + 8 = 9, and
        // source "web" 1 + 1 length byte + 3 = 5, for 16 in total.
        int computeInt32Size = this.port != 0 ? CodedOutputStream.computeInt32Size(1, this.port) : 0;
        if (!this.source.isEmpty()) {
            computeInt32Size += CodedOutputStream.computeStringSize(2, this.source);
        }
        // A coordinate of -0.0 compares equal to 0.0 and is left out, while NaN is unequal and
        // counted; writeTo uses the same comparison, so size and output agree.
        if (this.latitude != 0.0) {
            computeInt32Size += CodedOutputStream.computeDoubleSize(3, this.latitude);
        }
        if (this.longitude != 0.0) {
            computeInt32Size += CodedOutputStream.computeDoubleSize(4, this.longitude);
        }
        if (!this.sessionId.isEmpty()) {
            computeInt32Size += CodedOutputStream.computeStringSize(5, this.sessionId);
        }
        if (!this.deviceId.isEmpty()) {
            computeInt32Size += CodedOutputStream.computeStringSize(6, this.deviceId);
        }
        if (!this.userAgent.isEmpty()) {
            computeInt32Size += CodedOutputStream.computeStringSize(7, this.userAgent);
        }
        if (!this.region.isEmpty()) {
            computeInt32Size += CodedOutputStream.computeStringSize(8, this.region);
        }
        if (!this.payload.isEmpty()) {
            computeInt32Size += CodedOutputStream.computeStringSize(9, this.payload);
        }
        this.memoizedSerializedSize = computeInt32Size;
        return computeInt32Size;
    }

    /**
     * Must stay in step with getSerializedSize: each field is written only under the condition
     * used there to count it, in ascending field number order.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.port != 0) {
            output.writeInt32(1, this.port);
        }
        if (!this.source.isEmpty()) {
            output.writeString(2, this.source);
        }
        if (this.latitude != 0.0) {
            // Fixed64 writes the raw bit pattern as eight little-endian bytes.
            output.writeFixed64(3, Double.doubleToRawLongBits(this.latitude));
        }
        if (this.longitude != 0.0) {
            output.writeFixed64(4, Double.doubleToRawLongBits(this.longitude));
        }
        if (!this.sessionId.isEmpty()) {
            output.writeString(5, this.sessionId);
        }
        if (!this.deviceId.isEmpty()) {
            output.writeString(6, this.deviceId);
        }
        if (!this.userAgent.isEmpty()) {
            output.writeString(7, this.userAgent);
        }
        if (!this.region.isEmpty()) {
            output.writeString(8, this.region);
        }
        if (!this.payload.isEmpty()) {
            output.writeString(9, this.payload);
        }
    }

    static {
        // Created and frozen at class initialization, before Builder or the parser can refer to
        // it.
        TrackingEvent trackingEvent = new TrackingEvent();
        DEFAULT_INSTANCE = trackingEvent;
        trackingEvent.makeImmutable();
    }
}
