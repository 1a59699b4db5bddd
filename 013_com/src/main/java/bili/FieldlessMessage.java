package bili;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/**
 * The shared part of the tracker messages that carry no field the program sets or reads: the
 * fields they are sent are kept as unknown fields and written back as they came.
 */
abstract class FieldlessMessage<M extends FieldlessMessage<M, B>, B extends GeneratedMessageLite.Builder<M, B>>
        extends GeneratedMessageLite<M, B> implements MessageLiteOrBuilder {
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Only the unknown fields are written, so a parsed message is written back with exactly
        // the fields it was read with.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size is not yet computed. It is computed once and then reused.
        int size = memoizedSerializedSize;
        if (size == -1) {
            size = unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
        }
        return size;
    }

    /** MERGE_FROM_STREAM: keeps every field read as an unknown field. */
    protected final void mergeUnknownFields(CodedInputStream input) {
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 is the end of the input. parseUnknownField returns false at an
                // end-group tag, which also ends this message.
                int tag = input.readTag();
                if (tag == 0 || !parseUnknownField(tag, input)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The exceptions are wrapped unchecked because this method declares none. The partly
            // read message is attached to the cause.
            throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
    }
}
