/*
 * Holds the attributes of a star rating row: a star count kept in an observable delegate that
 * starts at 0, a star radius that defaults to 6.5 and a spacing that defaults to 1.11.
 */
package app.player.comment.ui;

import app.core.util.LazyUtil;

import com.tencent.kuikly.core.base.ComposeAttr;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class StarRatingConfig extends ComposeAttr {
    /**
     * These are the property descriptors passed to the delegate. Index 0 describes starNum, and
     * each shown read or write of starNumStore uses that index.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Until something writes it, starNum reads 0, so StarRatingFactory.body adds no stars.
     */
    public final ReadWriteProperty starNumStore = LazyUtil.observable(0);
    public float starRadius = 6.5f;
    public float starSpacing = 1.11f;

    // property metadata for the delegated starNum value
    static {
        KProperty[] properties = new KProperty[1];
        // The descriptor names the property starNum with an int getter, matching the Integer
        // values stored through starNumStore.
        MutablePropertyReference1Impl starNumProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(StarRatingConfig.class), "starNum", "getStarNum()I");
        Reflection.mutableProperty1(starNumProperty);
        properties[0] = starNumProperty;
        delegatedProperties = properties;
    }

    public final float getStarRadius() {
        return this.starRadius;
    }
}
