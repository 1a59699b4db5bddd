/*
 * Keeps one process-wide node list, possibly null; getter and setter lock on the class, and
 * callers share the stored list reference.
 */
package com.dalvolin.common.nodes;

import androidx.annotation.Nullable;

import com.dalvolin.common.network.NodeConfig;

import java.util.List;

/**
 * 保管所有节点信息的类
 */
public class NodeListHolder {

    @Nullable
    private static List<NodeConfig> nodes;

    @Nullable
    public static synchronized List<NodeConfig> getNodes() {
        return nodes;
    }

    public static synchronized void setNodes(@Nullable List<NodeConfig> newNodes) {
        nodes = newNodes;
    }
}
