/*
 * Protocol-buffer lite message holding a session id, a status and three millisecond longs.
 * dynamicMethod serves the runtime's requests by ordinal: merging, stream parsing, new instances,
 * builders and a lazily built shared parser. getSerializedSize and writeTo both skip fields left
 * at their default (an empty string or zero), so such fields cost no bytes. The size is cached in
 * memoizedSerializedSize after the first computation. The static block builds the immutable
 * DEFAULT_INSTANCE that the builder and parser start from.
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

public final class PlaybackStats extends GeneratedMessageLite<PlaybackStats, PlaybackStats.Builder> implements MessageLiteOrBuilder
{

	public static final PlaybackStats DEFAULT_INSTANCE;
	public static volatile Parser<PlaybackStats> PARSER;
	public int status_;
	public long durationMs_;
	public long startTimeMs_;
	public long endTimeMs_;
	public String sessionId_;

	public PlaybackStats()
	{
		this.sessionId_ = "";
	}

	@Override
	public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
	{
		switch (method.ordinal())
		{
			case 0:
				return DEFAULT_INSTANCE;
			case 1:
			{
				// merge the set fields of another message
				GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
				PlaybackStats other = (PlaybackStats) arg1;
				// Each side counts as set only when it differs from the default, and the visitor
				// picks the resulting value from these flags.
				this.sessionId_ = visitor.visitString(!this.sessionId_.isEmpty(), this.sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);
				this.status_ = visitor.visitInt(this.status_ != 0, this.status_, other.status_ != 0, other.status_);
				this.durationMs_ = visitor.visitLong(this.durationMs_ != 0L, this.durationMs_, other.durationMs_ != 0L, other.durationMs_);
				this.startTimeMs_ = visitor.visitLong(this.startTimeMs_ != 0L, this.startTimeMs_, other.startTimeMs_ != 0L, other.startTimeMs_);
				this.endTimeMs_ = visitor.visitLong(this.endTimeMs_ != 0L, this.endTimeMs_, other.endTimeMs_ != 0L, other.endTimeMs_);
				return this;
			}
			case 2:
			{
				// read the fields from the input stream
				CodedInputStream input = (CodedInputStream) arg0;
				ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
				boolean done = false;
				while (!done)
				{
					try
					{
						// A tag is the field number times 8 plus the wire type: 10 is field 1
						// length-delimited, and 32, 40, 48 and 56 are varint fields 4 to 7 (for
						// example 40 = 5*8+0).
						int tag = input.readTag();
						switch (tag)
						{
							// Tag 0 means the input has ended.
							case 0:
								done = true;
								break;
							case 10:
								this.sessionId_ = input.readString();
								break;
							case 32:
								this.status_ = input.readInt32();
								break;
							case 40:
								this.durationMs_ = input.readInt64();
								break;
							case 48:
								this.startTimeMs_ = input.readInt64();
								break;
							case 56:
								this.endTimeMs_ = input.readInt64();
								break;
							default:
								// Unknown fields are skipped; a false return from skipField stops
								// the loop.
								if (!input.skipField(tag))
								{
									done = true;
								}
								break;
						}
					} catch (InvalidProtocolBufferException e)
					{
						// Parse errors are rethrown unchecked, because dynamicMethod declares no
						// checked exceptions.
						throw new RuntimeException(e);
					} catch (IOException e)
					{
						throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
					}
				}
				break;
			}
			case 3:
				return null;
			case 4:
				return new PlaybackStats();
			case 5:
				return new PlaybackStats.Builder();
			case 6:
				break;
			case 7:
				// Double-checked locking on the volatile PARSER creates it at most once, even
				// under concurrent calls.
				if (PARSER == null)
				{
					synchronized (PlaybackStats.class)
					{
						if (PARSER == null)
						{
							PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
						}
					}
				}

				return PARSER;
			default:
				throw new UnsupportedOperationException();
		}
		// Case 6 and a finished parse both end here and return DEFAULT_INSTANCE.
		return DEFAULT_INSTANCE;
	}

	@Override
	public int getSerializedSize()
	{
		int size = this.memoizedSerializedSize;
		if (size != -1)
		{
			return size;
		} else
		{
			size = 0;
			if (!this.sessionId_.isEmpty())
			{
				// Counts the tag, the length prefix and the UTF-8 bytes; for example, a
				// 5-character ASCII id costs 1+1+5 = 7 bytes.
				size = 0 + CodedOutputStream.computeStringSize(1, this.sessionId_);
			}

			if (this.status_ != 0)
			{
				size += CodedOutputStream.computeInt32Size(4, this.status_);
			}

			if (this.durationMs_ != 0L)
			{
				size += CodedOutputStream.computeInt64Size(5, this.durationMs_);
			}

			if (this.startTimeMs_ != 0L)
			{
				size += CodedOutputStream.computeInt64Size(6, this.startTimeMs_);
			}

			if (this.endTimeMs_ != 0L)
			{
				size += CodedOutputStream.computeInt64Size(7, this.endTimeMs_);
			}

			this.memoizedSerializedSize = size;
			return size;
		}
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException
	{
		if (!this.sessionId_.isEmpty())
		{
			// Fields are written in field-number order, the same order the size computation uses.
			output.writeString(1, this.sessionId_);
		}

		if (this.status_ != 0)
		{
			output.writeInt32(4, this.status_);
		}

		if (this.durationMs_ != 0L)
		{
			output.writeInt64(5, this.durationMs_);
		}

		if (this.startTimeMs_ != 0L)
		{
			output.writeInt64(6, this.startTimeMs_);
		}

		if (this.endTimeMs_ != 0L)
		{
			output.writeInt64(7, this.endTimeMs_);
		}
	}

	static {
		DEFAULT_INSTANCE = new PlaybackStats();
		// Freezing the default instance lets it be shared as the prototype for builders and the
		// parser.
		DEFAULT_INSTANCE.makeImmutable();
	}

	public static final class Builder extends GeneratedMessageLite.Builder<PlaybackStats, PlaybackStats.Builder> implements MessageLiteOrBuilder
	{
		public Builder()
		{
			super(PlaybackStats.DEFAULT_INSTANCE);
		}
	}
}
