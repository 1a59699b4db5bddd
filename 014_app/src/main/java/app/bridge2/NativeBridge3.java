/*
 * Wraps calls into the native side. Most methods put their argument under content or dataName in a
 * c object and call a named native method through the bridge module, using the synchronous call
 * wherever a string result is returned. Login state comes from the stored tickets info. The
 * calendar, codec and shared-preferences modules are fetched by name from the current module
 * registry.
 */
package app.bridge2;

import a.b.a.a.h.s;
import a.b.a.a.i.b.a.c;
import a.b.a.a.j.t;

import app.jalderel.base.BridgeModuleProvider;
import app.jalderel.base.StatisticalTime;

import b.p.c.h;

public final class NativeBridge3 extends a.b.a.a.a.h {
  public static final NativeBridge3 INSTANCE = new NativeBridge3();

  public final boolean isLoggedIn() {
      // Login needs both the tickets info text and its tmesStoken field to be non-null and to pass
      // the b.u.e.b check; failing either gives false.
      String ticketsInfo = StatisticalTime.Companion.getInstance().getTicketsInfo().toString();

      if (ticketsInfo == null || b.u.e.b(ticketsInfo)) {
          return false;
      }

      String stoken = StatisticalTime.Companion.getInstance().getTicketsInfo().f("tmesStoken");

      return !(stoken == null || b.u.e.b(stoken));
  }

  // 格式化时间
  public final String formatTime(long timestamp, String format) {
      if (format != null) {
          return getCalendarModule().a(timestamp, format);
      } else {
          h.a("format");
          throw null;
      }
  }

  // 设置播放状态
  public final void setPlayerState(boolean isPlaying) {
    c json = new c();
      // Playing is sent as 1 and stopped as 0.
      json.b("content", !isPlaying ? 0 : 1);
      BridgeModuleProvider.instance.getBridgeModule().callNativeMethod("controlPlayerState", json, null);
  }

  // 路由跳转
  public final void routeSchema(String schema) {
      if (schema != null) {
          c json = new c();
          json.a_4.put("content", schema);

          BridgeModuleProvider.instance.getBridgeModule().callNativeMethod("schemaRouteByNative", json, null);
      } else {
          h.a("schema");
          throw null;
      }
  }

  // 日志
  public final void log(String tag, DataReporter level, String content) {

    if (tag == null) {
      h.a("tag");
      throw null;
    }
    if (level == null) {
        h.a("level");
        throw null;
      }
    if (content == null) {
        h.a("content");
        throw null;
      }

    c json = new c();
    json.a_4.put("tag", tag);
    // The level travels as its numeric value, not its name.
    json.b("level", level.value);
    json.a_4.put("content", content);

    BridgeModuleProvider.instance.getBridgeModule().callNativeMethod("log", json, null);
  }

  // 获取原生数据
  public final String getNativeData(String dataName) {

        if (dataName != null) {
            c json = new c();
            json.a_4.put("dataName", dataName);

            return BridgeModuleProvider.instance.getBridgeModule().syncCallNativeMethod("getNativeData", json, null);
        } else {
            h.a("dataName");
            throw null;
        }
  }

  // json转字符串
  public final String toPostBody(String content) {
    if (content == null) {
        h.a("content");
        throw null;
      } else {
        c json = new c();
        json.a_4.put("content", content);

        return BridgeModuleProvider.instance.getBridgeModule().syncCallNativeMethod("jsonToStringAsPostBody", json, null);
      }
  }

  // 获取 图片URL
  public final String appendPicVer(String url, String version) {
    // Null url gives "", null version returns url unchanged, and "a.png" with "3" gives
    // "a.png?picVer=3".
    if (url == null || b.u.e.b(url)) {
        return "";
    }
    if (version == null || b.u.e.b(version)) {
        return url;
    }
    return url + "?picVer=" + version;
  }

  /**
   * Each getter repeats the registry lookup on every call; nothing is cached here.
   */
  public final a.b.a.a.h.a_2 getCalendarModule() {
      return (a.b.a.a.h.a_2) ((t)
              a.b.a.a.g.b_2.d.c(a.b.a.a.g.a_2.c.a()))
              .b("KRCalendarModule");
  }

  public final a.b.a.a.h.b_2 getCodecModule() {
      return (a.b.a.a.h.b_2) ((t)
              a.b.a.a.g.b_2.d.c(a.b.a.a.g.a_2.c.a()))
              .b("KRCodecModule");
  }

  public final s getSharedPreferences() {
      return (s) ((t)
              a.b.a.a.g.b_2.d.c(a.b.a.a.g.a_2.c.a()))
              .b("KRSharedPreferencesModule");
  }

  // 读取本地文件
  public final String readAssetFile(String path) {
    if (path == null) {
        h.a("path");
        throw null;
      }
    c json = new c();
    json.a_4.put("content", path);
    // The file is read through the generic getNativeData call, with dataName
    // jalderelAssetFileContent selecting the file read and content holding the path.
    json.a_4.put("dataName", "jalderelAssetFileContent");

    return BridgeModuleProvider.instance.getBridgeModule().syncCallNativeMethod("getNativeData", json, null);
  }

  // sha256加密
  public final String sha256(String content) {
    if (content == null) {
      h.a("content");
      throw null;
    } else {
      c json = new c();
        json.a_4.put("content", content);

      // The hash is computed on the native side, and the returned string is used directly as the
      // sign and token values in LogLevel.
      return BridgeModuleProvider.instance.getBridgeModule().syncCallNativeMethod("sha265", json, null);
    }
  }
  // 特殊URL处理
  public final String processRequestUrl(String url) {

    if (url == null) {
      h.a("content");
      throw null;
    } else {
      c json = new c();
        json.a_4.put("content", url);

      return BridgeModuleProvider.instance.getBridgeModule().syncCallNativeMethod("requestUrlSpecialProcess", json, null);
    }
  }
}
