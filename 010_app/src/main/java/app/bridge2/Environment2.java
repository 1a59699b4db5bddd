/*
 * Maps integer error codes to messages and shows them. showError looks the code up in
 * bizErrorMessages and toasts that text, or a fixed fallback message when the code is absent.
 * Separately, if the code is in requestErrorMessages, that text is logged at debug level under
 * "ErrorCode".
 */
package app.bridge2;

import app.core.util.i;

import java.util.Map;

/**
 * 业务错误码-打印错误日志
 */
public final class Environment2 {

    public static final Environment2 INSTANCE = new Environment2();


    /**
     * Codes in this map reach the user as a toast, one message per code.
     */
    public static final Map<Integer, String> bizErrorMessages =
            i.a(new b.g[]{
                    new b.g(10002, "兑换大师币失败"),
                    new b.g(10003, "midas 错误"),
                    new b.g(10005, "数据错误"),
                    new b.g(10006, "发放AMS礼物失败"),
                    new b.g(10007, "请求AMS服务错误"),
                    new b.g(10008, "您的登录已过期，请返回游戏大厅重连后再购买大师豆"),
                    new b.g(11002, "参数错误"),
                    new b.g(11003, "大师币余额不足"),
                    new b.g(11005, "免费币余额不足"),
                    new b.g(11006, "未达到领取奖品条件"),
                    new b.g(11007, "已经领取过奖品"),
                    new b.g(11008, "CP余额不足"),
                    new b.g(11009, "卡牌积分余额不足"),
                    new b.g(12000, "已领取，请前往邮箱或背包处查收奖励~"),
                    new b.g(12001, "未满足领取条件"),
                    new b.g(12002, "S券余额不足"),
                    new b.g(12100, "网络异常，请退出重进电视台再领取~"),
                    new b.g(2000, "已订阅该场比赛"),
                    new b.g(10009, "比赛开始后可领取对战战队选手卡")});


    /**
     * Codes in this map are only logged. None of them also appears in bizErrorMessages, so each
     * such code toasts the fallback message.
     */
    public static final Map<Integer, String> requestErrorMessages =
            i.a(new b.g[]{new b.g(-1001, "redis配置错误"),
                    new b.g(-1002, "redis执行错误"), new b.g(-1003, "读取赛季ID失败"),
                    new b.g(-1004, "米大师调用失败"), new b.g(-1007, "配置错误"),
                    new b.g(-1100, "ams发货失败"), new b.g(1001, "参数错误"),
                    new b.g(1002, "请求方式错误"), new b.g(1003, "并发请求错误")});

    /**
     * Both lookups run for every code. For example, 11003 toasts its own message and logs nothing,
     * while 1001 toasts the fallback and logs its request message.
     */
    public final void showError(int code) {
        String bizErrorMessage = bizErrorMessages.get(code);

        if (bizErrorMessage != null) {
            NativeBridge3.showToastDefault(NativeBridge3.INSTANCE, bizErrorMessage, 0, 2);
        } else {
            NativeBridge3.showToastDefault(NativeBridge3.INSTANCE, "系统繁忙，请稍后再试～", 0, 2);
        }

        String requestErrorMessage = requestErrorMessages.get(code);
        if (requestErrorMessage != null) {
            String content = requestErrorMessage;
            NativeBridge2.INSTANCE.log("ErrorCode", LogLevel.DEBUG, content);
        }

    }

}
