/*
 * Maps int keys to lists of distinct, non-null values, backed by a SparseArray. put creates a
 * key's list on first use, while get and valueAt return that live list, or null for an absent key.
 */
package com.rallaria.pandora.srp.util.collections;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class MultiSparseArray<E> {

	private SparseArray<ArrayList<E>> array;

	public MultiSparseArray() {
		array = new SparseArray<ArrayList<E>>();
	}

	public MultiSparseArray(int capacity) {
		array = new SparseArray<ArrayList<E>>(capacity);
	}

	public List<E> get(int key) {
		return array.get(key);
	}

	public void put(int key, E e) {
		if (e == null) {
			return;
		}
		List<E> list = this.get(key);
		if (list == null) {
			list = new ArrayList<E>();
			array.put(key, (ArrayList<E>) list);
		}
		// Duplicates are checked with equals, so each value appears at most once per key.
		if (!list.contains(e)) {
			list.add(e);
		}
	}

	public int keySize() {
		return array.size();
	}

	public int keyAt(int index) {
		return array.keyAt(index);
	}

	public List<E> valueAt(int index) {
		return array.valueAt(index);
	}

	public void remove(int key) {
		array.remove(key);
	}

	/**
	 * Removes only this value; the key stays, even when its list becomes empty.
	 */
	public void remove(int key, E e) {
		List<E> list = this.get(key);
		if (list != null) {
			list.remove(e);
		}
	}

	public void clear() {
		array.clear();
	}

}
