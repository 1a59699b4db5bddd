/*
 * Keeps the shared list of log nodes in insertion order, ignoring null, and hands each message to
 * every node in turn.
 */
package com.jalnovel.gcloud.gem.utils.log;

import java.util.ArrayList;
import java.util.List;

final class LogNodeRegistry
{
    private final static List<ILogNode> nodes = new ArrayList<>();

    static void addNode(ILogNode node)
    {
        if (null != node)
        {
            nodes.add(node);
        }
    }

    public static int getNodeCount()
    {
        return nodes.size();
    }

    /**
     * If a node throws, the loop stops there.
     */
    static void dispatch(int priority, String tag, String content, Throwable tr)
    {
        for (ILogNode node : nodes)
        {
            node.println(priority, tag, content, tr);
        }
    }
}
