/*
 * Holds the match score page's attributes. Its single matchScoreData property is backed by a
 * ReadWriteProperty from LazyUtil.observable, seeded with a fresh MatchScoreData. Reads go through
 * getMatchScoreData. Writers such as MatchScoreStyle call setValue on the delegate with
 * matchScoreProperties[0].
 */
package app.ui.match;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import app.core.util.LazyUtil;
import com.tencent.kuikly.core.base.ComposeAttr;

public final class MatchScoreView extends ComposeAttr {
  /**
   * Index 0 is the only entry, and it is the reference passed to every getValue and setValue call
   * on matchScoreDelegate.
   */
  public static final KProperty[] matchScoreProperties;
  public final ReadWriteProperty matchScoreDelegate;

  static {
    // Reflection metadata for the delegated matchScoreData property
    KProperty[] properties = new KProperty[1];
    // The name and signature string describe the property for Kotlin reflection, so they must
    // match the getter this class declares.
    MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchScoreView.class), "matchScoreData", "getMatchScoreData()Lcom/tencent/tmes/jalderel/page/matchdata/MatchScoreData;");
    Reflection.mutableProperty1(property);
    properties[0] = property;
    matchScoreProperties = properties;
  }

  public MatchScoreView() {
    // Each view gets its own delegate and its own initial MatchScoreData, so two views never start
    // out sharing one data object.
    ReadWriteProperty delegate = LazyUtil.observable(new MatchScoreData());
    this.matchScoreDelegate = delegate;
  }

  public final MatchScoreData getMatchScoreData() {
    return (MatchScoreData) this.matchScoreDelegate.getValue(this, matchScoreProperties[0]);
  }
}
