/*
 * Turns numeric result codes into user messages. showError looks the code up in code and toasts
 * that text, or a generic busy message when the code is absent. It then looks the code up again in
 * internalErrorMessages and writes a debug log line only on a hit.
 */
package app.jalderel.bridge;

import d.b.a.a.a.i;

import java.util.Map;

public final class Environment2 {
    /**
     * This key set shares no code with internalErrorMessages, so an internal code such as -1001
     * shows the generic toast and its internal text reaches only the log.
     */
    public static final Map<Integer, String> code = i.a(new e.g<>(10002, "兑换大师币失败"), new e.g<>(10003, "midas 错误"), new e.g<>(10005, "数据错误"), new e.g<>(10006, "发放AMS礼物失败"), new e.g<>(10007, "请求AMS服务错误"), new e.g<>(10008, "您的登录已过期，请返回游戏大厅重连后再购买大师豆"), new e.g<>(11002, "参数错误"), new e.g<>(11003, "大师币余额不足"), new e.g<>(11005, "免费币余额不足"), new e.g<>(11006, "未达到领取奖品条件"), new e.g<>(11007, "已经领取过奖品"), new e.g<>(11008, "CP余额不足"), new e.g<>(11009, "卡牌积分余额不足"), new e.g<>(12000, "已领取，请前往邮箱或背包处查收奖励~"), new e.g<>(12001, "未满足领取条件"), new e.g<>(12002, "S券余额不足"), new e.g<>(12100, "网络异常，请退出重进电视台再领取~"), new e.g<>(2000, "已订阅该场比赛"), new e.g<>(10009, "比赛开始后可领取对战战队选手卡"));
    public static final Map<Integer, String> internalErrorMessages = i.a(new e.g<>(-1001, "redis配置错误"), new e.g<>(-1002, "redis执行错误"), new e.g<>(-1003, "读取赛季ID失败"), new e.g<>(-1004, "米大师调用失败"), new e.g<>(-1007, "配置错误"), new e.g<>(-1100, "ams发货失败"), new e.g<>(1001, "参数错误"), new e.g<>(1002, "请求方式错误"), new e.g<>(1003, "并发请求错误"));
    public static final Environment2 INSTANCE = new Environment2();

    public final void showError(int errorCode) {
        String str = code.get(Integer.valueOf(errorCode));
        if (str != null) {
            PageNavigator.instance.showToast(str, 2000);
        } else {
            PageNavigator.instance.showToast("系统繁忙，请稍后再试～", 2000);
        }
        String str2 = internalErrorMessages.get(Integer.valueOf(errorCode));
        if (str2 != null) {
            JalderelNativeBridge.Companion.log("ErrorCode", LogLevel.DEBUG, str2);
        }
    }
}
