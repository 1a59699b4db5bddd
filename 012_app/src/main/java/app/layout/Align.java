/*
 * Five alignment values; Style initializes alignSelf to AUTO and alignItems to STRETCH.
 */
package app.layout;

public enum Align
{
	AUTO,
	FLEX_START,
	CENTER,
	FLEX_END,
	STRETCH;
	
	private Align()
	{
	}
}
