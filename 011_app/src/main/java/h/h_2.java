/*
 * Computes its value on the first a() call without locking. Concurrent callers may each run the
 * initializer, but a compare-and-set on b keeps only the first result stored. Every caller then
 * returns that stored value.
 */
package h;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class h_2<T> implements c<T>, Serializable {
    /**
     * Field updater for b, used for the compare-and-set from k.a to the computed value.
     */
    public static final AtomicReferenceFieldUpdater<h_2<?>, Object> c = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(h_2.class, Object.class, "b");
    public volatile h.p.b.a<? extends T> a;
    public volatile Object b = k.a;

    public h_2(h.p.b.a<? extends T> aVar) {
        if (aVar != null) {
            this.a = aVar;
        } else {
            h.p.c.i.a("initializer");
            throw null;
        }
    }

    @Override // h.c
    public T a() {
        T t;
        T t2 = (T) this.b;
        // Fast path: once b holds anything other than k.a, it is returned without touching the
        // initializer.
        if (t2 != k.a) {
            return t2;
        }
        h.p.b.a<? extends T> aVar = this.a;
        if (aVar != null && c.compareAndSet(this, k.a, t = (T) aVar.a())) {
            // Only the caller whose compare-and-set succeeds drops the initializer, so it is not
            // held after use.
            this.a = null;
            return t;
        }
        // This line is reached when another thread stored its result first, or has already cleared
        // the initializer.
        return (T) this.b;
    }

    @Override
    public String toString() {
        return this.b != k.a ? String.valueOf(a()) : "Lazy value not initialized yet.";
    }
}
