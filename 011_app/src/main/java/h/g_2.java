/*
 * Serializable pair whose two components are fixed at construction. Its toString, equals and
 * hashCode are all built from both components.
 */
package h;

import java.io.Serializable;

public final class g_2<A, B> implements Serializable {
    public final A a;
    public final B b;

    public g_2(A a2, B b2) {
        this.a = a2;
        this.b = b2;
    }

    @Override
    public String toString() {
        // For components 1 and "x", the result is "(1, x)"; a null component prints as null.
        return "(" + this.a + ", " + this.b + ')';
    }

    public final A a() {
        return this.a;
    }

    public final B b() {
        return this.b;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof g_2) {
                g_2 other = (g_2) obj;
                // Both components are checked through h.p.c.i.a, and a false result for either one
                // makes the pairs unequal.
                if (!h.p.c.i.a(this.a, other.a) || !h.p.c.i.a(this.b, other.b)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        A a2 = this.a;
        int i = 0;
        // Null components count as 0; for example, component hashes 2 and 5 give 2 * 31 + 5 = 67.
        int hashCode = (a2 != null ? a2.hashCode() : 0) * 31;
        B b2 = this.b;
        if (b2 != null) {
            i = b2.hashCode();
        }
        return hashCode + i;
    }
}
