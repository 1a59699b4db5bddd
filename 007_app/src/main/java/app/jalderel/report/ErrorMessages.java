/*
 * Maps numeric error codes to user-facing text and to server-side descriptions. showErrorToast
 * always shows a toast, using the errorMessages text or a generic busy message when the code is
 * absent, then separately logs the serverErrorMessages entry at DEBUG level if one exists.
 */
package app.jalderel.report;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

/**
 * 错误码与提示文案的映射。
 *
 * 负责弹出错误提示，并记录服务端错误码对应的日志。
 */
public final class ErrorMessages {

    public static final ErrorMessages INSTANCE = new ErrorMessages();

    public static final Map<Integer, String> errorMessages = MapsKt.mapOf(new Pair[]{
        new Pair(10002, "兑换大师币失败"),
        new Pair(10003, "midas 错误"),
        new Pair(10005, "数据错误"),
        new Pair(10006, "发放AMS礼物失败"),
        new Pair(10007, "请求AMS服务错误"),
        new Pair(10008, "您的登录已过期，请返回游戏大厅重连后再购买大师豆"),

        new Pair(11002, "参数错误"),
        new Pair(11003, "大师币余额不足"),
        new Pair(11005, "免费币余额不足"),
        new Pair(11006, "未达到领取奖品条件"),
        new Pair(11007, "已经领取过奖品"),
        new Pair(11008, "CP余额不足"),
        new Pair(11009, "卡牌积分余额不足"),

        new Pair(12000, "已领取，请前往邮箱或背包处查收奖励~"),
        new Pair(12001, "未满足领取条件"),
        new Pair(12002, "S券余额不足"),

        new Pair(12100, "网络异常，请退出重进电视台再领取~"),
        new Pair(2000, "已订阅该场比赛"),
        new Pair(10009, "比赛开始后可领取对战战队选手卡")
    });

    /**
     * Its keys do not overlap those of errorMessages, so a code found here, such as -1004, shows
     * the generic toast and then writes its description to the log.
     */
    public static final Map<Integer, String> serverErrorMessages = MapsKt.mapOf(new Pair[]{
        new Pair(-1001, "redis配置错误"),
        new Pair(-1002, "redis执行错误"),
        new Pair(-1003, "读取赛季ID失败"),
        new Pair(-1004, "米大师调用失败"),
        new Pair(-1007, "配置错误"),
        new Pair(-1100, "ams发货失败"),

        new Pair(1001, "参数错误"),
        new Pair(1002, "请求方式错误"),
        new Pair(1003, "并发请求错误")
    });

    public final void showErrorToast(int errorCode) {
        String msg = errorMessages.get(errorCode);
        if (msg != null) {
            PageBridge.showToast$default(PageBridge.INSTANCE, msg, 0, 2);
        } else {
            PageBridge.showToast$default(PageBridge.INSTANCE, "系统繁忙，请稍后再试～", 0, 2);
        }

        // This lookup is independent of the toast branch; a code in neither map, such as 9999,
        // only shows the generic toast and logs nothing.
        String serverMsg = serverErrorMessages.get(errorCode);
        if (serverMsg != null) {
            NativeBridge2.INSTANCE.log("ErrorCode", LogLevel.DEBUG, serverMsg);
        }
    }
}
