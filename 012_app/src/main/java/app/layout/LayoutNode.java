/*
 * Position type values; Style initializes positionType to RELATIVE.
 */
package app.layout;

public enum LayoutNode 
{
	RELATIVE,
	ABSOLUTE;
	
	LayoutNode()
	{
	}
}
