/*
 * Protocol-buffer lite message with one optional embedded-message field, number 1, held in child_.
 * Size, writing and the generic operations in dynamicMethod all look only at child_. The parser is
 * made lazily and shared, and DEFAULT_INSTANCE is frozen when the class loads.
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

public final class ChildMessage extends
		GeneratedMessageLite<ChildMessage, ChildMessage.Builder> implements
		MessageLiteOrBuilder {
	/**
	 * Created on first request in dynamicMethod with double-checked locking. It is volatile so
	 * other threads see the finished parser.
	 */
	public static volatile Parser<ChildMessage> PARSER;

	public static final ChildMessage DEFAULT_INSTANCE = new ChildMessage();

	public ChildData child_;

	static {
		DEFAULT_INSTANCE.makeImmutable();
	}

	@Override
	public int getSerializedSize() {
		// -1 means not computed yet; the first result is cached for later calls.
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		ChildData child = this.child_;
		if (child != null) {
			int tagSize = CodedOutputStream.computeTagSize(1);
			int childSize = child.getSerializedSize();
			// Tag, length prefix, then body. A 5-byte child needs 1 tag byte and 1 length byte, so
			// the total is 7. An absent child gives 0.
			size = 0 + (tagSize + (CodedOutputStream.computeUInt32SizeNoTag(childSize) + childSize));
		}

		this.memoizedSerializedSize = size;
		return size;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		ChildData child = this.child_;
		if (child != null) {
			// writeMessage emits the same tag, length and body that getSerializedSize counted.
			output.writeMessage(1, child);
		}

	}

	public static final class Builder extends
			GeneratedMessageLite.Builder<ChildMessage, ChildMessage.Builder>
			implements MessageLiteOrBuilder {
		public Builder() {
			super(ChildMessage.DEFAULT_INSTANCE);
		}

	}

	@Override
	public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
			Object arg0, Object arg1) {
		// Ordinals follow MethodToInvoke: 1 merges through a visitor, 2 parses a stream, 4 and 5
		// make an instance and a builder, and 7 returns the parser.
		switch (method.ordinal()) {
		case 0:
			return DEFAULT_INSTANCE;
		case 1: {
			GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
			ChildMessage other = (ChildMessage) arg1;
			this.child_ = visitor.visitMessage(this.child_,
					other.child_);
			return this;
		}
		case 2: {
			CodedInputStream input = (CodedInputStream) arg0;
			ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
			boolean done = false;
			while (!done) {
				try {
					int tag = input.readTag();
					if (tag != 0) {
						// Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited
						// form used for messages.
						if (tag == 10) {
							ChildData current = this.child_;
							ChildData.Builder builder;
							// If field 1 has already been read, the new copy is merged into the
							// old one instead of replacing it. Repeated occurrences therefore
							// combine.
							if (current != null) {
								builder = current.toBuilder();
							} else {
								builder = null;
							}
							ChildData parsed = this.child_ = input
									.readMessage(ChildData.DEFAULT_INSTANCE
											.getParserForType(), registry);
							if (builder != null) {
								builder.mergeFrom(parsed);
								this.child_ = builder.buildPartial();
							}
							continue;
						}

						// A tag of 0 (end of input), or a skipField that returns false, ends the
						// loop. Unknown fields are skipped.
						if (input.skipField(tag)) {
							continue;
						}
					}
					done = true;
				} catch (InvalidProtocolBufferException e) {
					// Both are rethrown unchecked because dynamicMethod declares no checked
					// exceptions. IO errors are first turned into InvalidProtocolBufferException.
					throw new RuntimeException(e);
				} catch (IOException e) {
					throw new RuntimeException(
							new InvalidProtocolBufferException(e.getMessage()));
				}
			}
			break;
		}
		case 3:
			return null;
		case 4:
			return new ChildMessage();
		case 5:
			return new ChildMessage.Builder();
		case 6:
			break;
		case 7:
			if (PARSER == null) {
				synchronized (ChildMessage.class) {
					if (PARSER == null) {
						PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
					}
				}
			}

			return PARSER;
		default:
			throw new UnsupportedOperationException();
		}

		return DEFAULT_INSTANCE;
	}
}
