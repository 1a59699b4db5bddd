/*
 * Six justification values; Style initializes justifyContent to FLEX_START.
 */
package app.layout;

public enum Justify
{
	FLEX_START,
	CENTER,
	FLEX_END,
	SPACE_BETWEEN,
	SPACE_AROUND,
	SPACE_EVENLY;
	
	private Justify()
	{
	}
}
