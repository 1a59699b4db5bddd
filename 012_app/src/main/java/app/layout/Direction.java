package app.layout;

public enum Direction 
{
	/**
	 * Inherit parent's direction. (default value)
	 */
	INHERIT,
	/**
	 * Left to right.
	 */
	LTR,
	/**
	 * Right to left.
	 */
	RTL;
	
	/**
	 * INHERIT is the default in Style.
	 */
	private Direction()
	{
	}
}
