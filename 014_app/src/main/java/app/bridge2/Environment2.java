/*
 * Maps numeric error codes to messages and shows or logs them. showError looks the code up in two
 * tables independently: the business table chooses the toast text, falling back to a generic busy
 * message, and the request table, when it holds the code, also sends a debug log tagged ErrorCode.
 */
package app.bridge2;

import b.p.c.h;

import java.util.Map;

public final class Environment2 {
  public static final Environment2 INSTANCE = new Environment2();

  // 业务错误码 → 提示文案
  public static final Map<Integer, String> bizErrorMessages = a.b.a.a.a.i.a(
      new b.g[] { new b.g(Integer.valueOf(10002), "兑换大师币失败"),
          new b.g(Integer.valueOf(10003), "midas 错误"),
          new b.g(Integer.valueOf(10005), "数据错误"),
          new b.g(Integer.valueOf(10006), "发放AMS礼物失败"),
          new b.g(Integer.valueOf(10007), "请求AMS服务错误"),
          new b.g(Integer.valueOf(10008), "您的登录已过期，请返回游戏大厅重连后再购买大师豆"),
          new b.g(Integer.valueOf(11002), "参数错误"),
          new b.g(Integer.valueOf(11003), "大师币余额不足"),
          new b.g(Integer.valueOf(11005), "免费币余额不足"),
          new b.g(Integer.valueOf(11006), "未达到领取奖品条件"),
          new b.g(Integer.valueOf(11007), "已经领取过奖品"),
          new b.g(Integer.valueOf(11008), "CP余额不足"),
          new b.g(Integer.valueOf(11009), "卡牌积分余额不足"),
          new b.g(Integer.valueOf(12000), "已领取，请前往邮箱或背包处查收奖励~"),
          new b.g(Integer.valueOf(12001), "未满足领取条件"),
          new b.g(Integer.valueOf(12002), "S券余额不足"),
          new b.g(Integer.valueOf(12100), "网络异常，请退出重进电视台再领取~"),
          new b.g(Integer.valueOf(2000), "已订阅该场比赛"),
          new b.g(Integer.valueOf(10009), "比赛开始后可领取对战战队选手卡") });

  // 请求错误码 → 日志文案
  public static final Map<Integer, String> requestErrorMessages = a.b.a.a.a.i.a(
      new b.g[] { new b.g(Integer.valueOf(-1001), "redis配置错误"),
          new b.g(Integer.valueOf(-1002), "redis执行错误"),
          new b.g(Integer.valueOf(-1003), "读取赛季ID失败"),
          new b.g(Integer.valueOf(-1004), "米大师调用失败"),
          new b.g(Integer.valueOf(-1007), "配置错误"),
          new b.g(Integer.valueOf(-1100), "ams发货失败"),
          new b.g(Integer.valueOf(1001), "参数错误"),
          new b.g(Integer.valueOf(1002), "请求方式错误"),
          new b.g(Integer.valueOf(1003), "并发请求错误") });

  public final void showError(int errorCode) {
    String str = bizErrorMessages.get(errorCode);
    if (str != null) {
      CommonUtilsKt.showMessage(CommonUtilsKt.INSTANCE, str, 0, 2);
    } else {
      CommonUtilsKt.showMessage(CommonUtilsKt.INSTANCE, "系统繁忙，请稍后再试～", 0, 2);
    }

    // Codes in neither table, such as 0, only show the generic toast and log nothing.
    String str2 = requestErrorMessages.get(errorCode);
    if (str2 != null) {
      NativeBridge3 nativeBridge = NativeBridge3.INSTANCE;

      if (str2 == null) {
        h.a("content");
        throw null;
      }
      nativeBridge.log("ErrorCode", DataReporter.DEBUG, str2);
    }
  }
}
