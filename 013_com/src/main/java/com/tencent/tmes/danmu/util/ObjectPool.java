/*
 * A fixed-capacity, synchronized pool that hands out recycled objects from slots 0 to size-1. When
 * every slot is empty, it falls back to a factory supplied by the caller. release puts an object
 * into the lowest free slot. The object is dropped instead if the same instance is already pooled
 * or every slot is taken.
 */
package com.tencent.tmes.danmu.util;

import android.util.SparseArray;

public class ObjectPool<T> {

    private static final String TAG = "devuser|ObjectPool";

    private int                         size;
    private String                      tag;
    private SparseArray<T> objects;

    public ObjectPool(int size, String tag) {
        this.size = size;
        this.tag = tag;
        this.objects = new SparseArray<T>(size);
    }

    /**
     *
     * 从对象池中获取某一类型的对象，池中没有时由factory创建
     *
     */
    public synchronized T acquire(ViewExt.Callback<Void, T> factory) {

        // Slots are scanned in order and the first filled one is taken; with size 0 the factory is
        // always used.
        int index = -1;

        for (int i = 0; i < this.size; i++) {
            if (this.objects.get(i) != null) {
                index = i;
                break;
            }
        }

        T o;
        if (index == -1) {
            // The factory receives null as its input.
            o = factory.onCallback(null);

        } else {
            o = this.objects.get(index);
            this.objects.remove(index);
        }
        return o;
    }

    public synchronized void release(T o) {
        // The identity check (==) keeps one instance from occupying two slots.
        if (contain(o)) {
            return;
        }
        int index = -1;
        for (int i = 0; i < this.size; i++) {
            if (objects.get(i) == null) {
                index = i;
                break;
            }
        }
        // 池已满时直接丢弃
        if (index != -1) {
            objects.put(index, o);
        }
    }

    public void destroy() {
        // Drops every pooled object; the pool stays usable and refills through release.
        this.objects.clear();
    }

    /**
     *
     * 当前使用数
     *
     */
    private int used() {
        int c = 0;
        for (int i = 0; i < this.size; i++) {
            if (objects.get(i) != null) {
                c = c + 1;
            }
        }
        return c;
    }

    /**
     *
     * 检测释放对象是否已在对象池中
     *
     */
    private boolean contain(T o) {
        boolean contains = false;
        for (int i = 0; i < this.size; i++) {
            if (objects.get(i) == o) {
                contains = true;
                break;
            }
        }
        return contains;
    }

}
