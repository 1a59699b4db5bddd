/*
 * Tag whose toString text setContentOffset appends to the offset property.
 */
package d.b.a.a.scroll;

public final class ContentOffsetTag {
    @Override
    public String toString() {
        throw null;
    }
}
