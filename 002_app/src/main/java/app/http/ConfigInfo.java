/*
 * Shows a toast and writes a debug log line for a numeric result code. showError looks the code up
 * in errorMessages to pick the toast text, falling back to a fixed generic message when the code
 * is absent. It separately looks the code up in clientErrorMessages and logs the matching text
 * under the ErrorCode tag only when there is one. Both tables are built once in the static
 * initializer from code/message pairs and shared through static fields.
 */
package app.http;

import java.util.Map;

public final class ConfigInfo {

    public final void showError(int code) {
        String str = errorMessages.get(Integer.valueOf(code));
        if (str != null) {
            PageBridge.showToast$default(PageBridge.INSTANCE, str, 0, 2);
        } else {
            PageBridge.showToast$default(PageBridge.INSTANCE, "系统繁忙，请稍后再试～", 0, 2);
        }
        // The two lookups are independent. Code 1001 is only in clientErrorMessages, so it shows
        // the generic toast but still logs its text. Code 10002 is only in errorMessages, so it
        // shows its own toast and logs nothing.
        String str2 = clientErrorMessages.get(Integer.valueOf(code));
        if (str2 != null) {
            if (str2 != null) {
                JalderelBridge.INSTANCE.log("ErrorCode", LogLevel.DEBUG, str2);
            } else {
                d.r.c.h.a("content");
                throw null;
            }
        }
    }

    public static final Map<Integer, String> errorMessages;
    public static final Map<Integer, String> clientErrorMessages;
    public static final ConfigInfo INSTANCE = new ConfigInfo();

    static {
        // The array length must match the pairs written below, 19 here at indices 0 to 18. Adding
        // an entry without growing the array throws ArrayIndexOutOfBoundsException during class
        // initialization.
        d.g[] messages = new d.g[19];
        messages[0] = new d.g<>(10002, "兑换大师币失败");
        messages[1] = new d.g<>(10003, "midas 错误");
        messages[2] = new d.g<>(10005, "数据错误");
        messages[3] = new d.g<>(10006, "发放AMS礼物失败");
        messages[4] = new d.g<>(10007, "请求AMS服务错误");
        messages[5] = new d.g<>(10008, "您的登录已过期，请返回游戏大厅重连后再购买大师豆");
        messages[6] = new d.g<>(11002, "参数错误");
        messages[7] = new d.g<>(11003, "大师币余额不足");
        messages[8] = new d.g<>(11005, "免费币余额不足");
        messages[9] = new d.g<>(11006, "未达到领取奖品条件");
        messages[10] = new d.g<>(11007, "已经领取过奖品");
        messages[11] = new d.g<>(11008, "CP余额不足");
        messages[12] = new d.g<>(11009, "卡牌积分余额不足");
        messages[13] = new d.g<>(12000, "已领取，请前往邮箱或背包处查收奖励~");
        messages[14] = new d.g<>(12001, "未满足领取条件");
        messages[15] = new d.g<>(12002, "S券余额不足");
        messages[16] = new d.g<>(12100, "网络异常，请退出重进电视台再领取~");
        messages[17] = new d.g<>(2000, "已订阅该场比赛");
        messages[18] = new d.g<>(10009, "比赛开始后可领取对战战队选手卡");
        errorMessages = d.p.a.a(messages);
        d.g[] clientMessages = new d.g[9];
        clientMessages[0] = new d.g<>(-1001, "redis配置错误");
        clientMessages[1] = new d.g<>(-1002, "redis执行错误");
        clientMessages[2] = new d.g<>(-1003, "读取赛季ID失败");
        clientMessages[3] = new d.g<>(-1004, "米大师调用失败");
        clientMessages[4] = new d.g<>(-1007, "配置错误");
        clientMessages[5] = new d.g<>(-1100, "ams发货失败");
        clientMessages[6] = new d.g<>(1001, "参数错误");
        clientMessages[7] = new d.g<>(1002, "请求方式错误");
        clientMessages[8] = new d.g<>(1003, "并发请求错误");
        clientErrorMessages = d.p.a.a(clientMessages);
    }
}
