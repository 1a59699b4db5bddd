package bili;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for byte buffers tracking position, limit, mark and capacity; the constructor starts with
 * limit equal to capacity and no mark.
 */
public abstract class ByteBufferBase {
   
	public int limit;
	public int position;
	public final int start;
	public int mark;
    public final int capacity;
    
    public ByteBufferBase(int start, int capacity) {
        this.start = start;
        this.capacity = capacity ;
        // A mark of -1 means no mark is set.
        mark = -1;
        this.limit = capacity;
    }


    public abstract long getLong() ;

	public abstract float getFloat() ;

	public abstract double getDouble() ;

	public boolean hasRemaining() {
		return position < limit;
	}

	/**
     * Resets this buffer to the default state: position is {@code 0},
     * {@code limit} = {@code capacity} of this buffer, {@code mark} is
     * discarded.
     *
     * @return this
     */
    public final ByteBufferBase clear() {
        position = 0;
        limit = capacity;
        mark = -1;
        return this;
    }
    
    abstract public byte getByte();

    abstract public boolean getBoolean();

    abstract public ByteBufferBase getBytes(byte[] data);


    public ByteBufferBase seek(int index) {
        setPosition(index);
        return this;
    }

	public final void setPosition(int newPosition) {
		// The position may equal the limit, which leaves nothing remaining, but it may not pass it
		// or go negative.
		if (newPosition > this.limit || newPosition < 0)
            throw new IllegalArgumentException("Bad position " + newPosition
                    + "/" + this.limit);
		
		this.position = newPosition;
	}

	public final void setLimit(int newLimit) {
		// A limit may not exceed capacity; a smaller one pulls the position down to it and drops a
		// mark that lies beyond it.
		if (newLimit > this.capacity || newLimit < 0)
            throw new IllegalArgumentException("Bad limit " + newLimit
                    + "/" + this.capacity);
        this.limit = newLimit;
        if(this.position > this.limit) this.position = this.limit;
        if(this.mark > this.limit) this.mark = -1;		
	}

	abstract public int getInt() ;

	abstract public short getShort() ;

	abstract public ByteBufferBase putLong(long x) ;

	abstract public long getLongAt(int i);

	abstract public int getIntAt(int i);

	abstract public ByteBufferBase putBytes(byte[] data, int offset, int length) ;

	abstract public ByteBufferBase putBytes(byte[] data) ;

	abstract public ByteBufferBase putIntAt(int loc, int value) ;

	abstract public ByteBufferBase putByte(byte value) ;

	abstract public ByteBufferBase putInt(int value) ;

	abstract public ByteBufferBase putBoolean(boolean value) ;

	abstract public ByteBufferBase putShort(short value) ;

	abstract public ByteBufferBase putLongAt(int loc, long value) ;

	abstract public ByteBufferBase putFloat(float x) ;
	
	abstract public ByteBufferBase putDouble(double x) ;

	/**
     * Intrinsics if a range specified by the {@code index} and {@code nb} params
     * is valid with this Buffer.
     *
     * @param index index into the buffer
     * @param nb    length of the range
     * @return index
     * @throws IndexOutOfBoundsException
     */
    public int checkBounds(int index, int nb) {
        if (index < 0 || nb > this.limit - index) {
            throw new IndexOutOfBoundsException("index=" + index
                    + " out of bounds (limit=" + this.limit + ", nb=" + nb
                    + ")");
        }
        return index;
    }

    /**
     * Intrinsics if the Buffer will overflow the buffer based on the current
     * {@code position} and the {@code nb} params.
     *
     * @param nb required buffer space
     * @return current position
     * @throws IndexOutOfBoundsException
     */
    public int advancePosition(final int nb) {
        final int pos = this.position;
        // Nothing moves if the check fails, so the position stays put when an exception is thrown.
        if (this.limit - pos < nb) {
            throw new IndexOutOfBoundsException("position/limit: "
                    + this.position + "/" + this.limit + ", but require " + nb);
        }
        this.position = pos + nb;
        return pos;
    }

	/**
     * Intrinsics if the Buffer will underflow the buffer based on the current
     * {@code position}.
     *
     * @return current position
     * @throws IndexOutOfBoundsException
     */
    public int getAndIncrementPosition() {
        final int pos = this.position;
        if (!(pos < this.limit)) {
            throw new IndexOutOfBoundsException("position/limit: "
                    + this.position + "/" + this.limit);
        }
        this.position++;
        return pos;
    }

}
