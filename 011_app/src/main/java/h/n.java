/*
 * Computes its value on the first a() call and caches it in b. There is no locking and neither
 * field is volatile, so two threads calling a() together can each run the initializer.
 */
package h;

import java.io.Serializable;

public final class n<T> implements c<T>, Serializable {
    public h.p.b.a<? extends T> a;
    public Object b;

    public n(h.p.b.a<? extends T> aVar) {
        if (aVar != null) {
            this.a = aVar;
            this.b = k.a;
        } else {
            h.p.c.i.a("initializer");
            throw null;
        }
    }

    @Override // h.c
    public T a() {
        if (this.b == k.a) {
            h.p.b.a<? extends T> aVar = this.a;
            if (aVar != null) {
                this.b = aVar.a();
                // The initializer is dropped after the first run so it is not kept. An initializer
                // that throws leaves b at k.a, so the next call runs it again.
                this.a = null;
            } else {
                h.p.c.i.a();
                throw null;
            }
        }
        return (T) this.b;
    }

    @Override
    public String toString() {
        return this.b != k.a ? String.valueOf(a()) : "Lazy value not initialized yet.";
    }
}
