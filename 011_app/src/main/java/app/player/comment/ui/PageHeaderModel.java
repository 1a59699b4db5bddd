/*
 * Holds a page header's attributes, title, subTitle and showBackBtn, as observable delegated
 * properties that start at empty strings and false. The static block builds a property reference
 * for each, in that order, into delegatedProperties. Readers pass the matching entry when getting
 * a value: getSubTitle uses index 1 and HeaderTitleStyler uses index 0.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeAttr;
import kotlin.reflect.KProperty;
import app.core.util.LazyUtil;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;

public final class PageHeaderModel extends ComposeAttr {
    /**
     * The index order must match the fields: 0 is title, 1 is subTitle and 2 is showBackBtn. A
     * wrong index hands the delegate the wrong property reference.
     */
    public static final KProperty[] delegatedProperties;
    public final ReadWriteProperty title = LazyUtil.observable("");
    public final ReadWriteProperty subTitle = LazyUtil.observable("");
    public final ReadWriteProperty showBackBtn = LazyUtil.observable(Boolean.valueOf(false));

    // property references used by the delegated properties above
    static {
        KProperty[] properties = new KProperty[3];
        // The getter descriptor must match the property type: a String for the two text fields and
        // Z, the JVM boolean, for showBackBtn.
        MutablePropertyReference1Impl titleProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PageHeaderModel.class), "title", "getTitle()Ljava/lang/String;");
        Reflection.mutableProperty1(titleProperty);
        properties[0] = titleProperty;
        MutablePropertyReference1Impl subTitleProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PageHeaderModel.class), "subTitle", "getSubTitle()Ljava/lang/String;");
        Reflection.mutableProperty1(subTitleProperty);
        properties[1] = subTitleProperty;
        MutablePropertyReference1Impl showBackBtnProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PageHeaderModel.class), "showBackBtn", "getShowBackBtn()Z");
        Reflection.mutableProperty1(showBackBtnProperty);
        properties[2] = showBackBtnProperty;
        delegatedProperties = properties;
    }

    public final String getSubTitle() {
        return (String) subTitle.getValue(this, delegatedProperties[1]);
    }
}
