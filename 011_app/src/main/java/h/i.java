/*
 * Computes its value once under a lock. a() reads b without locking and, while b still holds k.a,
 * synchronizes on c, checks again and runs the initializer. c is the lock object passed in, or
 * this instance when that object is null or flags has bit value 2 set.
 */
package h;

import java.io.Serializable;

public final class i<T> implements c<T>, Serializable {
    public h.p.b.a<? extends T> a;
    public volatile Object b;

    public i(h.p.b.a aVar, Object obj, int flags) {
        // Flags of 2 or 3 discard obj; for example, flags 2 makes the instance its own lock.
        obj = (flags & 2) != 0 ? null : obj;
        if (aVar != null) {
            this.a = aVar;
            this.b = k.a;
            this.c = obj == null ? this : obj;
            return;
        }
        h.p.c.i.a("initializer");
        throw null;
    }

    @Override // h.c
    public T a() {
        T t;
        T t2 = (T) this.b;
        if (t2 != k.a) {
            return t2;
        }
        synchronized (this.c) {
            t = (T) this.b;
            // This second check inside the lock means a thread that waited here finds b already
            // set and skips the initializer.
            if (t == k.a) {
                h.p.b.a<? extends T> aVar = this.a;
                if (aVar != null) {
                    t = (T) aVar.a();
                    this.b = t;
                    // The initializer is cleared after storing so it is released. If it throws, b
                    // stays k.a and a later call runs it again.
                    this.a = null;
                } else {
                    h.p.c.i.a();
                    throw null;
                }
            }
        }
        return t;
    }

    @Override
    public String toString() {
        return this.b != k.a ? String.valueOf(a()) : "Lazy value not initialized yet.";
    }

    public final Object c;
}
