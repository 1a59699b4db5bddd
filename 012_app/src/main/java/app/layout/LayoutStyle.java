/*
 * Wrap setting values; Style initializes wrap to NOWRAP.
 */
package app.layout;

public enum LayoutStyle
{
	NOWRAP,
	WRAP;
	
	private LayoutStyle()
	{
	}
}
