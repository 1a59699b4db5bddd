/*
 * Reuses objects of one type across arrays of different lengths. It caches one array per length up
 * to capacity and keeps spare elements in the list it extends. fillPool makes the array for the
 * asked length current and fills its empty slots from spares or by reflection, and getElement
 * reads from that current array.
 */
package com.mediatek.magt;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class ObjectPool extends ArrayList {
	public final Object[][] arrays;
	public final Class elementType;
	public final int capacity;
	public Object[] items;

	public final int fillPool(int length)
	{
		// Requests above capacity are clamped, so the length returned may be smaller than the one
		// asked for; e.g. capacity 4 and length=10 gives 4.
		length = Math.min(length, capacity);
		try {
			Object[] array = arrays[length];
			if (array == null) {
				array = (Object[]) Array.newInstance(elementType, length);
				arrays[length] = array;
			}
			// Switching to another length moves the old current array's elements into the spare
			// list, so they can fill the new array.
			if (items != null && items != array) {
				Object[] oldItems = items;
				items = null;
				for (int index = 0; index < oldItems.length; ++index) {
					Object item = oldItems[index];
					if (item != null) {
						add(item);
						this.size();
						oldItems[index] = null;
					}
				}
			}
			for (int index = 0; index < length; ++index) {
				if (array[index] == null) {
					Object item = null;
					int last = this.size() - 1;
					if (last > 0) {
						item = this.get(last);
						this.remove(last);
					}
					if (item == null)
						item = elementType.newInstance();
					array[index] = item;
				}
			}
			items = array;
		} catch (Exception e) {
			e.printStackTrace();
			length = 0;
		}
		return length;
	}

	public ObjectPool(int capacity, Class elementType, Class arrayType) {
		super(capacity * 2);
		// A capacity below 1 becomes 1, and arrays gets capacity + 1 slots so that lengths 0
		// through capacity each have one; capacity 4 gives 5 slots.
		this.capacity = capacity > 0 ? capacity: 1;
		this.arrays = (Object[][]) Array.newInstance(arrayType, this.capacity + 1);
		this.elementType = elementType;
	}

	/**
	 * Returns null before any fillPool call, or when i is past the current array's end.
	 */
	public final Object getElement(int i) {
		Object[] posses = items;
		if (posses == null || i >= posses.length)
			return null;
		return posses[i];
	}
}
