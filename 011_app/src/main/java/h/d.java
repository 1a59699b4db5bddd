/*
 * Maps each e constant's ordinal to a case number: SYNCHRONIZED 1, PUBLICATION 2, NONE 3.
 */
package h;

public final class d {
    /**
     * The array is sized to the number of e constants, so each ordinal has a slot.
     */
    public static final int[] $SwitchMap$h$e = new int[e.values().length];

    static {
        $SwitchMap$h$e[e.SYNCHRONIZED.ordinal()] = 1;
        $SwitchMap$h$e[e.PUBLICATION.ordinal()] = 2;
        $SwitchMap$h$e[e.NONE.ordinal()] = 3;
    }
}
