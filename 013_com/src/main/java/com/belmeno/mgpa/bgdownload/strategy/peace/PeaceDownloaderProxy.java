/*
 * Wraps a downloader object looked up by reflection with jOOR and forwards lifecycle, callback,
 * load and tick calls to it. init runs once from the constructor and sets available only when both
 * the instance and the class were found. Every forwarding method returns at once while available
 * is false, with startLoad returning false. Every reflective call catches any Throwable and logs
 * it, so lookup or invocation failures never reach callers.
 */
package com.belmeno.mgpa.bgdownload.strategy.peace;

import android.app.Service;

import com.belmeno.mgpa.toolkit.util.LogUtil;
import org.joor.Reflect;

class PeaceDownloaderProxy {
  private Class<?> peaceClass;
  private Object peaceInstance = null;
  private boolean available = false;

  public PeaceDownloaderProxy() {
    init();
  }

  private void init() {
    try {
      // A throw during lookup leaves available false, which disables every forwarding method.
      peaceInstance = Reflect.onClass("").call("getInstance").get();
      peaceClass = Reflect.onClass("").get();
      available = peaceInstance != null && peaceClass != null;
    } catch (Throwable throwable) {
      LogUtil.error("[checkPeaceDownloader] init exception!", throwable);
    }
    LogUtil.d("MGPA-PeaceDownloaderProxy", "[checkPeaceDownloader]: reflect result: " + available);
  }

  public void forwardOnCreate(Service service) {
    if (!available) {
      return;
    }
    try {
      Reflect.on(peaceInstance).call("onCreate", service);
    } catch (Throwable throwable) {
      LogUtil.error("[PeaceDownloaderProxy] onCreate invoke exception!", throwable);
    }
  }

  public void setCallback(PreDownloadCallback listener) {
    if (!available) {
      return;
    }
    if (listener == null) {
      return;
    }
    try {
      // jOOR's as builds a dynamic proxy of peaceClass whose calls go to the listener's methods of
      // the same name.
      Object proxy = Reflect.on(listener).as(peaceClass);
      Reflect.on(peaceInstance).call("setCallback", proxy);
    } catch (Throwable throwable) {
      LogUtil.error("[setCallback] observer invoke exception!", throwable);
    }
  }

  public boolean isAvailable() {
    return available;
  }

  public void forwardOnDestroy() {
    if (!available) {
      return;
    }
    try {
      Reflect.on(peaceInstance).call("onDestroy");
    } catch (Throwable throwable) {
      LogUtil.error("[PeaceDownloaderProxy] onDestroy invoke exception!", throwable);
    }
  }

  public boolean startLoad() {
    if (!available) {
      return false;
    }
    try {
      // A null or non-Boolean result throws during the cast or unboxing, which the catch turns
      // into false.
      return (Boolean) Reflect.on(peaceInstance).call("startLoad").get();
    } catch (Throwable throwable) {
      LogUtil.error("[PeaceDownloaderProxy] startLoad invoke exception!", throwable);
    }
    return false;
  }

  public void stopLoad() {
    if (!available) {
      return;
    }
    try {
      Reflect.on(peaceInstance).call("stopLoad");
    } catch (Throwable throwable) {
      LogUtil.error("[PeaceDownloaderProxy] stopLoad invoke exception!", throwable);
    }
  }

  public void tick() {
    if (!available) {
      return;
    }
    try {
      // Driven every 500 ms by the strategy's poll loop while it runs.
      Reflect.on(peaceInstance).call("tick");
    } catch (Throwable throwable) {
      LogUtil.error("[pollCallback] observer invoke exception!", throwable);
    }
  }
}
