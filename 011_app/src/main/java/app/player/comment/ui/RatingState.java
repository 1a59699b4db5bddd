/*
 * Attribute holder for RatingScreen with two observable int values, starNum and proportion, both
 * starting at 0. Each value is stored in a ReadWriteProperty and accessed with the KProperty at
 * its index in delegatedProperties: 0 for starNum and 1 for proportion.
 */
package app.player.comment.ui;

import app.core.util.LazyUtil;

import com.tencent.kuikly.core.views.ViewDsl;

import com.tencent.kuikly.core.base.ComposeAttr;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class RatingState extends ComposeAttr {
    public static final KProperty[] delegatedProperties;
    /**
     * starNum has no accessor here, so callers must use the delegate with index 0.
     */
    public final ReadWriteProperty starNumDelegate = LazyUtil.observable(0);
    public final ReadWriteProperty proportionDelegate = LazyUtil.observable(0);

    static {
        KProperty[] properties = new KProperty[2];
        MutablePropertyReference1Impl starNumProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatingState.class), "starNum", "getStarNum()I");
        Reflection.mutableProperty1(starNumProperty);
        properties[0] = starNumProperty;
        MutablePropertyReference1Impl proportionProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatingState.class), "proportion", "getProportion()I");
        Reflection.mutableProperty1(proportionProperty);
        properties[1] = proportionProperty;
        // This array order must match the indices the accessors pass; swapping the two entries
        // would pair each delegate with the other property's reference.
        delegatedProperties = properties;
    }

    public final void setProportion(int proportion) {
        this.proportionDelegate.setValue(this, delegatedProperties[1], Integer.valueOf(proportion));
    }

    public final int getProportion() {
        return ((Number) this.proportionDelegate.getValue(this, delegatedProperties[1])).intValue();
    }
}
