/*
 * Holds per-page settings and the page's raw data: plain flags and values, plus four float sizes
 * stored in observable delegates. Each size accessor passes its delegate one entry of
 * $$delegatedProperties, which the static block builds with index 0 as pageViewWidth, 1 as
 * pageViewHeight, 2 as activityWidth and 3 as activityHeight. getParamData reads the "param"
 * object out of rawPageData, so rawPageData must be assigned before that call.
 */
package app.layout3;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import app.core.util.LazyUtil;
import app.core.util.hook.CreationHook;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class PageConfig {
  /**
   * Property references handed to the size delegates; each accessor must use the index that
   * matches its own delegate, or the delegate is told about the wrong property.
   */
  public static final KProperty[] $$delegatedProperties;
  public boolean isReady;
  public boolean isVisible;
  public int pageCount = 0;
  public float scale = 0f;
  public final ReadWriteProperty pageViewWidth$delegate = LazyUtil.observable(0.0F);
  public final ReadWriteProperty pageViewHeight$delegate = LazyUtil.observable(0.0F);
  public String pageKey = "";
  public final ReadWriteProperty activityWidth$delegate = LazyUtil.observable(0.0F);
  public final ReadWriteProperty activityHeight$delegate = LazyUtil.observable(0.0F);
  public JSONObject rawPageData;
  /** From the page data: the page shows in night mode; the player pauses while it shows; it runs on Android. */
  public boolean nightMode;
  public boolean pausePlayer;
  public boolean isAndroid;
  /** How the page closes: through the host's router, and with the host's own close (both, as the host opens every page). */
  public boolean closeByRouter = true;
  public boolean closeByNative = true;

  public PageConfig() {
    CreationHook.onCreated();
  }

  /**
   * Returns a new empty JSONObject when optJSONObject finds no "param" object; that fallback is
   * not stored back into rawPageData, so edits made to it are lost.
   */
  public final JSONObject getParamData() {
    JSONObject param = this.rawPageData.optJSONObject("param");
    return param == null ? new JSONObject() : param;
  }

  public final float getPageViewHeight() {
    // The delegate returns an Object, so the value is cast to Number before conversion; the
    // matching setter boxes with Float.valueOf.
    return ((Number)this.pageViewHeight$delegate.getValue(this, $$delegatedProperties[1])).floatValue();
  }

  public final void setPageViewHeight(float height) {
    this.pageViewHeight$delegate.setValue(this, $$delegatedProperties[1], Float.valueOf(height));
  }

  public final float getPageViewWidth() {
    return ((Number)this.pageViewWidth$delegate.getValue(this, $$delegatedProperties[0])).floatValue();
  }

  public final void setPageViewWidth(float width) {
    this.pageViewWidth$delegate.setValue(this, $$delegatedProperties[0], Float.valueOf(width));
  }

  static {
    // Runs at class initialisation, so the array is filled before any instance accessor can index
    // it.
    KProperty[] properties = new KProperty[4];
    MutablePropertyReference1Impl widthProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PageConfig.class), "pageViewWidth", "getPageViewWidth()F");
    Reflection.mutableProperty1(widthProperty);
    properties[0] = widthProperty;
    MutablePropertyReference1Impl heightProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PageConfig.class), "pageViewHeight", "getPageViewHeight()F");
    Reflection.mutableProperty1(heightProperty);
    properties[1] = heightProperty;
    MutablePropertyReference1Impl activityWidthProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PageConfig.class), "activityWidth", "getActivityWidth()F");
    Reflection.mutableProperty1(activityWidthProperty);
    properties[2] = activityWidthProperty;
    MutablePropertyReference1Impl activityHeightProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PageConfig.class), "activityHeight", "getActivityHeight()F");
    Reflection.mutableProperty1(activityHeightProperty);
    properties[3] = activityHeightProperty;
    $$delegatedProperties = properties;
  }
}
