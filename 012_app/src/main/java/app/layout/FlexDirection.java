/*
 * Flex direction values; Style initializes flexDirection to COLUMN, changed through
 * Node.setFlexDirection.
 */
package app.layout;

public enum FlexDirection
{
	COLUMN,
	COLUMN_REVERSE,
	ROW,
	ROW_REVERSE;
	
	private FlexDirection()
	{
	}
}
