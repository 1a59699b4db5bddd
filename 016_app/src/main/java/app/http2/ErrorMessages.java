/*
 * Turns a numeric error code into user feedback and a log line. showError shows a toast from the
 * business-message table, or a generic try-again-later message if the code is not there. It then
 * looks the same code up in the internal table and logs any hit at DEBUG. The two tables share no
 * codes, so an internal code always gives the generic toast plus a log entry.
 */
package app.http2;

import java.util.Map;

public final class ErrorMessages {
    public static final ErrorMessages instance = new ErrorMessages();
    public static final Map<Integer, String> businessErrors;
    public static final Map<Integer, String> internalErrorMessages;

    static {
        // The array size must match the number of pairs, so adding a message means raising the
        // size and using the next index.
        d.g[] businessPairs = new d.g[19];
        businessPairs[0] = new d.g(Integer.valueOf(10002), "兑换大师币失败");
        businessPairs[1] = new d.g(Integer.valueOf(10003), "midas 错误");
        businessPairs[2] = new d.g(Integer.valueOf(10005), "数据错误");
        businessPairs[3] = new d.g(Integer.valueOf(10006), "发放AMS礼物失败");
        businessPairs[4] = new d.g(Integer.valueOf(10007), "请求AMS服务错误");
        businessPairs[5] = new d.g(Integer.valueOf(10008), "您的登录已过期，请返回游戏大厅重连后再购买大师豆");
        businessPairs[6] = new d.g(Integer.valueOf(11002), "参数错误");
        businessPairs[7] = new d.g(Integer.valueOf(11003), "大师币余额不足");
        businessPairs[8] = new d.g(Integer.valueOf(11005), "免费币余额不足");
        businessPairs[9] = new d.g(Integer.valueOf(11006), "未达到领取奖品条件");
        businessPairs[10] = new d.g(Integer.valueOf(11007), "已经领取过奖品");
        businessPairs[11] = new d.g(Integer.valueOf(11008), "CP余额不足");
        businessPairs[12] = new d.g(Integer.valueOf(11009), "卡牌积分余额不足");
        businessPairs[13] = new d.g(Integer.valueOf(12000), "已领取，请前往邮箱或背包处查收奖励~");
        businessPairs[14] = new d.g(Integer.valueOf(12001), "未满足领取条件");
        businessPairs[15] = new d.g(Integer.valueOf(12002), "S券余额不足");
        businessPairs[16] = new d.g(Integer.valueOf(12100), "网络异常，请退出重进电视台再领取~");
        businessPairs[17] = new d.g(Integer.valueOf(2000), "已订阅该场比赛");
        businessPairs[18] = new d.g(Integer.valueOf(10009), "比赛开始后可领取对战战队选手卡");
        businessErrors = d.o.a.a(businessPairs);
        // Internal codes, negative ones included, only go to the log and are never shown to the
        // user.
        d.g[] internalPairs = new d.g[9];
        internalPairs[0] = new d.g(Integer.valueOf(-1001), "redis配置错误");
        internalPairs[1] = new d.g(Integer.valueOf(-1002), "redis执行错误");
        internalPairs[2] = new d.g(Integer.valueOf(-1003), "读取赛季ID失败");
        internalPairs[3] = new d.g(Integer.valueOf(-1004), "米大师调用失败");
        internalPairs[4] = new d.g(Integer.valueOf(-1007), "配置错误");
        internalPairs[5] = new d.g(Integer.valueOf(-1100), "ams发货失败");
        internalPairs[6] = new d.g(Integer.valueOf(1001), "参数错误");
        internalPairs[7] = new d.g(Integer.valueOf(1002), "请求方式错误");
        internalPairs[8] = new d.g(Integer.valueOf(1003), "并发请求错误");
        internalErrorMessages = d.o.a.a(internalPairs);
    }

    /**
     * 11003 shows its balance message and logs nothing. 1001 shows the generic toast and logs its
     * internal message. An unknown code such as 99 shows the generic toast only.
     */
    public final void showError(int code) {
        String message = businessErrors.get(Integer.valueOf(code));
        if (message != null) {
            PageBridge.instance.showToast(message, 2000);
        } else {
            PageBridge.instance.showToast("系统繁忙，请稍后再试～", 2000);
        }
        // This lookup runs whether or not a business message was found.
        String internalMessage = internalErrorMessages.get(Integer.valueOf(code));
        if (internalMessage != null) {
            NativeBridge2.instance.log("ErrorCode", DataReporter.DEBUG, internalMessage);
        }
    }
}
