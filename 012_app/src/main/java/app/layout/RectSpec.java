/*
 * Two mutable floats, left and height, both 0 until assigned.
 */
package app.layout;

public final class RectSpec 
{
	public float left;
	
	public float height;
}
