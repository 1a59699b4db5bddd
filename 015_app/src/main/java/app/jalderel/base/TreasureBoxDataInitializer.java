/*
 * Supplies the lazy factory that builds the single TreasureBoxData the first time
 * TreasureBoxData.Companion.getInstance is called.
 */
package app.jalderel.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TreasureBoxDataInitializer extends Lambda implements Function0 {
    public static final TreasureBoxDataInitializer INSTANCE = new TreasureBoxDataInitializer();

    @Override
    public Object invoke() {
        return new TreasureBoxData(null);
    }

    public TreasureBoxDataInitializer() {
        super(0);
    }
}
