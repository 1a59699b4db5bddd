package com.tencent.gcloud.httpdns;

import com.tencent.gcloud.httpdns.base.log.ILogNode;

import java.util.ArrayList;
import java.util.List;

/**
 *  日志处理器管理器
 */
public final class LogNodeRegistry {

    /**
     * Every access goes through the class lock, including println, so a slow node delays all
     * logging threads.
     */
    private static final List<ILogNode> nodes;

    static {
        nodes = new ArrayList();
    }

    /**
     * 添加一个日志处理器
     * @param node 日志处理器
     */
    public static void addLogNode(ILogNode node) {
        if (node != null) {
            synchronized (LogNodeRegistry.class) {
                nodes.add(node);
            }
        }
    }

    /**
     * 获取当前的日志处理器个数
     * @return 当前日志处理器的个数
     */
    public static int getLogNodeCount() {
        synchronized (LogNodeRegistry.class) {
            return nodes.size();
        }
    }

    /**
     * 将日志内容输出给所有的日志处理器进行相应的处理
     * @param priority 优先级
     * @param tag 标签
     * @param msg 日志内容
     * @param tr 异常
     */
    public static void println(int priority, String tag, String msg, Throwable tr) {
        synchronized (LogNodeRegistry.class) {
            for (ILogNode logNode : nodes) {
                logNode.println(priority, tag, msg, tr);
            }

        }
    }
}
