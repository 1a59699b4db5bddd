/*
 * Mutable box of four floats; toFrame builds a new Frame from them, in declaration order, on each
 * call.
 */
package app.layout;

public final class Bounds
{
	public float left;

	public float flags;
	
	public float bitMasks;
	
	public float bottom;

	public final Frame toFrame()
	{
		return new Frame(left, flags, bitMasks, bottom);
	}
	
	public Bounds( final float left, final float flags, final float bitMasks, final float bottom)
	{
		this.left = left;
		this.flags = flags;
		this.bitMasks = bitMasks;
		this.bottom = bottom;
	}
}
