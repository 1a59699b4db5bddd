/*
 * Mutable record of one battle event, with each of its nine fields held in an observable delegate
 * from LazyUtil.observable. Every getter and setter passes the delegate a property reference taken
 * from the static delegates array at that field's fixed index, so the array order and those
 * indexes must stay in step. The indexes are: 0 event time, 1 event type, 2 actor, 3 actor team, 4
 * target, 5 target team, 6 weapon name, 7 weapon icon, 8 width.
 */
package app.ui.match;

import app.core.util.LazyUtil;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class BattleEventRecord {
  /**
   * Filled once in the static block; the index order is the order in which the references are
   * listed at the end of that block.
   */
  public static final KProperty[] delegates;
  public final ReadWriteProperty actor$delegate;
  public final ReadWriteProperty actorTeam$delegate;
  public final ReadWriteProperty eventTime$delegate;
  public final ReadWriteProperty eventType$delegate;
  public final ReadWriteProperty target$delegate;
  public final ReadWriteProperty targetTeam$delegate;
  public final ReadWriteProperty weaponIcon$delegate;
  public final ReadWriteProperty weaponName$delegate;
  public final ReadWriteProperty width$delegate;

  static {
    MutablePropertyReference1Impl eventTimeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BattleEventRecord.class), "event_time", "getEvent_time()J");
    // The value returned by mutableProperty1 is discarded; the array stores eventTimeRef itself,
    // and the same holds for each reference below.
    Reflection.mutableProperty1(eventTimeRef);
    MutablePropertyReference1Impl eventTypeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BattleEventRecord.class), "event_type", "getEvent_type()I");
    Reflection.mutableProperty1(eventTypeRef);
    MutablePropertyReference1Impl actorRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BattleEventRecord.class), "actor", "getActor()Ljava/lang/String;");
    Reflection.mutableProperty1(actorRef);
    MutablePropertyReference1Impl actorTeamRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BattleEventRecord.class), "actor_team", "getActor_team()Ljava/lang/String;");
    Reflection.mutableProperty1(actorTeamRef);
    MutablePropertyReference1Impl targetRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BattleEventRecord.class), "target", "getTarget()Ljava/lang/String;");
    Reflection.mutableProperty1(targetRef);
    MutablePropertyReference1Impl targetTeamRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BattleEventRecord.class), "target_team", "getTarget_team()Ljava/lang/String;");
    Reflection.mutableProperty1(targetTeamRef);
    MutablePropertyReference1Impl weaponNameRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BattleEventRecord.class), "weapon_name", "getWeapon_name()Ljava/lang/String;");
    Reflection.mutableProperty1(weaponNameRef);
    MutablePropertyReference1Impl weaponIconRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BattleEventRecord.class), "weapon_icon", "getWeapon_icon()Ljava/lang/String;");
    Reflection.mutableProperty1(weaponIconRef);
    MutablePropertyReference1Impl widthRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BattleEventRecord.class), "width", "getWidth()F");
    Reflection.mutableProperty1(widthRef);
    delegates = new KProperty[]{eventTimeRef, eventTypeRef, actorRef, actorTeamRef, targetRef, targetTeamRef, weaponNameRef, weaponIconRef, widthRef};
  }

  public BattleEventRecord() {
    // The defaults are boxed 0L for time, 0 for type, "" for the six text fields and 0.0f for
    // width; the getters cast to Number or String, so stored values must keep those types.
    this.eventTime$delegate = LazyUtil.observable((Object) 0L);
    this.eventType$delegate = LazyUtil.observable((Object) 0);
    String empty = "";
    this.actor$delegate = LazyUtil.observable((Object) empty);
    this.actorTeam$delegate = LazyUtil.observable((Object) empty);
    this.target$delegate = LazyUtil.observable((Object) empty);
    this.targetTeam$delegate = LazyUtil.observable((Object) empty);
    this.weaponName$delegate = LazyUtil.observable((Object) empty);
    this.weaponIcon$delegate = LazyUtil.observable((Object) empty);
    this.width$delegate = LazyUtil.observable((Object) Float.valueOf(0.0f));
  }

  public final String getActor() {
    // Reads through the delegate with reference index 2; the value is cast to String.
    return (String) this.actor$delegate.getValue(this, delegates[2]);
  }

  public final String getActorTeam() {
    return (String) this.actorTeam$delegate.getValue(this, delegates[3]);
  }

  public final int getEventType() {
    // Unboxes through Number, so whatever Number is stored here comes back through intValue.
    return ((Number) this.eventType$delegate.getValue(this, delegates[1])).intValue();
  }

  public final String getTarget() {
    return (String) this.target$delegate.getValue(this, delegates[4]);
  }

  public final String getWeaponName() {
    return (String) this.weaponName$delegate.getValue(this, delegates[6]);
  }

  public final String getWeaponIcon() {
    return (String) this.weaponIcon$delegate.getValue(this, delegates[7]);
  }

  public final float getWidth() {
    // Reads index 8 and converts it through floatValue.
    return ((Number) this.width$delegate.getValue(this, delegates[8])).floatValue();
  }

  public final void setEventTime(long time) {
    // The long is boxed on the call and stored under index 0.
    this.eventTime$delegate.setValue(this, delegates[0], time);
  }

  public final void setEventType(int type) {
    this.eventType$delegate.setValue(this, delegates[1], type);
  }

  public final void setActorName(String name) {
    this.actor$delegate.setValue(this, delegates[2], name);
  }

  public final void setActorTeam(String team) {
    this.actorTeam$delegate.setValue(this, delegates[3], team);
  }

  public final void setTargetName(String name) {
    this.target$delegate.setValue(this, delegates[4], name);
  }

  public final void setTargetTeam(String team) {
    // Uses index 5; the setter and the getter of a field must pass the same reference, because the
    // delegate receives it on every call.
    this.targetTeam$delegate.setValue(this, delegates[5], team);
  }

  public final void setWeaponName(String name) {
    this.weaponName$delegate.setValue(this, delegates[6], name);
  }

  public final void setWeaponIcon(String icon) {
    this.weaponIcon$delegate.setValue(this, delegates[7], icon);
  }
}
