/*
 * Wraps another three-argument callback for signed requests. On a successful response whose result
 * is 0, every top-level field other than data is copied into the data object, or into a new one
 * when data is absent, and that object is passed on. Any other response goes through unchanged,
 * and a null inner callback turns the call into a no-op.
 */
package app.bridge2;

import a.b.a.a.i.b.a.c;

import b.m;
import b.p.c.h;
import b.p.c.i;

import java.util.Iterator;

public final class HttpManager extends i implements b.p.b.d {

  public final b.p.b.d callback;

  public HttpManager(b.p.b.d callback) {
    super(3);
    this.callback = callback;
  }

  @Override
  public Object a(Object rspData, Object success, Object errorMsg) {
    c rspJson = (c) rspData;
    boolean success2 = (Boolean) success;
    String errorMsg2 = (String) errorMsg;
    if (rspJson == null) {
      h.a("rspData");
      throw null;
    }
    if (errorMsg2 == null) {
      h.a("errorMsg");
      throw null;
    }
    if (this.callback != null) {
      if (success2 && rspJson.d("result") == 0) {
        c dataJson = rspJson.e("data");
        if (dataJson == null) {
          dataJson = new c();
        }
        Iterator it = rspJson.a();
        while (it.hasNext()) {
          String key = (String) it.next();
          // For example {"result":0,"msg":"ok","data":{"x":1}} reaches the callback as
          // {"x":1,"result":0,"msg":"ok"}.
          if (!h.a((Object) key, (Object) "data")) {
            Object value = rspJson.a(key);

            dataJson.a(key, value);
          }
        }

        // 请求成功 + 业务正常 = 其余字段并入 data 对象后返回
        this.callback.a(dataJson, success2, errorMsg2);

      } else {
        // 请求 / 业务失败 = 把错误响应传给回调
        this.callback.a(rspJson, success2, errorMsg2);
      }
    }

    return m.a;
  }
}
